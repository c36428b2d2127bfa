/*
 * Carries a mute or unmute event: a flag where true means muted and false means lifted, a uid, and
 * an int time. All three are final and set once by the constructor, and neither list-changed check
 * is overridden.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 禁音
 */
public class MicStatusMuteEventArgs extends MicStatusChangeEventArgs {
    /**
     * true:禁音,false:解禁
     */
    private final boolean isMute;
    /**
     * uid: 此管理配的uid
     */
    private final long uid;
    /**
     * 配的时间
     */
    private final int time;


    /**
     * The trailing parameters arrive as uid, isMute, time and are stored unchanged. time gets no
     * unit or range check here.
     */
    public MicStatusMuteEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long uid, boolean isMute, int time) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.isMute = isMute;
        this.uid = uid;
        this.time = time;
    }

    public boolean isMute() {
        return isMute;
    }

    public long getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }


}
