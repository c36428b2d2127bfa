/*
 * Carries a kick or ban notice: the admin, the kicked uid, the sid, a target channel, a kick type,
 * a duration and a reason. All fields are final and set once in the constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 各种情况下的踢
 */
public class KickOffnotifyEventArgs extends BaseChannelInfo {
    /**
     * / 踢下麦
     */
    public final static int KICK_OFF = 0x0000;
    /**
     * / 封ID(ID 不能再登陆该频道)
     */
    public final static int BAN_ID = 0x0001;
    /**
     * / 封IP(IP 不能再登陆该频道)
     */
    public final static int BAN_IP = 0x0002;
    /**
     * / 封PC(PC 不能再登陆该频道)
     */
    public final static int BAN_PC = 0x0003;

    private final long uid;
    private final long sid;
    private final long admin;
    private final long toCh;
    private final int secs;
    /**
     * Compare with KICK_OFF through BAN_PC (0 to 3); it is stored without checking the range.
     */
    private final int kickType;
    private final String reason;

    /**
     * admin, uid, sid and toCh are all long, and kickType and secs are both int, so passing them
     * in the wrong order still compiles and silently swaps values.
     */
    public KickOffnotifyEventArgs(long topsid, long asid, String context, long admin, long uid, long sid, long toCh,
                                  int kickType, int secs, String reason) {
        super(topsid, asid, context);
        this.admin = admin;
        this.uid = uid;
        this.sid = sid;
        this.toCh = toCh;
        this.kickType = kickType;
        this.secs = secs;
        this.reason = reason;
    }

    public long getUid() {
        return uid;
    }

    public long getSid() {
        return sid;
    }

    public long getAdmin() {
        return admin;
    }

    public long getToCh() {
        return toCh;
    }

    public int getSeconds() {
        return secs;
    }

    public int getKickType() {
        return kickType;
    }

    public String getReason() {
        return reason;
    }
}
