/*
 * Carries a user's changed profile values (uid, gender, nick, sign) for a channel, all fixed at
 * construction. It also has a mutable ChannelUserInfo field that is left unset here.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.garvato.core.channel.ChannelUserInfo;

/**
 * 用户信息变化的事件.
 */
public class UserInfoChangeEventArgs extends BaseChannelInfo {

    private final long uid;
    /**
     * Passed through as a raw long; no mapping to a fixed set of values is done here.
     */
    private final long gender;
    private final String nick;
    private final String sign;

    /**
     * Public, non-final and null until other code assigns it. It is not part of the constructor,
     * so a handler must check it before use.
     */
    public ChannelUserInfo hasChannelUserInfo;

    public UserInfoChangeEventArgs(long topsid,
                                   long asid,
                                   String context,
                                   long uid,
                                   long gender,
                                   String nick,
                                   String sign) {
        super(topsid, asid, context);
        this.uid = uid;
        this.gender = gender;
        this.nick = nick;
        this.sign = sign;
    }

    public long getUid() {
        return uid;
    }

    public long getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public String getSign() {
        return sign;
    }
}
