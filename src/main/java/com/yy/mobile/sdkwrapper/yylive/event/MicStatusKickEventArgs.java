/*
 * Carries a single kick event naming the admin who acted and the kicked user's uid, both stored
 * once in final fields. Only the mic-list check is overridden to true; the multi-mic check stays
 * with the parent.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 踢人
 */
public class MicStatusKickEventArgs extends MicStatusChangeEventArgs {
    /**
     * 操作的管理
     */
    private final long admin;

    /**
     * 被操作的用户uid
     */
    private final long uid;

    public MicStatusKickEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long admin, long uid) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.admin = admin;
        this.uid = uid;
    }

    public long getAdmin() {
        return admin;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Reported true unconditionally, whatever micList was passed.
     */
    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
