/*
 * Mic-status event that carries an admin, a uid and a time, all final. It does not override
 * isMicListChanged, so it reports no list change.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class MicStatusDoubleTimeEventArgs extends MicStatusChangeEventArgs {
    private final long admin;
    private final long uid;
    /**
     * Stored as the int given, with no range check.
     */
    private final int time;

    public MicStatusDoubleTimeEventArgs(long topsid, long asid, String context, long channelId, int micEvtType,
                                        List<Long> micList, List<Long> multiMicList,
                                        long admin, long uid, int time) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.admin = admin;
        this.uid = uid;
        this.time = time;
    }

    public long getAdmin() {
        return admin;
    }

    public long getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }
}
