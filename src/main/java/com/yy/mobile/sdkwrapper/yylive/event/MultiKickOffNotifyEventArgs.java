/*
 * Carries a notice that a user was dragged to a new seat or kicked. It holds the user's uid, a
 * sid, a toCh value and a reason string. Unlike the MicStatus events it extends BaseChannelInfo
 * directly, so it has no mic lists.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 该类为 被拖上新坑位 或者 踢掉 通知
 */
public class MultiKickOffNotifyEventArgs extends BaseChannelInfo {
    private final long mUid;
    private final long mSid;
    private final long mToCh;
    private final String mReason;

    /**
     * sid and toCh are kept apart from the base topsid and asid. reason is stored without a null
     * check, so getReason can return null.
     */
    public MultiKickOffNotifyEventArgs(long topsid, long asid, String context, long uid, long sid, long toCh, String reason) {
        super(topsid, asid, context);
        mUid = uid;
        mSid = sid;
        mToCh = toCh;
        mReason = reason;
    }

    public long getUid() {
        return mUid;
    }

    public long getSid() {
        return mSid;
    }

    public long getToCh() {
        return mToCh;
    }

    public String getReason() {
        return mReason;
    }
}
