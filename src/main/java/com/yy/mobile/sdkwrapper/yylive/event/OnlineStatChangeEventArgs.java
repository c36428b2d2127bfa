/*
 * Carries the result of an online-count query: a success flag, an error id, a total count, and a
 * map from sid to per-sid online count. The map is never null after construction, so readers can
 * iterate it without a check.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

import java.util.TreeMap;

public class OnlineStatChangeEventArgs extends BaseChannelInfo {
    private final int mTotalCnt;
    private final boolean mSuccess;
    private final int mErrId;
    private final TreeMap<Long, Integer> mSidAndOnLineCntArray;

    public OnlineStatChangeEventArgs(long topsid, long asid, String context, boolean success, int errId, int totalCnt, TreeMap<Long, Integer> sidAndOnLineCntArray) {
        super(topsid, asid, context);
        mSuccess = success;
        mErrId = errId;
        mTotalCnt = totalCnt;
        // A null map is replaced by an empty TreeMap. A non-null one is kept by reference, not
        // copied.
        if (sidAndOnLineCntArray != null) {
            mSidAndOnLineCntArray = sidAndOnLineCntArray;
        } else {
            mSidAndOnLineCntArray = new TreeMap<>();
        }
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public int getErrId() {
        return mErrId;
    }

    public int getTotalCnt() {
        return mTotalCnt;
    }

    /**
     * Returns the live map, sorted by sid key in ascending order. Callers that modify it change
     * this event's state.
     */
    public TreeMap<Long, Integer> getSidAndOnLineCntArray() {
        return mSidAndOnLineCntArray;
    }
}
