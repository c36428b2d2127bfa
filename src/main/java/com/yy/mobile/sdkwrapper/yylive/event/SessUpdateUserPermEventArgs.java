/*
 * Holds a permission update for one user: the uid, a raw long permission value, and the session
 * event object that single-permission checks are delegated to.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import tv.athena.live.signalapi.entity.AthSessEvent;

public class SessUpdateUserPermEventArgs {

    private final long uid;
    private final long permission;
    /**
     * Not final and may be null. In that case hasPermission returns false for every argument,
     * whatever the raw permission value holds.
     */
    private AthSessEvent.ETSessUpdateUserPerm etSessUpdateUserPerm;

    public SessUpdateUserPermEventArgs(long uid, long permission, AthSessEvent.ETSessUpdateUserPerm etSessUpdateUserPerm) {
        this.uid = uid;
        this.permission = permission;
        this.etSessUpdateUserPerm = etSessUpdateUserPerm;
    }

    public long getUid() { return uid; }

    public long getPermission() {
        return permission;
    }

    /**
     * Asks the event object, not the stored long, so its result can differ from decoding
     * getPermission() by hand.
     */
    public boolean hasPermission(int permission) {
        return etSessUpdateUserPerm != null && etSessUpdateUserPerm.hasPerm(permission);
    }
}
