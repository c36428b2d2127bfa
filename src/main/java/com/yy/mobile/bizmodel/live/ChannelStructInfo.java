/*
 * Wraps a table of channel properties keyed by the CHINFO_ codes. getDescriptionByKey substitutes
 * the bytes of INVALID_VALUE for an absent key, so callers get an array rather than null.
 */
package com.yy.mobile.bizmodel.live;

import android.util.SparseArray;

public class ChannelStructInfo {

    /**
     * 频道名称
     */
    public static final int CHINFO_NAME = 256;
    /**
     * These keys are the decimal forms of ChannelKey codes, e.g. 257 = 0x101 (SIT_SID), 275 =
     * 0x113 (SIT_STYLE), 292 = 0x124 (SIT_GUILD_LOGO_URL).
     */
    public static final int CHINFO_SID = 257;
    public static final int CHINFO_STYLE = 275;
    public static final int CHINFO_STYLE_1 = 278;
    public static final int CHINFO_STYLE_2 = 279;
    public static final int CHINFO_HASPASSWD = 274;
    public static final int CHINFO_LOGO_URL = 292;
    public static final int CHINFO_PID = 262;

    /**
     * 8196 = 0x2004, the same code as ChannelKey.SIT_TEMPLATE_ID.
     */
    public static final int CHINFO_TEMPLATE_ID = 8196;

    public static final int CHINFO_CHANNEL_ORDER = 290;
    public static final int CHINFO_SIT_JIEDAI = 293;

    public static final String INVALID_VALUE = "";

    private final SparseArray<byte[]> descriptionList;

    public ChannelStructInfo(SparseArray<byte[]> descriptionList) {
        this.descriptionList = descriptionList;
    }

    public SparseArray<byte[]> getDescriptionList() {
        return descriptionList;
    }

    public byte[] getDescriptionByKey(int key) {
        return descriptionList.get(key, INVALID_VALUE.getBytes());
    }
}
