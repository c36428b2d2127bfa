/*
 * Carries another channel user's id, name, gender, sign, per-channel roles and a SparseArray of
 * byte values. Its role queries go straight to MemberType with no top-channel check, so the answer
 * rests only on channelRolerMap; with an empty map isChannelGuest returns true and the other three
 * return false.
 */
package com.garvato.core.channel;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChannelUserInfo implements Serializable {
    public long userId;
    public String name;
    public long gender;
    public String sign;
    public Map<Long, Integer> channelRolerMap = new HashMap<>();
    public SparseArray<byte[]> strVal;

    private static final String TAG = "ch==ChannelUserInfo";


    @Override
    public String toString() {
        // strVal is left out of the string, so byte values never reach the log.
        return "ChannelUserInfo{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", sign='" + sign + '\'' +
                ", channelRolerMap='" + channelRolerMap + '\'' +
                '}';
    }

    public boolean isChannelGuest(long topSid, long subSid) {
        return MemberType.isChannelGuest(topSid, subSid, channelRolerMap, TAG);
    }

    public boolean isChannelMember(long topSid, long subSid) {
        return MemberType.isChannelMember(topSid, subSid, channelRolerMap, TAG);
    }

    public boolean isChannelAdmin(long topSid, long subSid) {
        return MemberType.isChannelAdmin(topSid, subSid, channelRolerMap, TAG);
    }

    public boolean isChannelPOLICE(long topSid, long subSid) {
        return MemberType.isChannelPOLICE(topSid, subSid, channelRolerMap, TAG);
    }
}
