/*
 * Carries a mic-turn rotation event with the uid placed on the mic and an int time. It reports the
 * mic list as changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 麦序轮换
 */
public class MicStatusTurnEventArgs extends MicStatusChangeEventArgs {
    /**
     * 此管理操作的上麦用户uid
     */
    private final long uid;
    /**
     * 配的时间
     */
    private final int time;

    /**
     * uid and time are stored unchanged. time is not range-checked, so zero or negative values
     * pass through.
     */
    public MicStatusTurnEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long uid, int time) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
        this.time = time;
    }

    public long getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }

    /**
     * Always true for a turn.
     */
    @Override
    public boolean isMicListChanged() {
        return true;
    }


}
