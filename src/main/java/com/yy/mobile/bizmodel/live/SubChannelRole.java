/*
 * Immutable pairing of a sub channel id with the user's role code in it, built by
 * ChannelUserStruct.getRole and by ChannelRoleList.
 */
package com.yy.mobile.bizmodel.live;

/**
 * @Description: 三级频道内角色
 */
public class SubChannelRole {

    private final long subSid;
    private final int role;

    public SubChannelRole(long subSid, int role) {
        this.subSid = subSid;
        this.role = role;
    }

    public long getSubSid() {
        return subSid;
    }

    public int getRole() {
        return role;
    }

}
