/*
 * Carries the result of sending a private chat message: the target uid, a reason code, and a
 * SparseArray of byte-array properties. The RES_ constants list result codes from 0 to 12, and
 * props is never null after construction.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import android.util.SparseArray;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

public class PrivateChatResEventArgs extends BaseChannelInfo {
    /**
     * 私聊错误码
     */
    public static final int RES_OK = 0;
    /**
     * The codes run consecutively from RES_OK at 0 through RES_SENSITIVE_WORD at 12.
     * RES_KEY_MAX_LENGTH below also equals 1 but is a separate constant, so a match on 1 alone
     * does not tell the two apart.
     */
    public static final int RES_FAILED = 1;
    public static final int RES_U_LEFT = 2;
    public static final int RES_VIS_FORBIT = 3;
    public static final int RES_OVER_LENGTH = 4;
    public static final int RES_URL_LIMIT = 5;
    public static final int RES_TICKET_LIMIT = 6;
    public static final int RES_TEXT_DISABLE = 7;
    public static final int RES_TOO_FAST = 8;
    public static final int RES_ACCESS_TIME_LIMIT = 9;
    public static final int RES_GUEST_TO_MANAGER_LIMIT = 10;
    public static final int RES_USERSET_GUEST_TO_MANAGER_LIMIT = 11;
    public static final int RES_SENSITIVE_WORD = 12;


    /**
     * 消息的key
     */
    public static final int RES_KEY_MAX_LENGTH = 1;

    /**
     * 目标uid
     */
    private final long toUid;

    /**
     * 原因码
     */
    private final int reasonCode;

    /**
     * 属性
     */
    private final SparseArray<byte[]> props;

    public PrivateChatResEventArgs(long topsid, long asid, String context, long toUid, int reason, SparseArray<byte[]> props) {
        super(topsid, asid, context);
        this.toUid = toUid;
        this.reasonCode = reason;
        // A null props argument becomes an empty SparseArray, so getProps never returns null. A
        // non-null one is kept by reference.
        if (props == null) {
            this.props = new SparseArray<>();
        } else {
            this.props = props;
        }
    }

    public long getToUid() {
        return toUid;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    /**
     * Entries are keyed by int, and get on a missing key returns null, as SparseArray does.
     */
    public SparseArray<byte[]> getProps() {
        return props;
    }
}
