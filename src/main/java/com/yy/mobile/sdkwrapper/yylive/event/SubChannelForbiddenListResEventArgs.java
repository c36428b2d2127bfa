/*
 * Carries the users barred from text and from voice in one sub-channel. The constructor turns the
 * two long arrays into separate lists that the event owns, so the getters always return non-null
 * lists.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 子频道被封禁的用户列表信息.
 */
public class SubChannelForbiddenListResEventArgs extends BaseChannelInfo {


    private final long subSid;
    private final List<Long> forbiddenTextUsers;
    private final List<Long> forbiddenVoiceUsers;

    public SubChannelForbiddenListResEventArgs(long topsid,
                                               long asid,
                                               String context,
                                               long subSid,
                                               long[] forbiddenTextUsers,
                                               long[] forbiddenVoiceUsers) {
        super(topsid, asid, context);
        this.subSid = subSid;
        // Each array is boxed element by element in array order, and duplicates are kept. For
        // example, {5, 7, 5} becomes [5, 7, 5], while a null array gives an empty list. The arrays
        // themselves are not retained, so later writes to them do not show here.
        this.forbiddenTextUsers = new ArrayList<>();
        if (forbiddenTextUsers != null) {
            for (long uid : forbiddenTextUsers) {
                this.forbiddenTextUsers.add(uid);
            }
        }

        this.forbiddenVoiceUsers = new ArrayList<>();
        if (forbiddenVoiceUsers != null) {
            for (long uid : forbiddenVoiceUsers) {
                this.forbiddenVoiceUsers.add(uid);
            }
        }
    }

    public long getSubSid() {
        return subSid;
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter this event's data.
     */
    public List<Long> getForbiddenVoiceUsers() {
        return forbiddenVoiceUsers;
    }

    public List<Long> getForbiddenTextUsers() {
        return forbiddenTextUsers;
    }
}
