/*
 * Carries an event where an admin pulls a user into a target sub-channel. It holds the pulled uid,
 * the admin uid and the sub-channel id, all final.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

public class PullPeopleEventArgs extends BaseChannelInfo {
    /**
     * uid 被抱人uid
     */
    private final long uid;
    /**
     * admin 管理的uid
     */
    private final long admin;
    /**
     * 目标子频道id
     */
    private final long subSid;

    /**
     * Three long ids follow the base fields in the order uid, admin, subSid. A mixed-up order
     * would still compile.
     */
    public PullPeopleEventArgs(long topsid, long asid, String context, long uid, long admin, long subSid) {
        super(topsid, asid, context);
        this.uid = uid;
        this.admin = admin;
        this.subSid = subSid;
    }

    public long getUid() {
        return uid;
    }

    public long getAdmin() {
        return admin;
    }

    public long getSubSid() {
        return subSid;
    }
}
