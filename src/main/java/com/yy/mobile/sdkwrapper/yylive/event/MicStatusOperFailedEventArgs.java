/*
 * Carries a failed mic operation. It holds an int result code and the int command that failed,
 * alongside the parent's mic-status fields.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 处理麦上用户失败，如抱到人满..
 */
public class MicStatusOperFailedEventArgs extends MicStatusChangeEventArgs {
    /**
     * 错误代码
     */
    private final int res;
    /**
     * 操作命令
     */
    private final int cmd;

    /**
     * res comes before cmd. Both are int, so swapping them at a call site would compile and
     * silently mix them up.
     */
    public MicStatusOperFailedEventArgs(long topsid, long asid, String context, long channelId, int micEvtType, List<Long> micList, List<Long> multiMicList, int res, int cmd) {
        super(topsid, asid, context, channelId, micEvtType, micList, multiMicList);
        this.res = res;
        this.cmd = cmd;
    }


    public int getRes() {
        return res;
    }

    public int getCmd() {
        return cmd;
    }

}
