/*
 * Carries a channel's admin-change notice: a role map keyed by long ids, a list of removed uids,
 * and a list of changed user structs. The constructor turns each null input into an empty
 * collection, so the three getters never return null. The role map and the update list are kept by
 * reference, while the removes array is copied into a new boxed list. handleAdminList and
 * needUpdateNameAdminList start empty and are public so handling code can fill them, and
 * currentChannelAdminListInfo stays null until its setter is called.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.yy.mobile.bizmodel.live.ChannelUserStruct;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelAdminListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 管理员增减通知
 */
public class AdminChangeNotifyEventArgs extends BaseChannelInfo {

    public final static int UINFO_UID = 0x0001;
    public final static int UINFO_YYID = 0x0002;
    public final static int UINFO_SEX = 0x0003;
    public final static int UINFO_IP = 0x0006;
    public final static int UINFO_PORT = 0x0007;
    public final static int UINFO_NICK = 0x0064;
    public final static int UINFO_SIGN = 0x0065;
    public final static int UINFO_UDB = 0x0066;
    public final static int UINFO_COOKIE = 0x0067;
    public final static int UINFO_PASSPORT = 0x0068;
    public final static int UINFO_EXT = 0x0069;
    public final static int UINFO_ROLE = 0x006A;
    public final static int UINFO_VIP = 0x006B;
    public final static int UINFO_PASSWORD = 0x006C;

    // /角色变更列表
    private final List<ChannelUserStruct> updates;
    // /角色删除列表
    private final List<Long> removes;

    /**
     * Two-level map from a long key to an inner map of long to Integer; after construction it is
     * never null and is returned by getAddUsers.
     */
    private final TreeMap<Long, TreeMap<Long, Integer>> userRolers;

    /**
     * Null until setCurrentChannelAdminListInfo is called; in this class it is read only by
     * toString.
     */
    private ChannelAdminListInfo currentChannelAdminListInfo;

    public final List<AdminInfo> handleAdminList = new ArrayList<>();

    public final List<AdminInfo> needUpdateNameAdminList = new ArrayList<>();

    public AdminChangeNotifyEventArgs(long topsid, long asid, String context,
                                      TreeMap<Long, TreeMap<Long, Integer>> userRoles, long[] removes,
                                      List<ChannelUserStruct> channelUserStructs) {
        super(topsid, asid, context);
        // A null map becomes an empty TreeMap so callers can iterate without a null check; a
        // non-null map is shared, so later changes by the caller show through here.
        if (userRoles != null) {
            this.userRolers = userRoles;
        } else {
            this.userRolers = new TreeMap<>();
        }
        // Each primitive is boxed into a new list in array order, e.g. {5, 9} gives [5, 9], and a
        // null array leaves the list empty.
        this.removes = new ArrayList<>();
        if (removes != null) {
            for (long uid : removes) {
                this.removes.add(uid);
            }
        }
        if (channelUserStructs != null) {
            this.updates = channelUserStructs;
        } else {
            updates = new ArrayList<>();
        }
    }

    public List<ChannelUserStruct> getUpdates() {
        return updates;
    }

    public List<Long> getRemoves() {
        return removes;
    }

    /**
     * Returns the same map the constructor stored, under a different name than the field.
     */
    public TreeMap<Long, TreeMap<Long, Integer>> getAddUsers() {
        return userRolers;
    }

    public void setCurrentChannelAdminListInfo(ChannelAdminListInfo currentChannelAdminListInfo) {
        this.currentChannelAdminListInfo = currentChannelAdminListInfo;
    }

    @Override
    public String toString() {
        return "AdminChangeNotifyEventArgs{" +
                "updates=" + updates +
                ", removes=" + removes +
                ", userRolers=" + userRolers +
                ", currentChannelAdminListInfo=" + currentChannelAdminListInfo +
                ", handleAdminList=" + handleAdminList +
                ", needUpdateNameAdminList=" + needUpdateNameAdminList +
                '}';
    }
}
