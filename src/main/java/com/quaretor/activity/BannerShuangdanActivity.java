/*
 * Shows a home carousel page in a WebView. onCreate appends the query string from gethead to the
 * intent's url extra, loads it, and attaches a page client, a chrome client and a JavaScript
 * bridge exposed to the page as Android. The page client toggles the loading bar and the retry
 * layout. The retry button and onActivityResult both reload the stored url. The back key walks the
 * WebView history before leaving the activity.
 */
package com.quaretor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.quaretor.R;
import com.quaretor.request.RequestData;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.MyLog;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.util.HashMap;

/**
 * 首页轮播
 */
public class BannerShuangdanActivity extends BaseFragmentActivity {
	private RelativeLayout noDataLayout;
	private ProgressBar loadingBar;
	private WebView webView;
	private String errorHtml = "";
	/**
	 * Full page address, built once in onCreate from the url extra plus '?' and gethead, so every
	 * later reload reuses the login values read at creation.
	 */
	private String url;
	private Intent intent;
	private TextView retryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		MyLog.e("JM","刷新界面了");
		intent = getIntent();
		String title = intent.getStringExtra("title");
		this.url = intent.getStringExtra("url") + "?" + gethead(BannerShuangdanActivity.this);
		RequestData.getInstance();
		PhoneMessageUtil.PushPhoneMessage(BannerShuangdanActivity.this, RequestData.Action.PageTag, "首页轮播图web");
		setTitleName(title);
		OnlyImageBack(BannerShuangdanActivity.this);
		errorHtml = "<html><body><h1>Page not find!</h1></body></html>";
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		noDataLayout = (RelativeLayout) findViewById(R.id.nodata);
		retryButton = (TextView) noDataLayout.findViewById(R.id.load_retry);
		// The listener reads webView, which is assigned below; clicks can only arrive after
		// onCreate returns, so it is set by then.
		retryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				noDataLayout.setVisibility(View.GONE);
				webView.loadUrl(url);
			}
		});
		webView = (WebView) findViewById(R.id.webView);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置网页编码
		webView.getSettings().setJavaScriptEnabled(true);// 开启JavaScript支持
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.addJavascriptInterface(new AndroidAndJsInterface(),"Android");//javascript调android方法 第二个参数是 名词   在网页中是Android
		webView.loadUrl(url);
		MyLog.e("webView", url);
		MyLog.e("JM", url);
	}
	
	
	/**
	 * Request code for the login screen opened by login_H5; onActivityResult does not check it and
	 * reloads url for any result.
	 */
	private int requestCode = 1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		webView.loadUrl(url);
	}

	@Override
	protected void onPause() {
		YouMeng.onPause(BannerShuangdanActivity.this, "WebActivity");
		super.onPause();
	}

	@Override
	protected void onResume() {
		YouMeng.onResume(BannerShuangdanActivity.this, "WebActivity");
		super.onResume();
	}

	/**
	 * 物理按键响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back first steps through the page history; only when there is none left does the default
		// handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			MyLog.i("JM"," errorCode: "+errorCode+"\n description : "+description+"\n failingUrl : "+failingUrl+"\n view : "+view);
			// Shows the retry layout; its button hides the layout again and reloads url.
			noDataLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancels the load on any certificate error, so such pages are not shown.
			handler.cancel();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loadingBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			loadingBar.setVisibility(View.GONE);
		}

	}

	class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
			WebView newWebView = new WebView(BannerShuangdanActivity.this);
			WebSettings webSettings = newWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			newWebView.setWebChromeClient(this);
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(newWebView);
			resultMsg.sendToTarget();
			return true;
		}
	}

	/**
	 * Builds the query string from the login state. When logged in, the map's toString, such as
	 * {t=a1, u=7, nickname=n, roles=1, hidden=1}, loses its braces and spaces and has each comma
	 * turned into '&', giving t=a1&u=7&nickname=n&roles=1&hidden=1. HashMap fixes no key order,
	 * and commas or spaces inside values are rewritten as well. When logged out, a fixed string
	 * with null values is returned.
	 */
	public static String gethead(Context context){
		HashMap<String, String> hashmap=  new HashMap<String, String>();
		String url="";
		if (UserInfoService.getLoginState(context)){
		hashmap.put("t",UserInfoService.getUesrT(context));
		hashmap.put("u",UserInfoService.getUserId(context));
		hashmap.put("nickname", UserInfoService.getUserName(context));
		hashmap.put("roles", "1");
		hashmap.put("hidden", "1");
		MyLog.e("JM","getHead的值 ： "+hashmap.toString());
		url=  hashmap.toString().replace(",", "&").replace("{", "").replace("}", "").replace(" ", "").trim();
		}else{
			url="t=null&u=null&nickname=null&roles=null&hidden=1";
		}
			
		return url;
	}
	/**
	 * 供网页中的js调用的Android方法，在网页中名为Android
	 * @JavascriptInterface 在Android4.2之后的版本必须加这个注解，js才可以调用到这些方法
	 */
	@SuppressWarnings("unused")
	public class AndroidAndJsInterface{
		
		@JavascriptInterface
		public void showToast(String jsA){
			// Writes the page's argument to the log and shows it in a long toast.
			Log.i("JM", "电话加载11111-----参数返回："+jsA);
			Toast.makeText(BannerShuangdanActivity.this, "电话加载11111-----参数返回："+jsA, Toast.LENGTH_LONG).show();
		}
		@JavascriptInterface
		public void showToast2(String jsA,String json){
			Log.i("JM", "电话加载11111-----参数返回："+jsA+"&& json："+json);
			Toast.makeText(BannerShuangdanActivity.this, "电话加载11111-----参数返回："+jsA+"&& json："+json, Toast.LENGTH_LONG).show();
		}
		@JavascriptInterface
		public void login_H5(){
			toastLong("登录页跳转");
			Intent intent = new Intent();
			intent.setClass(BannerShuangdanActivity.this, LoginActivity3.class);
			intent.putExtra("login_H5", "login_H5");
			startActivityForResult(intent, requestCode);// 跳转到Login界面
		}
		
		//需要回传 参数的方法
		@JavascriptInterface
		public void sendParams(){
			// Bridge calls arrive on a background thread, while loadUrl must run on the UI thread.
			// The page's params function is called with 'Android', the login flag and a JSON
			// object of the DRM and _PW values, for example params('Android' ,true,{...}).
			runOnUiThread(new Runnable() {//在UI线程中调用js
				@Override
				public void run() {
					String PhoneID  = "Android";
					boolean isLogin = UserInfoService.getLoginState(BannerShuangdanActivity.this);
					
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("DRM",UserInfoService.getDRM(BannerShuangdanActivity.this));
					jsonObject.put("_PW",UserInfoService.getPassword(BannerShuangdanActivity.this));

					MyLog.i("JM", "PhoneID:"+PhoneID +"\n&& isLogin："+isLogin);
					String js="javascript:"+"params("+"'"+PhoneID+"'"+" ,"+isLogin+","+jsonObject+")";
					webView.loadUrl(js);
				}
			});
		}
		@JavascriptInterface
		public void investment(){
			// Fetches the HomeActivity registered with ActivityManager, checks its rb_invest
			// button and then finishes this activity, all on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MyLog.i("JM", "立即投资2222222");
					HomeActivity activity = (HomeActivity) ActivityManager.getInstance().getActivity("HomeActivity");
					activity.rb_invest.setChecked(true);	
					finish();
				}
			});
		}
		
	}
}
