/*
 * Carries an event where the lead performer leaves the mic, keeping one uid named first. Unlike
 * the kick or move events, it flags the multi-mic list, not the mic list, as changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 主播离开
 */
public class MicStatusTopLeaveEventArgs extends MicStatusChangeEventArgs {
    /**
     * 下麦成功主播
     */
    private final long first;

    public MicStatusTopLeaveEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long first) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.first = first;
    }

    public long getFirst() {
        return first;
    }

    /**
     * Constant true, regardless of the lists given.
     */
    @Override
    public boolean isMultiMicListChanged() {
        return true;
    }
}
