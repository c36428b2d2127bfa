/*
 * Carries a user-count limit event. Besides the parent's mic-status fields it keeps one uid, named
 * first, and it overrides neither list-changed check.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 人数限制
 */
public class MicStatusLimitedEventArgs extends MicStatusChangeEventArgs {
    /**
     * 有这个权限的用户uid
     */
    private final long first;

    /**
     * first is stored as given, with no check on its value.
     */
    public MicStatusLimitedEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long first) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.first = first;
    }

    public long getFirst() {
        return first;
    }


}
