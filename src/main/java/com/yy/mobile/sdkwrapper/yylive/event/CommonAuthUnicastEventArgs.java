/*
 * Carries one common-auth push for a user. The channel ids and context go to the base class, and
 * the uid and raw data bytes are stored here. The getters return the same array that was passed
 * in, not a copy.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 通用认证单播: the server's auth data for one user.
 */
public class CommonAuthUnicastEventArgs extends BaseChannelInfo {
    private final long uid;
    private final byte[] data;

    public CommonAuthUnicastEventArgs(long topsid, long asid, String context, long uid, byte[] data) {
        super(topsid, asid, context);
        this.uid = uid;
        this.data = data;
    }

    public long getUid() {
        return uid;
    }

    public byte[] getData() {
        return data;
    }
}
