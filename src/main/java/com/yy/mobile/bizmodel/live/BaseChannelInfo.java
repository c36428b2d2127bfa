/*
 * Immutable holder pairing a top channel id and a sub channel id with a context string; all three
 * are set once in the constructor and are only read back through the getters.
 */
package com.yy.mobile.bizmodel.live;

/**
 * @Description: send异步RES返回的Context
 */
public class BaseChannelInfo {

    private final long topSid;
    private final long aSid;

    /**
     * 携带的上下文信息
     */
    private final String mContext;

    public BaseChannelInfo(long topsid, long asid, String context){
        this.topSid = topsid;
        this.aSid = asid;
        this.mContext = context;
    }

    public String getContext() {
        return mContext;
    }

    public long getTopSid() {
        return topSid;
    }

    public long getASid() {
        return aSid;
    }
}
