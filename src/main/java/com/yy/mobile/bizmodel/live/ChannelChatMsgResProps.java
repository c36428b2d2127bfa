/*
 * Wraps the key-to-bytes property table of a chat message result.
 */
package com.yy.mobile.bizmodel.live;

import android.util.SparseArray;

/**
 * @Description: 聊天消息返回的信息
 */
public class ChannelChatMsgResProps {

    private static final String UINFO_INVALID_STR = "";

	private final SparseArray<byte[]> strVal;

	public ChannelChatMsgResProps(SparseArray<byte[]> strVal) {
		this.strVal = strVal;
	}

	public SparseArray<byte[]> getProps() {
		return strVal;
	}

	public byte[] getPropByKey(int key) {
		// An absent key yields the bytes of UINFO_INVALID_STR, encoded anew on each call, rather
		// than null.
		return strVal.get(key, UINFO_INVALID_STR.getBytes());
	}
}
