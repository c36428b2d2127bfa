/*
 * Carries user-struct query results: the ChannelUserStruct list given at construction, plus three
 * public lists that start empty. Those lists hold ChannelUserInfo entries, uids needing a detail
 * request, and RolesChangeEvent entries. Nothing here adds to them, so any content comes from code
 * holding the event.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.yy.mobile.bizmodel.live.ChannelUserStruct;
import com.garvato.core.channel.ChannelUserInfo;

import java.util.ArrayList;
import java.util.List;

import tv.athena.live.channel.api.event.RolesChangeEvent;

public class QueryUserStructEventArgs extends BaseChannelInfo {
    /**
     * Not final and not null-checked, so getChannelUserStructs returns null when null was passed.
     */
    private List<ChannelUserStruct> channelUserStructs;
    /**
     * The list references are final, but the lists themselves are public and mutable.
     */
    public  final List<ChannelUserInfo> channelUserInfoList = new ArrayList<>();
    // uid 列表
    public  final List<Long> needRequestDetailUserInfo = new ArrayList<>();
    public  final List<RolesChangeEvent> rolesChangeEventList = new ArrayList<>();

    public QueryUserStructEventArgs(long topsid, long asid, String context, List<ChannelUserStruct> channelUserStructs) {
        super(topsid, asid, context);
        this.channelUserStructs = channelUserStructs;
    }

    public List<ChannelUserStruct> getChannelUserStructs() {
        return channelUserStructs;
    }

    @Override
    public String toString() {
        // Prints every list through its own toString, so large lists make a long string.
        return "QueryUserStructEventArgs{" +
                "channelUserStructs=" + channelUserStructs +
                ", channelUserInfoList=" + channelUserInfoList +
                ", needRequestDetailUserInfo=" + needRequestDetailUserInfo +
                ", rolesChangeEventList=" + rolesChangeEventList +
                '}';
    }
}
