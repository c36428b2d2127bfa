/*
 * Carries a mic timeout event with the uid that timed out. It adds only that final field and
 * overrides neither list-changed check.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 超时
 */
public class MicStatusTimeoutEventArgs extends MicStatusChangeEventArgs {
    /**
     * 超时的uid
     */
    private final long uid;

    /**
     * The uid is the last argument, after the shared mic-status fields.
     */
    public MicStatusTimeoutEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long uid) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

}
