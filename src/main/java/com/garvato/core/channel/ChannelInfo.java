/*
 * The channel the user is in: its top channel id and the sub-channel id within it.
 */
package com.garvato.core.channel;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    public long topSid;
    public long subSid;

    public ChannelInfo(long topSid, long subSid) {
        this.topSid = topSid;
        this.subSid = subSid;
    }

    @Override
    public String toString() {
        return "ChannelInfo{" +
                "topSid=" + topSid +
                ", subSid=" + subSid +
                '}';
    }
}
