/*
 * Carries a sub-channel structure change for a channel. The constructor copies the given
 * ChannelStructInfo entries into a list that the event owns.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.yy.mobile.bizmodel.live.ChannelStructInfo;

import java.util.ArrayList;
import java.util.List;

public class SubChInfoChangeEventArgs extends BaseChannelInfo {

    /**
     * The constructor copies elements into this list, so later changes to the caller's list do not
     * appear here. A null argument leaves it empty rather than null. The getter hands out this
     * same mutable list.
     */
    private final List<ChannelStructInfo> channelStructInfoList = new ArrayList<>();

    public SubChInfoChangeEventArgs(long topsid, long asid, String context,List<ChannelStructInfo> channelStructInfos) {
        super(topsid, asid, context);
        if (channelStructInfos != null)
            this.channelStructInfoList.addAll(channelStructInfos);
    }

    public List<ChannelStructInfo> getChannelStructList() {
        return channelStructInfoList;
    }
}
