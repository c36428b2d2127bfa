/*
 * Carries a full mic-state sync with no extra fields, and reports both the mic list and the
 * multi-mic list as changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 同步上麦状态
 */
public class MicStatusSyncEventArgs extends MicStatusChangeEventArgs {
    public MicStatusSyncEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
    }

    /**
     * Both checks are constant true, so a sync is always read as touching both lists.
     */
    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public boolean isMultiMicListChanged() {
        return true;
    }


}
