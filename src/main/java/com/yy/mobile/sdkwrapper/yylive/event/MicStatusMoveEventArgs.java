/*
 * Carries a mic position move with the moved user's uid and an isDown flag. The class reports the
 * mic list as changed but leaves the multi-mic check to the parent.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 换位
 */
public class MicStatusMoveEventArgs extends MicStatusChangeEventArgs {
    /**
     * 是否拉倒最下面
     */
    private final boolean isDown;
    /**
     * 操作的用户的uid
     */
    private final long uid;

    /**
     * uid comes before isDown in the parameter list, so callers must pass them in that order. The
     * order in which the two fields are assigned has no effect.
     */
    public MicStatusMoveEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long uid, boolean isDown) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.isDown = isDown;
        this.uid = uid;
    }

    public boolean isDown() {
        return isDown;
    }


    public long getUid() {
        return uid;
    }

    /**
     * Always true for a move, with no comparison of lists.
     */
    @Override
    public boolean isMicListChanged() {
        return true;
    }


}
