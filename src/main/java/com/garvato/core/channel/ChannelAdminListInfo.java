/*
 * Holds a channel's admin uids as a synchronized list, beside a uid-keyed sparse array of
 * AdminInfo and the isReqSuccess flag. clear resets all three together so the list and map are
 * emptied in the same call.
 */
package com.garvato.core.channel;

import android.support.v4.util.LongSparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.athena.easysignal.log.LogUtil;
import tv.athena.live.channel.utils.ConcurrentLongSparseArray;

public class ChannelAdminListInfo implements Serializable {
    public boolean isReqSuccess = false;
    /**
     * Collections.synchronizedList locks single calls only; iterating it, as toString does, still
     * needs a lock on the list to be consistent under concurrent writes.
     */
    public List<Long> channelAdminList = Collections.synchronizedList(new ArrayList<Long>());
    public LongSparseArray<AdminInfo> channelAdminMap = new ConcurrentLongSparseArray<>();

    public void clear() {
        LogUtil.i("ChannelAdminListInfo", "clear()");
        isReqSuccess = false;
        channelAdminList.clear();
        channelAdminMap.clear();
    }

    @Override
    public String toString() {
        return "ChannelAdminListInfo{" +
                "isReqSuccess=" + isReqSuccess +
                ", channelAdminList=" + channelAdminList +
                ", channelAdminMap=" + channelAdminMap +
                '}';
    }
}
