/*
 * Holds a user's permission query result: the uid, a raw long permission value, and the session
 * result object that single-permission checks go through.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import tv.athena.live.signalapi.entity.AthSessEvent;

public class UserPermissionsResEventArgs {


    private final long uid;
    private final long permission;
    /**
     * Not final and may be null. In that case hasPermission returns false for every argument.
     */
    private AthSessEvent.ETSessGetUserPermRes etSessGetUserPermRes;

    public UserPermissionsResEventArgs(long userID, long permission, AthSessEvent.ETSessGetUserPermRes result) {
        this.uid = userID;
        this.permission = permission;
        this.etSessGetUserPermRes = result;
    }

    public long getUid() {
        return uid;
    }

    public long getPermission() {
        return permission;
    }

    /**
     * Consults the result object rather than the stored long, so the two may disagree.
     */
    public boolean hasPermission(int permission) {
        return etSessGetUserPermRes != null && etSessGetUserPermRes.hasPerm(permission);
    }

}
