/*
 * Carries a user's reply to a mic invite: the replying uid and an isAccept flag, true for accepted
 * and false for refused. Like the invite event, it marks the multi-mic list as changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 邀请回复
 */
public class MicStatusReplyInvitedEventArgs extends MicStatusChangeEventArgs {
    /**
     * uid 用户的uid
     */
    private final long uid;
    /**
     * true:接受,false:拒绝
     */
    private final boolean isAccept;

    public MicStatusReplyInvitedEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long uid, boolean isAccept) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
        this.isAccept = isAccept;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Returns true whether the reply accepts or refuses, because isAccept is not consulted.
     */
    @Override
    public boolean isMultiMicListChanged() {
        return true;
    }


}
