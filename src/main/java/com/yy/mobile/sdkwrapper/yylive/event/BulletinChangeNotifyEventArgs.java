/*
 * Holds the timestamp string from a bulletin change notice, stored as given, null included.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

/**
 * 公告变更通知
 */
public class BulletinChangeNotifyEventArgs {
    private final String timestamp;

    public BulletinChangeNotifyEventArgs(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
