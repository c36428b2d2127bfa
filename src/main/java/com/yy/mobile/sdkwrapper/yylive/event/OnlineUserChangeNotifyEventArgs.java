/*
 * Carries a user-list update: users who left, as uids, and users whose details changed, as
 * ChannelUserStruct entries. Both lists are non-null after construction.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.yy.mobile.bizmodel.live.ChannelUserStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收 用户列表更新通知
 *
 */
public class OnlineUserChangeNotifyEventArgs extends BaseChannelInfo {

    /**
     * 频道需要获取详细信息列表
     */
    private final List<ChannelUserStruct> updatesChannelUserStructs;
    /**
     * 被删除离开频道用户的UID列表
     */
    private final List<Long> removes = new ArrayList<>();

    public OnlineUserChangeNotifyEventArgs(long topsid, long asid, String context, long[] removes, List<ChannelUserStruct> channelUserStructs) {
        super(topsid, asid, context);
        // The removes array is copied element by element into a boxed list. A null array therefore
        // yields an empty list, and later changes to the array are not seen.
        if (removes != null) {
            for (long uid : removes) {
                this.removes.add(uid);
            }
        }
        // Unlike removes, the update list is kept by reference; only null is swapped for an empty
        // ArrayList.
        if (channelUserStructs != null) {
            updatesChannelUserStructs = channelUserStructs;
        } else {
            updatesChannelUserStructs = new ArrayList<>();
        }
    }

    public List<ChannelUserStruct> getUpdatesChannelUserStructs() {
        return updatesChannelUserStructs;
    }

    /**
     * Returns the internal mutable list itself, so edits made by a caller persist in the event.
     */
    public List<Long> getRemoves() {
        return removes;
    }

}
