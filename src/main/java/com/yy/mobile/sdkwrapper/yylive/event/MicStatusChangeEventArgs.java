/*
 * Base event for mic-queue changes that holds an event type code, a channel id, the mic list and
 * the multi-mic list. The constructor replaces a null list with an empty one and keeps a non-null
 * list by reference. The fields are public and non-final, so direct assignment can bypass that
 * null handling. Subclasses add their own data and override isMicListChanged or
 * isMultiMicListChanged to report which list changed, while the base class returns false for both.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 连麦变更
 */
public class MicStatusChangeEventArgs extends BaseChannelInfo {
    //非变化情况，例如Enter时候的初始化，刷新连麦列表
    public static final int MIC_REFRESH = 0;
    //变化
    public static final int MIC_CHANGE = 1;
    /**
     * The codes run from 0 to 26 with no gaps; mMicEvtType is stored without checking that it
     * falls in this range.
     */
    public static final int MIC_ADD = 2;//麦位上有人（并添加到麦位列表）
    public static final int MIC_ADDBATCH = 3;
    public static final int MIC_SYNC = 4;//同步
    public static final int MIC_DISABLE = 5;//禁用麦位
    public static final int MIC_KICKOFF = 6;//踢麦（如果，踢的用户在麦上，则执行踢下麦操作，否则给手动添加到上把队列的通道内）
    public static final int MIC_DOUBLETIME = 7;//麦序翻倍
    public static final int MIC_TURN = 8;
    public static final int MIC_TIMEOUT = 9;//麦序超时
    public static final int MIC_LEAVE = 10;
    public static final int MIC_DRAG = 11;
    public static final int MIC_MUTE = 12;
    //清除麦
    public static final int MIC_CLEAR = 13;
    //上麦并添加并非上麦列表
    public static final int MIC_MOVE = 14;
    //添加到头名位置（top2: 第一个插入麦，第二个插入麦，top3：机制一致）
    public static final int MIC_MOVE2TOP = 15;
    //上麦位列表用户数超过限制
    public static final int MIC_OVER_MIC_USER_MAX = 16;
    //多媒体主播上麦邀请
    public static final int MIC_MUTI_INVITE = 17;
    //多媒体主播邀请回应
    public static final int MIC_REPLY_MUTI_INVITE = 18;
    //多媒体主播上使用 ，通知被邀请这 由普通麦上麦位到多媒体主播麦上麦通知
    public static final int MIC_PUSH_TO_MUTI_MIC = 19;

    //超过可邀请多媒体主播上在线申请
    public static final int MIC_OVER_MUTI_MIC_LIMIT = 20;
    //顶麦多媒体离开
    public static final int MIC_TOP_MUTI_MIC_LEAVE = 21;
    //时间变更
    public static final int MIC_TIME_CHANGE = 22;
    //操作失败
    public static final int MIC_OPERA_FAILED = 23;

    //首位添加
    public static final int MIC_ADD_TO_TOP_FIRST = 24;
    //设置首位时长
    public static final int MIC_SET_TOP_QUEUE_TIME = 25;
    //第二队列合唱
    public static final int MIC_ADD_2ND_QUEUE_CHORUS = 26;

    /**
     * Holds one of the MIC_* codes above; getmMicEvtType returns it.
     */
    public int mMicEvtType;
    public long channelId;
    public List<Long> micList;
    public List<Long> multiMicList;

    public MicStatusChangeEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList) {
        super(topsid, asid, context);
        this.mMicEvtType = micEvtType;
        this.channelId = channelId;
        // Replacing null with an empty list lets callers iterate micList without a null check; a
        // non-null list is shared with the caller.
        if (micList == null) {
            this.micList = new ArrayList<>();
        } else {
            this.micList = micList;
        }
        // Same rule for the multi-mic list: null becomes an empty list, otherwise the caller's
        // list is kept.
        if (multiMicList == null) {
            this.multiMicList = new ArrayList<>();
        } else {
            this.multiMicList = multiMicList;
        }

    }

    public int getmMicEvtType() {
        return mMicEvtType;
    }

    public long getChannelId() {
        return channelId;
    }

    public List<Long> getMicList() {
        return micList;
    }

    public List<Long> getMultiMicList() {
        return multiMicList;
    }

    /**
     * False here. MicStatusAddEventArgs, MicStatusBatchAddEventArgs and
     * MicStatusBatchLeaveEventArgs override it to return true, so callers can check it instead of
     * reading the type code.
     */
    public boolean isMicListChanged() {
        return false;
    }

    /**
     * False in the base class. Subclasses that always change the multi-mic list override this to
     * return true.
     */
    public boolean isMultiMicListChanged() {
        return false;
    }
}
