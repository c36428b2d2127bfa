/*
 * Holds the timestamp string from a bulletin update result, stored as given without parsing.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

public class UpdateBulletinResEventArgs {


    private final String timestamp;

    public UpdateBulletinResEventArgs(String timestamp) {
        this.timestamp = timestamp;
    }


    public String getTimestamp() {
        return timestamp;
    }
}
