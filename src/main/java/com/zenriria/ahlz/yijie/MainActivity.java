/*
 * Hosts the game page in a WebView and links it to the SFOnlineHelper SDK in both directions. Page
 * scripts call methods on the "yjbridge" object to log in, pay and report role data, and those
 * calls go straight to the SDK. SDK login and logout results come back to the page by loading
 * javascript: URLs that call qmr.JavaConnectionUtil.userLogin. Each activity lifecycle callback is
 * also passed on to the SDK. onCreate must set webView and self before initView and initListener
 * run, because both use these fields.
 */
package com.zenriria.ahlz.yijie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	@SuppressLint("SetJavaScriptEnabled")
	private WebView webView;
	// 调到接口时需设置self，用于回调
	private Activity self;
		
	
	/**
	 * 初始化Listener
	 */
	private void initListener() {
		// 设置登录结果监听
		SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {

			@Override
			public void onLoginSuccess(SFOnlineUser result, Object extraInfo) {
				// The page gets one comma-separated string: channel id, product code, channel user
				// id, token. For example, "c1", "p2", "u3", "t4" becomes "c1,p2,u3,t4".
				final String msgInfo = result.getChannelId() +","+result.getProductCode()+","+result.getChannelUserId() +","+result.getToken();
				// Status 200 tells the page's userLogin that login succeeded; a logout sends 500
				// with '1' instead.
				webView.loadUrl("javascript: qmr.JavaConnectionUtil.userLogin(200,'"+msgInfo+"')");
			}

			@Override
			public void onLoginFailed(String description, Object extraInfo) {
			}

			@Override
			public void onLogout(Object extraInfo) {
				webView.loadUrl("javascript: qmr.JavaConnectionUtil.userLogin(500,'1')");
			}

		});
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		WebSettings ws = webView.getSettings();  
		ws.setLoadWithOverviewMode(true);
		ws.setBuiltInZoomControls(true);
// 		设置支持javaScript 
		ws.setJavaScriptEnabled(true); 
		
		 ws.setUseWideViewPort(true);
		 ws.setSupportZoom(true);//支持缩放 
		 ws.setJavaScriptCanOpenWindowsAutomatically(true); 
		 ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		 ws.setGeolocationEnabled(true);
		 ws.setDomStorageEnabled(true);
		 ws.setDatabaseEnabled(true);
		 // The page sees WebBridgeClass as window.yjbridge. Its annotated methods are the page's
		 // only way into the SDK.
		 webView.addJavascriptInterface(new WebBridgeClass(), "yjbridge"); 
// 		设置不用系统浏览器打开,直接显示在当前Webview
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    // The default WebViewClient result lets this WebView load the link itself rather
			    // than hand it to a browser.
			    return super.shouldOverrideUrlLoading(view, url);  
			}         
		    
		    @Override  
		    public void doUpdateVisitedHistory(WebView view, String url,  
		    		boolean isReload) {  
		        super.doUpdateVisitedHistory(view, url, isReload);  
		    } 
		    
		    public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
		    	super.onReceivedError(view, errorCode, description, failingUrl);
				// After a load error, any loading still in progress is stopped.
				view.stopLoading();
			}
		    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Every SSL error cancels the load, so a page with a certificate error is not
				// shown.
				handler.cancel();
		    }
		 });
          
        webView.setWebChromeClient(new WebChromeClient() {  
            public void onProgressChanged(WebView view, int newProgress) {  
                 // Progress is logged only once it reaches 100.
                 if (newProgress == 100) {  
                     Log.i("打印日志", "加载完成");
                 }  
            }  
       }); 
		
		// Settings, the bridge and both clients are in place before this load, so the page's first
		// scripts can already call yjbridge.
		webView.loadUrl("https://game-host.example/index.html?plat=yijie");
		
	}
	
	/**
	 * 按下返回键的处理
	 */
	@Override
	public void onBackPressed() {
		// The SDK decides whether to exit. onSDKExit finishes only when isExit is true; otherwise
		// this activity shows its own dialog.
		SFOnlineHelper.exit(this, new SFOnlineExitListener() {

			@Override
			public void onSDKExit(boolean isExit) {
				if (isExit) {
					MainActivity.this.finish();
				}
			}

			@Override
			public void onNoExiterProvide() {
				// The dialog has only an exit button, so dismissing it leaves the activity
				// running.
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("确认退出?");
				builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MainActivity.this.finish();
					}
				});
				builder.show();
			}
		});
	}
	
	
	
	/**
	 * 初始化类，用于与HTML标签进行交互，非UI调用类
	 */
	private final class WebBridgeClass{
		
// 		调用登录功能
		@JavascriptInterface
		public void login(){
			// self is the activity set in onCreate; bridge methods may run off the UI thread, so
			// they use this field.
			SFOnlineHelper.login(self, "login");
		}
		
// 		调用支付功能
		@JavascriptInterface
		public void payItem(String amount, String pName, String count, String cpOrder) {
			// amount and count must be decimal integer strings, such as "600" and "1"; any other
			// value makes Integer.valueOf throw NumberFormatException from this call. The pay
			// result callbacks are empty.
			SFOnlineHelper.pay(self, Integer.valueOf(amount), pName, Integer.valueOf(count), cpOrder, "", new SFOnlinePayResultListener() {
				
				@Override
				public void onSuccess(String message) {
				}
				
				@Override
				public void onOderNo(String orderNo) {
				}
				
				@Override
				public void onFailed(String message) {
				}
			});
		}
		@JavascriptInterface
		public void uploadRoleData(String type, String GuildId, String GuildName,
				String powerId, String serverId){
			// String concatenation turns a null GuildName or powerId into the text "null" rather
			// than passing null.
			SFOnlineHelper.setRoleData(self, type, GuildId, "" + GuildName, "" + powerId, serverId);
		}
		
		@JavascriptInterface
		public void updateRoleData(String dataType, String roleId, String roleName, String roleLevel,
				String serverId, String serverName, String balance, String vip, String partyName, String roleCTime, String roleLevelMTime){
			
			// serverId and serverName are stored under the keys zoneId and zoneName.
			JSONObject data = new JSONObject();
			try {
				data.put("roleId", roleId);
				data.put("roleName", roleName);
				data.put("roleLevel", roleLevel);
				data.put("zoneId", serverId);
				data.put("zoneName", serverName);
				data.put("balance", balance);
				data.put("vip", vip);
				data.put("partyName", partyName);
				data.put("roleCTime", roleCTime);
				data.put("roleLevelMTime", roleLevelMTime);
			} catch (JSONException e) {
				// If a put fails, the partly filled object is still sent below.
				e.printStackTrace();
			}
														  
			// dataType 1 sends "createrole", 2 sends "levelup" and 3 sends "enterServer". Any
			// other number sends nothing, and a non-numeric value throws.
			if (Integer.valueOf(dataType)==1) {
				SFOnlineHelper.setData(self, "createrole", data.toString());
			}else if (Integer.valueOf(dataType)==2){
				SFOnlineHelper.setData(self, "levelup", data.toString());
			}else if (Integer.valueOf(dataType)==3){
				SFOnlineHelper.setData(self, "enterServer", data.toString());
			}
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		 
		webView = findViewById(R.id.wb);
		
		// The SDK is started before the listener is registered and before the page can call the
		// bridge.
		SFOnlineHelper.onCreate(this);
		
// 		SDK所有接口需设置self，用于返回回调函数
		self = this;
		
// 		初始化控制
		this.initView();
		this.initListener(); 

	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed first, then the activity, then the SDK.
		webView.destroy();
		super.onDestroy();
		SFOnlineHelper.onDestroy(this);
	}

	/**
	 * Each lifecycle callback below calls the activity version first, then the matching
	 * SFOnlineHelper method.
	 */
	@Override
	public void onPause() {
		super.onPause();
		SFOnlineHelper.onPause(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		SFOnlineHelper.onResume(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(this);
	}



}
