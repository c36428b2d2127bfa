/*
 * Carries an incoming private chat message. The sender uid and the text are final, while nick, two
 * alternate nicknames and yyId can be changed after construction.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

public class PrivateChatTextEventArgs extends BaseChannelInfo {

    /**
     * 发送者uid
     */
    private final long fromUid;
    /**
     * 文本内容
     */
    private final String text;
    /**
     * 人名
     */
    private String nick;
    /**
     * 百度昵称
     */
    private String baiduNick = "";
    /**
     * 贴吧昵称
     */
    private String tiebaNick = "";
    /**
     * yy号
     */
    public String yyId;

    /**
     * Only nick, text and yyId come from the constructor. baiduNick and tiebaNick keep their
     * empty-string defaults until their setters run.
     */
    public PrivateChatTextEventArgs(long topsid, long asid, String context, long from, String nick, String text, String yyId) {
        super(topsid, asid, context);
        this.fromUid = from;
        this.nick = nick;
        this.text = text;
        this.yyId = yyId;
    }

    /**
     * The setters overwrite without a null check, so passing null replaces the empty-string
     * default with null.
     */
    public void setBaiduNick(String nick) {
        this.baiduNick = nick;
    }

    public void setTiebaNick(String nick) {
        this.tiebaNick = nick;
    }

    public long getFromUid() {
        return fromUid;
    }


    /**
     * yyId is also a public field, so it can be read or replaced directly as well as through this
     * getter.
     */
    public String getYYId() {
        return yyId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getText() {
        return text;
    }

    public String getBaiduNick() {
        return baiduNick;
    }

    public String getTiebaNick() {
        return tiebaNick;
    }
}
