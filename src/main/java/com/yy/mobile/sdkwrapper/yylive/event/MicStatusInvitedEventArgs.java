/*
 * Carries a mic-invite event: the shared mic-status fields go to the parent constructor, and the
 * invited user's uid is kept in a final field.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 被邀
 */
public class MicStatusInvitedEventArgs extends MicStatusChangeEventArgs {
    /**
     * 收到邀请的用户的id
     */
    private final long uid;

    public MicStatusInvitedEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long uid) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Always reports the multi-mic list as changed for an invite. The plain mic-list check is left
     * to the parent.
     */
    @Override
    public boolean isMultiMicListChanged() {
        return true;
    }

}
