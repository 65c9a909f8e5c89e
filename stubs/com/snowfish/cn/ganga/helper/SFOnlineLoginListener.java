/* Stand-in for the channel SDK, which cannot be had here. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser result, Object extraInfo);

	void onLoginFailed(String description, Object extraInfo);

	void onLogout(Object extraInfo);
}
