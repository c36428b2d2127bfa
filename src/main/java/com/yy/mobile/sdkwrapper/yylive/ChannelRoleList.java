/*
 * Builds the list of sub channel roles held by one user. parse passes the UINFO_ROLE bytes of a
 * ChannelUserStruct to ParseUtil.parseRolers and maps each returned roler onto a SubChannelRole.
 */
package com.yy.mobile.sdkwrapper.yylive;

import com.yy.mobile.bizmodel.live.ChannelUserStruct;
import com.yy.mobile.bizmodel.live.SubChannelRole;

import java.util.ArrayList;
import java.util.List;

import tv.athena.live.signalapi.entity.AthSessEvent;
import tv.athena.live.signalapi.utils.ParseUtil;

/**
 * @Description: 当前sub的角色列表
 */
public class ChannelRoleList {

    private final List<SubChannelRole> subChannelRoleList;

    public ChannelRoleList(List<SubChannelRole> subChannelRoleList) {
        this.subChannelRoleList = subChannelRoleList;
    }

    public List<SubChannelRole> getSubChannelRoleList() {
        return subChannelRoleList;
    }

    public static ChannelRoleList parse(ChannelUserStruct struct) {
        // getStrVal returns the bytes of UINFO_INVALID_STR rather than null when the user has no
        // role entry.
        List<AthSessEvent.SubChannelRoler> rolers = ParseUtil.INSTANCE.parseRolers(struct.getStrVal(ChannelUserStruct.UINFO_ROLE));
        return new ChannelRoleList(convertChannelRole(rolers));
    }

    //角色转换
    public static List<SubChannelRole> convertChannelRole(List<AthSessEvent.SubChannelRoler> roles) {
        List<SubChannelRole> subChannelRoleList = new ArrayList<>();
        // A null list from the parser yields an empty result instead of an exception.
        if (roles != null) {
            for (AthSessEvent.SubChannelRoler role : roles) {
                subChannelRoleList.add(new SubChannelRole(role.mSubSid, role.mRoler));
            }
        }
        return subChannelRoleList;
    }

}
