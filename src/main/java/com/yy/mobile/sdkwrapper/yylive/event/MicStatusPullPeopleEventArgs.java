/*
 * Carries an event where an admin pulls a user onto the mic. It stores the admin's uid and the
 * pulled user's uid and overrides neither list-changed check.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 抱到人
 */
public class MicStatusPullPeopleEventArgs extends MicStatusChangeEventArgs {
    /**
     * 操作的管理
     */
    private final long admin;
    /**
     * uid 被操作的用户uid
     */
    private final long uid;

    /**
     * admin comes before uid, and both are long, so a swapped call would compile without error;
     * keep the order.
     */
    public MicStatusPullPeopleEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long admin, long uid) {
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

}
