/*
 * Describes a user kicked from a sub-channel: who did it, who was kicked, the source sid, the
 * target sub-sid, a duration in seconds and a reason. All fields are final and set once.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 子频道被踢
 */
public class KickOffSubChannelNotifyEventArgs extends BaseChannelInfo {
    private final long uid;
    private final long admin;
    private final long fromSid;
    private final long toSubSid;
    /**
     * Returned by getSeconds and stored as given, with no range check.
     */
    private final int secs;
    private final String reason;

    /**
     * Takes admin before uid, and all four ids are long, so mixing up their order at a call site
     * still compiles.
     */
    public KickOffSubChannelNotifyEventArgs(long topsid, long asid, String context, long admin, long uid,
                                            long fromSid, long toSubSid, int secs, String reason) {
        super(topsid, asid, context);
        this.admin = admin;
        this.uid = uid;
        this.fromSid = fromSid;
        this.toSubSid = toSubSid;
        this.secs = secs;
        this.reason = reason;
    }

    public long getUid() {
        return uid;
    }

    public long getAdmin() {
        return admin;
    }

    public long getFromSid() {
        return fromSid;
    }

    public long getToSubSid() {
        return toSubSid;
    }

    public int getSeconds() {
        return secs;
    }

    public String getReason() {
        return reason;
    }
}
