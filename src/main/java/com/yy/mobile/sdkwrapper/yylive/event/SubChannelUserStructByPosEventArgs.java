/*
 * Carries the result of looking up user data at a position in a sub-channel. It keeps the subSid,
 * the pos, and the ChannelUserStruct list exactly as given. A separate public channelUsers list
 * starts empty for other code to fill.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.yy.mobile.bizmodel.live.ChannelUserStruct;
import com.garvato.core.channel.ChannelUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道中获取用户资料的结果.
 */
public class SubChannelUserStructByPosEventArgs extends BaseChannelInfo {

    private final long subSid;
    /**
     * Stored exactly as passed; no range check is done.
     */
    private final int pos;
    private final List<ChannelUserStruct> channelUserStructs;

    /**
     * Nothing in this class adds to it, so it holds only what callers put there after
     * construction.
     */
    public final List<ChannelUserInfo> channelUsers = new ArrayList<>();

    public SubChannelUserStructByPosEventArgs(long topsid, long asid, String context,long subSid, int pos, List<ChannelUserStruct> channelUserStructs) {
        super(topsid,asid, context);
        this.subSid = subSid;
        this.pos = pos;
        // Unlike the other list events, this keeps the caller's list by reference and does not
        // replace null, so getChannelUserStructs() can return null.
        this.channelUserStructs = channelUserStructs;
    }


    public long getSubSid() {
        return subSid;
    }

    public int getPos() {
        return pos;
    }

    public List<ChannelUserStruct> getChannelUserStructs() {
        return channelUserStructs;
    }
}
