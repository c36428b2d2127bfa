/*
 * Holds one channel user's attributes in two keyed tables: numbers by UINFO_ key in a HashMap and
 * raw bytes by key in a SparseArray. The typed getters read through getLongVal and getStrVal,
 * which fall back to a sentinel for missing entries. getRole decodes the blob stored under
 * UINFO_ROLE into SubChannelRole entries. A nickname set explicitly overrides the one decoded from
 * UINFO_NICK.
 */
package com.yy.mobile.bizmodel.live;

import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelUserStruct {

    public static final int UINFO_UID = 1;
    public static final int UINFO_YYID = 2;
    public static final int UINFO_SEX = 3;
    public static final int UINFO_TOPSID = 4;
    public static final int UINFO_SUBSID = 5;
    public static final int UINFO_NICK = 100;
    public static final int UINFO_SIGN = 101;
    public static final int UINFO_UDB = 102;
    public static final int UINFO_COOKIE = 103;
    public static final int UINFO_PASSPORT = 104;
    public static final int UINFO_EXT = 105;
    public static final int UINFO_ROLE = 106;
    public static final int UINFO_VIP = 107;

    /**
     * getLongVal returns this for an absent key, so a stored -1 cannot be told apart from a
     * missing one.
     */
    public static final int UINFO_INVALID_VALUE = -1;
    public static final String UINFO_INVALID_STR = "";

    /**
     * A HashMap, so boxed Long values come back as null when absent.
     */
    private final HashMap<Integer, Long> intArray;
    private final SparseArray<byte[]> strVal;
    private String nickname;
    private long uid;
    private long subSid;
    private long topSid;

    //是否处理数据的标记位
    public boolean needProcess = false;

    /**
     * Null arguments are replaced by empty tables, so every getter can look keys up without a null
     * check.
     */
    public ChannelUserStruct(HashMap<Integer, Long> intArray, SparseArray<byte[]> strVal) {
        if (intArray != null) {
            this.intArray = intArray;
        } else {
            this.intArray = new HashMap<>();
        }

        if (strVal != null) {
            this.strVal = strVal;
        } else {
            this.strVal = new SparseArray<>();
        }
    }

    public long getLongVal(int key) {
        Long ret = intArray.get(key);
        if (ret != null) {
            return ret;
        }
        return UINFO_INVALID_VALUE;
    }

    /**
     * An absent key yields the bytes of UINFO_INVALID_STR, encoded anew on each call, rather than
     * null.
     */
    public byte[] getStrVal(int key) {
        return strVal.get(key, UINFO_INVALID_STR.getBytes());
    }

    public SparseArray<byte[]> getStrVal() {
        return strVal;
    }

    public long getUid() {
        return getLongVal(UINFO_UID);
    }

    public long getTopSid() {
        return getLongVal(UINFO_TOPSID);
    }

    public long getSubSid() {
        return getLongVal(UINFO_SUBSID);
    }

    /**
     * Decodes a little-endian blob: a 4-byte entry count, then for each entry a 4-byte sub channel
     * id and a 2-byte role. For example, 10 bytes with count 1 give one entry. A count larger than
     * the data present stops at the first tail shorter than 6 bytes, a negative count gives an
     * empty list, and so does a buffer under 4 bytes.
     */
    public List<SubChannelRole> getRole() {
        List<SubChannelRole> rolers = new ArrayList<>();
        byte[] buf = getStrVal(UINFO_ROLE);

        if (buf == null || buf.length < 4) {
            return rolers;
        }

        ByteBuffer buffer = ByteBuffer.wrap(buf);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int len = buffer.getInt();
        for (int i = 0; i < len; i++) {
            if (buffer.remaining() < 6) {
                break;
            }
            int channelId = buffer.getInt();
            short role = buffer.getShort();
            // The id is read as a signed int and widened as unsigned, so the bytes FF FF FF FF
            // become 4294967295, not -1.
            rolers.add(new SubChannelRole(getUnsignedInt(channelId), role));
        }
        return rolers;
    }

    /**
     * This, getStringArray and getStrVal() hand out the live backing tables, so changes made
     * through them show in every getter.
     */
    public HashMap<Integer, Long> getIntArray() {
        return intArray;
    }

    public SparseArray<byte[]> getStringArray() {
        return strVal;
    }

    /**
     * 获取uint类型数据
     */
    private static long getUnsignedInt(int data) {
        return data & 0x0FFFFFFFFL;
    }

    private static long getUnsignedInt(long data) {
        return data & 0x0FFFFFFFFL;
    }

    public String getNickName() {
        // A nickname given by setNickName wins; else key 100 is decoded with the platform charset,
        // and an absent entry gives an empty name.
        if (nickname != null) {
            return nickname;
        }
        return new String(getStrVal(UINFO_NICK));
    }

    /**
     * Passing null drops the override, and getNickName falls back to decoding UINFO_NICK.
     */
    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    @Override
    public String toString() {
        return "ChannelUserStruct{" +
                "intArray=" + intArray +
                ", strVal=" + strVal +
                ", nickname='" + nickname + '\'' +
                ", needProcess=" + needProcess +
                '}';
    }
}
