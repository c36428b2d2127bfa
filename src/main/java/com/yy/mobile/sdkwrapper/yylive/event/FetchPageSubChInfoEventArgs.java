/*
 * Carries one page of sub-channel structure info with its page number, a last-page flag and an
 * extra string map. The list and map are stored by reference with no null handling, so their
 * getters return null if null was passed.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.live.BaseChannelInfo;
import com.yy.mobile.bizmodel.live.ChannelStructInfo;

import java.util.HashMap;
import java.util.List;

public class FetchPageSubChInfoEventArgs extends BaseChannelInfo {
    private final List<ChannelStructInfo> channelStructList;
    /**
     * Per the constructor note, 0 means not the last page; any other value is stored as given.
     */
    private int isLast = 0;
    private int page = 0;
    /**
     * Not final, but no setter changes it after the constructor.
     */
    private HashMap<String, String> extend;

    public FetchPageSubChInfoEventArgs(int isLast, int page, long topsid, long asid, String context, List<ChannelStructInfo> channelInfos, HashMap<String, String> extend) {
        super(topsid, asid, context);
        //0非末页
        this.isLast = isLast;
        this.page = page;
        channelStructList = channelInfos;
        this.extend = extend;
    }

    public int getIsLast() {
        return isLast;
    }

    public int getPage() {
        return page;
    }

    public HashMap<String, String> getExtend() {
        return extend;
    }

    public List<ChannelStructInfo> getChannelStructList() {
        return channelStructList;
    }

}
