/*
 * Carries sub-channel structure info for a channel, with the list kept as passed and possibly
 * null. oldChannelInfo is public, starts null and is left for callers to set.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.yy.mobile.bizmodel.live.ChannelStructInfo;
import com.garvato.core.channel.ChannelInfo;

import java.util.List;

/**
 * 子频道信息
 */
public class FetchSubChInfoEventArgs extends BaseChannelInfo {
    private final List<ChannelStructInfo> channelStructList;
    public ChannelInfo oldChannelInfo; // /旧的频道信息

    public FetchSubChInfoEventArgs(long topsid, long asid, String context, List<ChannelStructInfo> channelInfos) {
        super(topsid, asid, context);
        this.channelStructList = channelInfos;
    }

    public List<ChannelStructInfo> getChannelStructList() {
        return channelStructList;
    }
}
