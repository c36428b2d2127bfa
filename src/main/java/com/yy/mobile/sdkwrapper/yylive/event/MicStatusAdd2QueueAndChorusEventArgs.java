/*
 * Extends the base mic-status event with a uid, an admin and a time, while the base class handles
 * the null-to-empty step for the two lists.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class MicStatusAdd2QueueAndChorusEventArgs extends MicStatusChangeEventArgs {
    private long uid;
    /**
     * admin and time are public and can be reassigned, while uid is private and can only be read
     * through getUid.
     */
    public long admin = 0;
    public int time = 0;

    public MicStatusAdd2QueueAndChorusEventArgs(long topsid, long asid, String context, long channelId, int micEvtType,
                                                List<Long> micList, List<Long> multiMicList,
                                                long admin, long uid, int time) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.uid = uid;
        this.admin = admin;
        this.time = time;
    }

    public long getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }

    public long getAdmin() {
        return admin;
    }

}
