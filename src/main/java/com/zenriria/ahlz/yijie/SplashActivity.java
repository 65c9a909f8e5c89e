/*
 * Shows the SDK splash screen on a white background. When it ends, it starts MainActivity and
 * finishes itself, so pressing back does not return to the splash.
 */
package com.zenriria.ahlz.yijie;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class SplashActivity extends SFOnlineSplashActivity {

	/*
	 * 返回Splash UI的背景颜色
	 * @see com.snowfish.cn.ganga.helper.SFOnlineSplashActivity#getBackgroundColor()
	 */
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	/*
	 * 启动后需要做的操作
	 * @see com.snowfish.cn.ganga.helper.SFOnlineSplashActivity#onSplashStop()
	 */
	@Override
	public void onSplashStop() {
		Intent i = new Intent(SplashActivity.this, MainActivity.class);
		startActivity(i);
		finish();
	}

}
