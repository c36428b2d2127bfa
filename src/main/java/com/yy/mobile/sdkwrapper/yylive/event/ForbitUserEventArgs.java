/*
 * Describes a mute change for one user: the admin, the target uid, the sid and sub-sid, a type
 * code, the isForbidden flag and a reason. All fields are final and set once by the constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 禁言剥夺
 */
public class ForbitUserEventArgs extends BaseChannelInfo {
    /**
     * 禁言类型: 语音
     */
    public final static int VOICE = 0;
    /**
     * 禁言类型: 文字
     */
    public final static int TEXT = 1;
    private final long admin;
    private final long uid;
    private final long sid;
    private final long subSid;
    /**
     * Compare with VOICE (0) or TEXT (1); the constructor stores the value as given.
     */
    private final int type;
    private final boolean isForbidden;
    private final String reason;

    public ForbitUserEventArgs(long topsid, long asid, String context, long admin, long uid, long sid, long subSid, int type, boolean isForbidden, String reason) {
        super(topsid, asid, context);
        this.admin = admin;
        this.uid = uid;
        this.sid = sid;
        this.subSid = subSid;
        this.type = type;
        this.isForbidden = isForbidden;
        this.reason = reason;
    }

    public long getAdmin() {
        return admin;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Only calls the base implementation, so the result is the same top sid that BaseChannelInfo
     * holds.
     */
    @Override
    public long getTopSid() {
        return super.getTopSid();
    }

    public long getSubSid() {
        return subSid;
    }

    public int getType() {
        return type;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public String getReason() {
        return reason;
    }
}
