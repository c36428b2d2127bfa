/*
 * Records a batch change to a speaking whitelist: the admin, the affected uids, the sid and
 * sub-sid, and whether the uids were added or removed. All fields are final and set in the
 * constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 说话白名单变更通知事件
 */
public class ChangeUsersInSpeakWhiteListEventArgs extends BaseChannelInfo {
    private final long admin;
    private final List<Long> uids;
    private final long sid;
    private final long subSid;
    //true for add, false for remove.
    private final boolean isAddToWhiteList;

    /**
     * The for-each loop reads uids directly, so a null array throws NullPointerException here; {7,
     * 8} becomes the list [7, 8] in the same order.
     */
    public ChangeUsersInSpeakWhiteListEventArgs(long topsid, long asid, String context, long admin, @NonNull long[] uids, long sid, long subSid, boolean isAddToWhiteList) {
        super(topsid, asid, context);
        this.admin = admin;
        this.uids = new ArrayList<>();
        for (long uid : uids) {
            this.uids.add(uid);
        }
        this.sid = sid;
        this.subSid = subSid;
        this.isAddToWhiteList = isAddToWhiteList;
    }

    public long getAdmin() {
        return admin;
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter this event's contents.
     */
    public List<Long> getUids() {
        return uids;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }

    public boolean isAddToWhiteList() {
        return isAddToWhiteList;
    }
}
