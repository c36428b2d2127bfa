/*
 * Carries a channel text message. The sub-channel id, sender uid, uuid, text and extension
 * properties are final, while nickname, timestamp and bdMCastId can change after construction. No
 * argument is null-checked.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import android.util.SparseArray;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 收到频道消息 event
 */
public class ReceiveChannelMsgEventArgs extends BaseChannelInfo {
    /**
     * 子频道id
     */
    private final long subsid;
    /**
     * 操作的用户uid
     */
    private final long uid;
    /**
     * 操作用户的昵称
     */
    private String nickname;
    /**
     * 具体的文本消息
     */
    private final String text;
    /**
     * uuid
     */
    private final String uuid;

    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * Public and mutable like timestamp. Neither has a getter, so both are read directly.
     */
    public String bdMCastId;

    /**
     * May be null, since the constructor stores extInfo as given, without the empty fallback
     * PrivateChatResEventArgs uses.
     */
    private final SparseArray<byte[]> extInfo;

    /**
     * 构造
     *
     * @param subsid    子频道id
     * @param uid       操作的用户uid
     * @param nickname  操作用户的昵称
     * @param text      具体的文本消息
     * @param timestamp 时间戳
     * @param extInfo   扩展信息
     */
    public ReceiveChannelMsgEventArgs(long topsid, long asid, String context, long subsid, long uid, String uuid, String nickname, String text, long timestamp, String bdMCastId, SparseArray<byte[]> extInfo) {
        // uuid comes before nickname and text in the parameters. All three are String, so a
        // mixed-up call compiles silently.
        super(topsid, asid, context);
        this.subsid = subsid;
        this.uid = uid;
        this.nickname = nickname;
        this.text = text;
        this.extInfo = extInfo;
        this.uuid = uuid;
        this.timestamp = timestamp;
        this.bdMCastId = bdMCastId;
    }

    public long getSubSid() {
        return subsid;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * nickname may be replaced after the event is built, while text and uuid stay fixed.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the stored SparseArray itself, keyed by int, or null if null was passed in.
     */
    public SparseArray<byte[]> getExtInfos() {
        return extInfo;
    }

    public String getUUid() {
        return uuid;
    }

}
