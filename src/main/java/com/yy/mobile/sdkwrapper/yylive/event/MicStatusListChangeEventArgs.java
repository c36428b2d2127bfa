/*
 * Carries an admin reorder of the mic queue with no extra fields. The only behaviour it adds is
 * reporting the mic list as changed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 管理换位
 */
public class MicStatusListChangeEventArgs extends MicStatusChangeEventArgs {

    public MicStatusListChangeEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
    }

    /**
     * Constant true, so every such event counts as a mic-list change.
     */
    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
