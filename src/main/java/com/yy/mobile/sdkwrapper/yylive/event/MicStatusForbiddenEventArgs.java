/*
 * Carries a mic-forbid event. The shared mic-status fields go straight to the
 * MicStatusChangeEventArgs constructor, and the class adds the admin uid and a flag where true
 * means forbidden and false means lifted. Neither list-changed check is overridden.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 禁麦
 */
public class MicStatusForbiddenEventArgs extends MicStatusChangeEventArgs {
    /**
     * 管理员uid
     */
    private final long admin;

    /**
     * true:禁,false:解禁
     */
    private final boolean isFobidden;

    /**
     * Both extra values are final, so they are set once here and cannot change afterwards.
     */
    public MicStatusForbiddenEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, long admin, boolean isFobidden) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.admin = admin;
        this.isFobidden = isFobidden;
    }

    public long getAdmin() {
        return admin;
    }

    public boolean isFobidden() {
        return isFobidden;
    }

}
