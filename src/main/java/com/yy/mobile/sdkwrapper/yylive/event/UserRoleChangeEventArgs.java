/*
 * Carries a change in a user's roles within a channel. It holds the uid, the sid and the list of
 * SubChannelRole entries, all fixed at construction and exposed through getters and toString.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.yy.mobile.bizmodel.live.SubChannelRole;

import java.util.List;

/**
 * 用户角色变化事件
 */
public class UserRoleChangeEventArgs extends BaseChannelInfo {

    private final long uid;
    private final long sid;
    private final List<SubChannelRole> subChannelRoles;

    public UserRoleChangeEventArgs(long topsid,
                                   long asid,
                                   String context,
                                   long uid,
                                   long sid,
                                   @NonNull List<SubChannelRole> subChannelRoles) {
        super(topsid, asid, context);
        this.uid = uid;
        this.sid = sid;
        this.subChannelRoles = subChannelRoles;
    }

    public long getUid() {
        return uid;
    }

    public long getSid() {
        return sid;
    }

    public List<SubChannelRole> getSubChannelRoles() {
        return subChannelRoles;
    }

    /**
     * Prints uid, sid and the role list; the BaseChannelInfo fields are not included.
     */
    @Override
    public String toString() {
        return "UserRoleChangeEventArgs{" +
                "uid=" + uid +
                ", sid=" + sid +
                ", subChannelRoles=" + subChannelRoles +
                '}';
    }
}
