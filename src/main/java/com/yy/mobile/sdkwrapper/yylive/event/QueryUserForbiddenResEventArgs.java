/*
 * Carries the answer to a query about one user's speaking restrictions. It holds the user, sid and
 * sub-channel ids, plus five flags: voice ban, text ban, whitelist membership, all-text ban and
 * visitor-text ban. Every field is final and set once in the constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 查询用户禁言 结果 event
 */
public class QueryUserForbiddenResEventArgs extends BaseChannelInfo {
    /**
     * 被查询的用户uid
     */
    private final long uid;
    /**
     * sid 频道的sid
     */
    private final long sid;
    /**
     * 子频道sid
     */
    private final long subSid;
    /**
     * disableVoice 是否禁麦 true:禁麦了
     */
    private final boolean isForbiddenToVoice;
    /**
     * disableText 是否禁言了true:禁言了
     */
    private final boolean isForbiddenToText;
    /**
     * inSpeakableList 是否在白名单 true:在白名单
     */
    private final boolean isInSpeakWhiteList;
    /**
     * 是否禁言了所有用户 true:禁言了所有用户
     */
    private final boolean isForbitAllTexts;
    /**
     * 是否禁言了所有游客 true:所有游客被禁言
     */
    private final boolean isForbitVisitorTexts;

    /**
     * The boolean parameters arrive as disableText, disableVoice, inSpeakableList, disableAllText,
     * disableVisitorText. This differs from the order the fields are declared in, so match them by
     * name, not position; five adjacent booleans compile in any order.
     */
    public QueryUserForbiddenResEventArgs(long topsid, long asid, String context, long uid, long sid, long subSid, boolean disableText, boolean disableVoice, boolean inSpeakableList, boolean disableAllText, boolean disableVisitorText) {
        super(topsid, asid, context);
        this.uid = uid;
        this.sid = sid;
        this.subSid = subSid;
        this.isForbiddenToText = disableText;
        this.isForbiddenToVoice = disableVoice;
        // Whitelist membership is stored apart from the ban flags, and this class does not combine
        // them. Deciding whether the user may actually speak is left to whoever reads the event.
        this.isInSpeakWhiteList = inSpeakableList;
        this.isForbitAllTexts = disableAllText;
        this.isForbitVisitorTexts = disableVisitorText;
    }

    public long getUid() {
        return uid;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }

    public boolean isForbiddenToVoice() {
        return isForbiddenToVoice;
    }

    public boolean isForbiddenToText() {
        return isForbiddenToText;
    }

    public boolean isInSpeakWhiteList() {
        return isInSpeakWhiteList;
    }

    /**
     * Reflects a channel-wide text ban, independent of the per-user flag returned by
     * isForbiddenToText.
     */
    public boolean isForbitAllTexts() {
        return isForbitAllTexts;
    }

    public boolean isForbitVisitorTexts() {
        return isForbitVisitorTexts;
    }
}
