/*
 * Mic-status event for a single uid that reports isMicListChanged as true in every case, where the
 * base class returns false.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class MicStatusAddEventArgs extends MicStatusChangeEventArgs {
    private final long uid;

    public MicStatusAddEventArgs(long topsid, long asid, String context, long channelId, int micEvtType,
                                 List<Long> micList, List<Long> multiMicList, long uid) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
