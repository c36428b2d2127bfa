/*
 * Carries a kick-all event with the acting admin's uid. It forces both list-changed checks to
 * true, so either check reports a change for this event whatever lists were passed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 踢全部
 */
public class MicStatusKickAllEventArgs extends MicStatusChangeEventArgs {
    /**
     * 操作的管理
     */
    private final long admin;

    public MicStatusKickAllEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long admin) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.admin = admin;
    }

    public long getAdmin() {
        return admin;
    }

    /**
     * Answers true without comparing the lists passed to the constructor.
     */
    @Override
    public boolean isMicListChanged() {
        return true;
    }

    @Override
    public boolean isMultiMicListChanged() {
        return true;
    }
}
