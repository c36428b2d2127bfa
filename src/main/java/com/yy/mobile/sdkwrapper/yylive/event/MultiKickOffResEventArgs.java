/*
 * Carries the result of pulling someone onto a seat: a sid and an opaque kickContext byte array.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 该类为 拉人上坑位 的结果返回
 */
public class MultiKickOffResEventArgs extends BaseChannelInfo {
    private final long sid;
    private final byte[] kickContext;

    /**
     * The array is kept by reference, not copied, so later changes to the caller's array show
     * through getKickContext.
     */
    public MultiKickOffResEventArgs(long topsid, long asid, String context, long sid, byte[] kickContext) {
        super(topsid, asid, context);
        this.sid = sid;
        this.kickContext = kickContext;
    }

    public long getSid() {
        return sid;
    }

    public byte[] getKickContext() {
        return kickContext;
    }
}
