/*
 * Mic-status event for several uids leaving, which always reports the mic list as changed. The
 * uids are copied into a list owned by this object, so the caller's list can change afterwards
 * without affecting it.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.ArrayList;
import java.util.List;

public class MicStatusBatchLeaveEventArgs extends MicStatusChangeEventArgs {
    private final List<Long> uids = new ArrayList<>();

    public MicStatusBatchLeaveEventArgs(long topsid, long asid, String context, long channelId, int micEvtType,
                                        List<Long> micList, List<Long> multiMicList, List<Long> uids) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        // A null list leaves uids empty; [3, 4] is copied as [3, 4] in the same order.
        if (uids != null) {
            this.uids.addAll(uids);
        }
    }

    public List<Long> getUids() {
        return uids;
    }

    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
