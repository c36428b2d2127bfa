/*
 * Reports a change to a channel's text chat permission: the admin, the sid and sub-sid, and a
 * status code. The status is stored without checking it against ALLOW_ALL, DISABLE_ALL or
 * DISABLE_VISITOR, so receivers should allow for other values.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * / 聊天权限变更
 */
public class ForbitTextEventArgs extends BaseChannelInfo {

    /**
     * 允许所有人说话
     */
    public final static int ALLOW_ALL = 1;
    /**
     * 不允许说话
     */
    public final static int DISABLE_ALL = 2;
    /**
     * 不允许游客说话
     */
    public final static int DISABLE_VISITOR = 3;

    private final long sid;
    private final long subSid;
    private final long admin;
    /**
     * Compare with the three constants above; they start at 1, so 0 matches none of them.
     */
    private final int status;

    public ForbitTextEventArgs(long topsid, long asid, String context, long admin, long sid, long subSid, int status) {
        super(topsid, asid, context);
        this.admin = admin;
        this.sid = sid;
        this.subSid = subSid;
        this.status = status;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }

    public long getAdmin() {
        return admin;
    }

    public int getStatus() {
        return status;
    }

}
