/* Stand-in for the channel SDK, which cannot be had here. */
package com.snowfish.cn.ganga.helper;

import java.util.UUID;

/** A local guest, with a user id and token made afresh for each sign-in. */
public class SFOnlineUser {
	private final String channelUserId = "guest" + System.nanoTime(), token = UUID.randomUUID().toString();
	private final String productCode;

	SFOnlineUser(String productCode) {
		this.productCode = productCode;
	}

	public String getChannelId() { return "local"; }

	public String getChannelUserId() { return channelUserId; }

	public String getProductCode() { return productCode; }

	public String getToken() { return token; }
}
