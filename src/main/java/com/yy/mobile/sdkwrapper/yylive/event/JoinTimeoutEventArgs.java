package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;

/**
 * 加入频道超时: the join request got no answer within its strategy's timeout.
 */
public class JoinTimeoutEventArgs extends BaseChannelInfo {

    public JoinTimeoutEventArgs(long topsid, long asid, String context) {
        super(topsid, asid, context);
    }
}
