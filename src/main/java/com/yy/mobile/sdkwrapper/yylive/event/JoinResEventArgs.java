/*
 * Reports the result of joining a channel: success flag, error id, root sid, asid, sub-sid and
 * reason text. All fields are final and set once. toString prints these six fields for logging and
 * leaves out the topsid and context given to the base class.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 加入频道通知
 */
public class JoinResEventArgs extends BaseChannelInfo {
    private final boolean mSuccess;
    private final int mErrId;
    private final long mRootSid;
    /**
     * The asid argument goes both to the base class and to this field, so getAsid returns the
     * constructor argument directly.
     */
    private final long mAsid;
    private final long mSubSid;

    private final String mReason;

    public JoinResEventArgs(long topsid, long asid, String context, boolean success, int errId, long rootId
            , long subSid, String reason) {
        super(topsid, asid, context);
        this.mSuccess = success;
        this.mErrId = errId;
        // Comes from the rootId parameter and is kept apart from the topsid passed to the base
        // class.
        this.mRootSid = rootId;
        this.mAsid = asid;
        this.mSubSid = subSid;

        this.mReason = reason;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public int getErrId() {
        return mErrId;
    }

    public long getRootSid() {
        return mRootSid;
    }

    public long getAsid() {
        return mAsid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public String getReason() {
        return mReason;
    }

    @Override
    public String toString() {
        return "JoinResEventArgs{" +
                "mSuccess=" + mSuccess +
                ", mErrId=" + mErrId +
                ", mRootSid=" + mRootSid +
                ", mAsid=" + mAsid +
                ", mSubSid=" + mSubSid +
                ", mReason='" + mReason + '\'' +
                '}';
    }
}
