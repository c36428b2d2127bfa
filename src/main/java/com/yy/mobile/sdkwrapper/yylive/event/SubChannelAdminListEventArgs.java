/*
 * Carries a sub-channel's admin list as a TreeMap from Long keys to long[] values. It also exposes
 * two public lists that start empty and that nothing in this class fills. Whatever code handles
 * the event adds to them, splitting uids it did not find in a cache from AdminInfo entries it did
 * find.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.garvato.core.channel.AdminInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 子频道管理员列表事件
 */
public class SubChannelAdminListEventArgs extends BaseChannelInfo {

    private final long sid;
    /**
     * Never null, because a null constructor argument becomes a new empty TreeMap. A non-null map
     * is kept by reference and not copied, so changes made through the getter or by the caller are
     * shared. Iteration follows ascending key order.
     */
    private final TreeMap<Long, long[]> adminList;

    /**
     * Public and mutable with no synchronisation; toString prints their current contents.
     */
    public final List<Long> notHitCacheAdminUidList = new ArrayList<>();
    public final List<AdminInfo> hitCacheAdminList = new ArrayList<>();

    public SubChannelAdminListEventArgs(
            long topsid,
            long asid,
            String context,
            long sid,
            TreeMap<Long, long[]> adminList) {
        super(topsid, asid, context);
        this.sid = sid;
        if (adminList == null) {
            this.adminList = new TreeMap<>();
        } else {
            this.adminList = adminList;
        }
    }

    public long getSid() {
        return sid;
    }

    public TreeMap<Long, long[]> getAdminList() {
        return adminList;
    }

    @Override
    public String toString() {
        return "SubChannelAdminListEventArgs{" +
                "sid=" + sid +
                ", adminList=" + adminList +
                ", notHitCacheAdminUidList=" + notHitCacheAdminUidList +
                ", hitCacheAdminList=" + hitCacheAdminList +
                '}';
    }
}
