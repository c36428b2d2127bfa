/*
 * Records the logged-in user's power state in one channel: top and sub channel ids, user id, a
 * role per channel id, and the voice, text and speak-list flags. Each role query first checks that
 * the asked top channel is the stored one, then hands channelRolerMap to MemberType with this
 * class's log tag. A different top channel gives a fixed answer without looking at the map. reset
 * clears only sub-channel state, while resetAll also clears the top channel, user, roles and
 * free-voice flag and then calls reset.
 */
package com.garvato.core.channel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import tv.athena.easysignal.log.LogUtil;

public class ChannelLoginUserPowerInfo implements Serializable {
    public long topSid;
    public long subSid;
    public long userId;
    /**
     * Maps a channel id (sub, top, or 0 for the whole channel, as MemberType reads it) to a
     * MemberType role code such as MANANGER 200.
     */
    public Map<Long, Integer> channelRolerMap = new HashMap<>();
    public boolean disableVoice;
    public boolean disableText;
    public boolean inSpeakableList;
    public boolean isFreeVoice;

    private static final String TAG = "ch==ChannelLoginUserPowerInfo";
    /**
     * Set once at construction from Object.hashCode, since hashCode is not overridden here;
     * toString appends it so log lines can tell instances apart.
     */
    private int hashCode = hashCode();

    @Override
    public String toString() {
        return "ChannelLoginUserPowerInfo{" +
                "topSid=" + topSid +
                ", subSid=" + subSid +
                ", userId=" + userId +
                ", disableVoice=" + disableVoice +
                ", disableText=" + disableText +
                ", inSpeakableList=" + inSpeakableList +
                ", isFreeVoice=" + isFreeVoice +
                ", channelRolerMap=" + channelRolerMap +
                '}' + hashCode;
    }

    /**
     * Leaves topSid, userId, channelRolerMap and isFreeVoice untouched, so roles learned for the
     * top channel survive a sub-channel change.
     */
    public void reset() {
        LogUtil.i(TAG, "reset");
        subSid = 0;
        disableVoice = false;
        disableText = false;
        inSpeakableList = false;
    }

    public void resetAll() {
        LogUtil.i(TAG, "resetAll");
        topSid = 0;
        userId = 0;
        channelRolerMap.clear();
        isFreeVoice = false;
        // reset runs last, so subSid and the voice, text and speakable flags are cleared as well.
        reset();
    }


    /**
     * Unlike the other queries, a top channel that does not match the stored one returns true: a
     * user with no known role there counts as a guest.
     */
    public boolean isChannelGuest(long topSid, long subSid) {
        if (topSid == this.topSid) {
            return MemberType.isChannelGuest(topSid, subSid, channelRolerMap, TAG);
        }
        LogUtil.i(TAG, "isChannelGuest :role is not find ");
        return true;
    }

    //登录用户自己频道的会员成员
    public boolean isChannelMember(long topSid, long subSid) {
        if (topSid == this.topSid) {
            return MemberType.isChannelMember(topSid, subSid, channelRolerMap, TAG);
        }
        LogUtil.i(TAG, "isChannelMember :role is not find ");
        return false;
    }

    public boolean isChannelMem(long topSid, long subSid) {
        if (topSid == this.topSid) {
            return MemberType.isChannelMem(topSid, subSid, channelRolerMap, TAG);
        }
        LogUtil.i(TAG, "isChannelMem :role is not find ");
        return false;
    }

    public boolean isChannelMA(long topSid, long subSid) {
        if (topSid == this.topSid) {
            return MemberType.isChannelMA(topSid, subSid, channelRolerMap, TAG);
        }
        LogUtil.i(TAG, "isChannelAdmin :role is not find ");
        return false;
    }

    /**
     * True for roles at or below MANANGER, e.g. NORMAL 25 or MANANGER 200; VICE_OWNER 230 gives
     * false, as does a mismatched top channel.
     */
    public boolean isChannelMABelow(long topSid, long subSid) {
        if (topSid == this.topSid) {
            return MemberType.isChannelMABelow(topSid, subSid, channelRolerMap, TAG);
        }
        LogUtil.i(TAG, "isChannelAdmin :role is not find ");
        return false;
    }

    public boolean isChannelAdmin(long topSid, long subSid) {
        if (topSid == this.topSid) {
            return MemberType.isChannelAdmin(topSid, subSid, channelRolerMap, TAG);
        }
        LogUtil.i(TAG, "isChannelAdmin :role is not find ");
        return false;
    }

    public boolean isChannelPOLICE(long topSid, long subSid) {
        if (topSid == this.topSid) {
            return MemberType.isChannelPOLICE(topSid, subSid, channelRolerMap, TAG);
        }
        LogUtil.i(TAG, "isChannelPOLICE :role is not find ");
        return false;
    }

    /**
     * On a top channel mismatch this returns false without logging, unlike its siblings.
     */
    public boolean isChannelOW(long topSid, long subSid) {
        if (topSid == this.topSid) {
            return MemberType.isChannelOW(topSid, subSid, channelRolerMap, TAG);
        }
        return false;
    }

    public boolean isChannelVP(long topSid, long subSid) {
        if (topSid == this.topSid) {
            return MemberType.isChannelVP(topSid, subSid, channelRolerMap, TAG);
        }
        LogUtil.i(TAG, "isChannelvp :role is not find ");
        return false;
    }
}
