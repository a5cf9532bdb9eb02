/*
 * Shows a web page named by intent extras in a WebView and lets the page's JavaScript drive native
 * screens through an object exposed as "Android". onCreate picks the URL, appending the query from
 * gethead to most of them, then configures the WebView with MyWebViewClient for the loading bar
 * and retry layout and MyWebChromeClient for pop-up windows. Page scripts call
 * AndroidAndJsInterface to read login state, open native screens or submit risk-evaluation
 * answers. The network reply arrives in its onSuccess, which either returns the result to the
 * caller or opens a result screen. Back presses walk WebView history first, and onDestroy removes
 * all cookies.
 */
package com.quaretor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONObject;
import com.quaretor.R;
import com.quaretor.modal.RiskEvaluateInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.MyLog;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.util.HashMap;

/**
 * 标题：普通的webview
 *
 */
public class BannerWebActivity extends BaseFragmentActivity implements View.OnClickListener{
	private WebView webView;
	private Intent intent;
	private String targetUrl;
	/**
	 * Read once in onCreate; sendParms, settingAccount and invite_friend use this snapshot, so a
	 * login made while the page is open is not seen there, whereas sendParms3 reads the state
	 * again.
	 */
	private boolean loggedIn;
	private ProgressBar loadingBar;
	private String errorHtml="";
	private TextView retryText;
	private RelativeLayout noDataLayout;
	private ImageView shareIcon;
	/**
	 * Defaults to true when the isShared extra is absent.
	 */
	private boolean shared;//是否能分享
	/**
	 * Defaults to true; onSuccess uses it to choose between setResult and opening
	 * PingGuResultActivity.
	 */
	private boolean backEnabled;//评估完成后是否直接返回结果
	private String contentDetail,picUrl,title;
	/**
	 * Request code for the LoginActivity3 screen started by invite_friend; onActivityResult
	 * matches on it.
	 */
	private int loginRequestCode = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		intent=getIntent();
		title=intent.getStringExtra("title");
		 contentDetail=intent.getStringExtra("contentDetail");
		// The url extra is required: if it is missing, the contains call below throws.
		String intentUrl=intent.getStringExtra("url");
		 picUrl=intent.getStringExtra("picUrl");
		shared=intent.getBooleanExtra("isShared", true);
		backEnabled=intent.getBooleanExtra("isBack", true);
		loggedIn=UserInfoService.getLoginState(this);
		if("示例公司介绍".equals(title)){
			RequestData.getInstance();
	    	PhoneMessageUtil.PushPhoneMessage(BannerWebActivity.this, RequestData.Action.PageTag, "示例公司介绍");
		}
		// URLs containing "hidden" load unchanged, as does one fixed help page; every other URL
		// gets "?" plus gethead's query, e.g. when logged out U becomes
		// U?t=null&u=null&nickname=null&roles=null&hidden=1.
		if (intentUrl.contains("hidden")) {
			targetUrl=intentUrl;
		} else {
			// This branch and the final else build the same URL; they differ only in whether and
			// which page tag is pushed.
			if (intentUrl.contains("https://service.lending.example")) {
				targetUrl=intentUrl+"?"+gethead(this);
			}else {
				if (intentUrl.equals("http://www.chinapnr.com/helpcenter_zfsm.html")) {
					RequestData.getInstance();
			    	PhoneMessageUtil.PushPhoneMessage(BannerWebActivity.this, RequestData.Action.PageTag, "网银充值限额web");
					targetUrl=intentUrl;
				}else {
					targetUrl=intentUrl+"?"+gethead(this);
					RequestData.getInstance();
			    	PhoneMessageUtil.PushPhoneMessage(BannerWebActivity.this, RequestData.Action.PageTag, "首页轮播图web");
				}
			}
		}
		
		

       shareIcon= (ImageView) findViewById(R.id.home_user_icon);
		// The title extra is required as well, since equalsIgnoreCase is called on it.
		if (title.equalsIgnoreCase("项目详情")) {
			setTitleName(title);
			shareIcon.setVisibility(View.GONE);
			shareIcon.setBackgroundResource(R.mipmap.banner_shared);
			
		} else {
			setTitleName(title);
			shareIcon.setVisibility(View.VISIBLE);
			shareIcon.setBackgroundResource(R.mipmap.banner_shared);
			shareIcon.setOnClickListener(this);

		}
		// Runs after the title check and overrides its visibility, so whether the icon shows
		// depends only on the isShared flag.
		if (shared) {
			shareIcon.setVisibility(View.VISIBLE);
			shareIcon.setBackgroundResource(R.mipmap.banner_shared);
			shareIcon.setOnClickListener(this);
			
		}else {
			shareIcon.setVisibility(View.GONE);
			shareIcon.setBackgroundResource(R.mipmap.banner_shared);
		}
		
        OnlyImageBack(this);
        errorHtml="<html><body><h1>Page not find!</h1></body></html>";
        loadingBar=(ProgressBar) findViewById(R.id.loading);
        noDataLayout=(RelativeLayout) findViewById(R.id.nodata);
        retryText=(TextView) noDataLayout.findViewById(R.id.load_retry);
    	// Reloads targetUrl rather than the URL that failed; webView is assigned further down, but
    	// the field is read only at click time, when it is already set.
    	retryText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noDataLayout.setVisibility(View.GONE);
				webView.loadUrl(targetUrl);
			}
		});
     
	
        webView=(WebView) findViewById(R.id.webView);
        // Needed both for the page's calls into the Android object and for the javascript: URLs
        // this class loads to answer them.
        webView.getSettings().setJavaScriptEnabled(true);   //加载javascript,重点
        webView.requestFocus(View.FOCUS_DOWN);  
        webView.getSettings().setDefaultTextEncodingName("UTF-8"); //解决乱码
        // Page scripts reach this object as window.Android; only methods marked
        // @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(new AndroidAndJsInterface(), "Android");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // Together with overview mode below, the page is laid out at its own viewport width and
        // then zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小 
		webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(targetUrl);
        MyLog.e("webView",targetUrl);
		MyLog.e("JM",targetUrl);


	}
	 @Override
		public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_user_icon:
				// Shares targetUrl as built in onCreate, including any query appended by gethead.
				share(targetUrl,picUrl,title,contentDetail);
				break;
			default:
				break;
		}
	 }
	/**
	 * Page scripts call these methods off the UI thread, so those that touch the WebView or the
	 * home tab post their work with runOnUiThread. The same object is the listener for the
	 * risk-evaluation request.
	 */
	public class AndroidAndJsInterface implements RequestListener{
		
		@JavascriptInterface
		public void showToast(String jsA){//这里的名字就是h5通过window.xxx调用的名字
			Log.i("JM","电话加载11111-----参数返回："+jsA);
			Toast.makeText(BannerWebActivity.this, "电话加载11111-----参数返回："+jsA, Toast.LENGTH_LONG).show();
			
		}
		@JavascriptInterface
		public void login_H5(){
			Intent intent =new Intent();
			intent.setClass(BannerWebActivity.this, LoginActivity.class);
			BannerWebActivity.this.startActivity(intent);
		}
		
		@JavascriptInterface
		public void sendParms3(){
			BannerWebActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					// getUrl is read inside the runnable because WebView methods must run on the
					// UI thread; pages whose origin differs from targetUrl get no reply.
					if (!isTargetOrigin(webView.getUrl())) {
						return;
					}
					String PhoneID="Android";
					boolean isLogin = UserInfoService.getLoginState(BannerWebActivity.this);
					JSONObject  jsonObject = new JSONObject();
					jsonObject.put("DRM", UserInfoService.getDRM(BannerWebActivity.this));
					jsonObject.put("_PW", UserInfoService.getPassword(BannerWebActivity.this));
					MyLog.i("JM", "PhoneID:"+PhoneID +"\n"
							+ "&& isLogin："+isLogin);
					webView.loadUrl("javascript:"+"params3"+"('"+PhoneID+"' ,"+isLogin+","+ jsonObject+")");	
				}
			});
		}
		
		@JavascriptInterface
		public void sendParms(){
			BannerWebActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					String PhoneID="Android";
					// E.g. a logged-out session at load time runs params('Android' ,false) in the
					// page.
					webView.loadUrl("javascript:"+"params"+"('"+PhoneID+"' ,"+loggedIn+")");	
				}
			});
		
		}
		//banner页进入投资列表:立即理财
		@JavascriptInterface
		public void investment(){
			BannerWebActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					MyLog.i("JM", "立即投資BannerWebActivity");
					// Depends on HomeActivity still being registered with ActivityManager (done in
					// BaseFragmentActivity.onCreate); finishing this screen then reveals the home
					// screen on its invest tab.
					HomeActivity  tab =  (HomeActivity) ActivityManager.getInstance().getActivity("HomeActivity");
					tab.rb_invest.setChecked(true);
					finish();
				}
			});
		}
		//banner页进入设置页面
		@JavascriptInterface
		public void settingAccount(){
			Intent intent =new Intent();
			// Logged-in users go to settings and this page closes; others are sent to login and
			// this page stays underneath.
			if (loggedIn) {
				intent.setClass(BannerWebActivity.this, SettingActivity.class);
				BannerWebActivity.this.startActivity(intent);
				finish();
			}else {
				intent.setClass(BannerWebActivity.this, LoginActivity.class);
				BannerWebActivity.this.startActivity(intent);
			}
		}
		//banner页进入邀请好友页面
		@JavascriptInterface
		public void invite_friend(){
			MyLog.i("JM", "banner页进入邀请好友BannerWebActivity");
			Intent intent =new Intent();
			// The logged-out path starts login for a result; onActivityResult opens the invite
			// screen when login returns RESULT_OK.
			if (loggedIn) {
				intent.setClass(BannerWebActivity.this, InviteFriendsActivity.class);
				BannerWebActivity.this.startActivity(intent);
				finish();
			}else {
				intent.setClass(BannerWebActivity.this, LoginActivity3.class);
				BannerWebActivity.this.startActivityForResult(intent, loginRequestCode);
			}
		}
		//banner页进入注册界面
		@JavascriptInterface
		public void register_H5(){
			MyLog.i("JM", "banner页进入注册页面BannerWebActivity");
			Intent intent =new Intent();
			intent.setClass(BannerWebActivity.this, RegisterPhoneActivity.class);
			// finish only marks the activity to close, so the startActivity after it still runs.
			finish();
			BannerWebActivity.this.startActivity(intent);
		}
		//风险评估的H5界面：提交按钮

		@JavascriptInterface
		public void sendRiskEvaluate(String result, String qNum) {
			MyLog.e("JM","回传的数据："+ result + "----length:"+ (result == null ? 0 : result.length()));
			if (result == null || "".equals(result)) {
				if (qNum != null && !"".equals(qNum)) {
					toastLong("第" + qNum + "题未回答");
				}
			}else {
				/***提交风险评估的问题答案网络请求**/
				RequestData requestData = RequestData.getInstance();
				requestData.getRiskEvaluate(BannerWebActivity.this,result, this);
			}


        }
		
//清除cookie
		@JavascriptInterface
		private void clearCookie() {
			// Acts only when logged out; on API 21 and later the removal is asynchronous and its
			// outcome is only logged.
			boolean isLogin = UserInfoService.getLoginState(BannerWebActivity.this);
			if (!isLogin) {
				CookieSyncManager.createInstance(BannerWebActivity.this);
				if (Build.VERSION.SDK_INT > 20) {
					CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {  
						@Override  
						public void onReceiveValue(Boolean value) {  
							MyLog.e("JM", "21以上清除cookie结果=="+value);  
						}  
					});  
				}else {
					CookieManager.getInstance().removeAllCookie();
				}
			}
		}

//风险评估的请求接口
		@Override
		public void onSuccess(RequestData.Action method, Object obj) {
			// Only the RiskEvaluate action is handled, and only when the payload is a
			// RiskEvaluateInfo; a resultcode of 0 means success and any other code shows a failure
			// toast.
			switch (method) {
				case RiskEvaluate:
					if (obj != null && obj instanceof RiskEvaluateInfo) {
						loadingBar.setVisibility(View.GONE);
						RiskEvaluateInfo riskEvaluateInfo = (RiskEvaluateInfo) obj;
						if (riskEvaluateInfo.getBody().getResultcode() == 0) {
							MyLog.e("JM","风险评估请求数据");
							Intent intent = new Intent();
							// The level name and description are added only when non-empty, and
							// the whole info object is always attached beside them.
							if (riskEvaluateInfo.getBody().getLevelName() != null
									&& !"".equals(riskEvaluateInfo.getBody().getLevelName())) {
								intent.putExtra("levelName", riskEvaluateInfo.getBody().getLevelName());
							}
							if (riskEvaluateInfo.getBody().getLevelDesc() != null
									&& !"".equals(riskEvaluateInfo.getBody().getLevelDesc())) {
								intent.putExtra("levelDesc", riskEvaluateInfo.getBody().getLevelDesc());
							}
							if ( riskEvaluateInfo != null) {
								intent.putExtra("riskEvaluateInfo", riskEvaluateInfo);
							}
							// Either way the page finishes: with isBack the caller receives
							// RESULT_OK and the intent; otherwise the same extras open the result
							// screen.
							if (backEnabled) {
								BannerWebActivity.this.setResult(RESULT_OK, intent);
							}else {
								intent.setClass(BannerWebActivity.this, PingGuResultActivity.class);
								BannerWebActivity.this.startActivity(intent);
							}
							finish();
						} else {
							toastLong("提交失败，请稍后再试");
						}
					}
					break;
			}
		}

		@Override
		public void onError(RequestData.Action method, Object obj) {

		}
	}
	
    class MyWebViewClient extends WebViewClient{
    	@Override
    	public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
	          handler.cancel();//证书有误时中止加载
	    }
        @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	loadingBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}
       
		/**
		 * Every navigation, whatever its scheme, is loaded again in this same WebView; returning
		 * true drops the original request so it is not loaded twice.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {			
			view.loadUrl(url);		
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {			
			super.onPageFinished(view, url);
		loadingBar.setVisibility(View.GONE);	
		}		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {			
			super.onReceivedError(view, errorCode, description, failingUrl);
			// The retry layout stays visible until the retry text is tapped; a later page finish
			// does not hide it.
			noDataLayout.setVisibility(View.VISIBLE);
		}			
    }
    
    class MyWebChromeClient extends WebChromeClient{
		
    	   @Override
           public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
               WebView childView = new WebView(BannerWebActivity.this);
               WebSettings s = childView.getSettings();
               s.setJavaScriptEnabled(true);
                childView.setWebChromeClient(this);
               WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
               transport.setWebView(childView);
               resultMsg.sendToTarget();
               return true;
           }
		
	}
  
	/**
	 * Whatever the request or result, targetUrl is reloaded afterwards, still with the query built
	 * in onCreate.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == loginRequestCode&& resultCode== RESULT_OK) {
			Intent intent =new Intent(BannerWebActivity.this,InviteFriendsActivity.class);
			startActivity(intent);
			finish();
		}
		webView.loadUrl(targetUrl);
    }

	/**
	 * Both URLs must be non-null; the scheme must match exactly and the host ignoring case. Ports
	 * compare as parsed, and an absent port is -1, so an explicit :443 does not match a URL with
	 * no port even though both mean the same port.
	 */
	private boolean isTargetOrigin(String url) {
		if (url == null || targetUrl == null) {
			return false;
		}
		Uri current = Uri.parse(url);
		Uri target = Uri.parse(targetUrl);
		return current.getHost() != null
				&& TextUtils.equals(current.getScheme(), target.getScheme())
				&& current.getHost().equalsIgnoreCase(target.getHost())
				&& current.getPort() == target.getPort();
	}

	/**
	 * Turns the map's toString form into a query string: {t=abc, u=42} becomes t=abc&u=42. Pairs
	 * follow HashMap iteration order, not insertion order, and a comma or space inside a value is
	 * also turned into & or removed.
	 */
	public static String gethead(Context context){
        String head;
        HashMap<String,String> headMap= new HashMap<String,String>();
        if (UserInfoService.getLoginState(context)) {
        	headMap.put("t", UserInfoService.getUesrT(context));
            headMap.put("u", UserInfoService.getUserId(context));
        	headMap.put("nickname", UserInfoService.getUserName(context));
        	headMap.put("roles","1");
        	headMap.put("hidden","1");
        	
        	MyLog.e("JM", "getHead的值 ： "+headMap.keySet());
        	head=(headMap.toString().replace(",", "&").replace("{", "").replace("}", "").replace(" ", "")).trim();
		}else {
			// The logged-out query keeps the same keys with null values and still sets hidden=1.
			head="t=null&u=null&nickname=null&roles=null&hidden=1";
		}
         return head;
       }

	private void share(String url, String picUrl, String shareTitle, String titleDetail) {
		MyLog.i("JM","BannerWebActivity分享URl ："+url+" &&& 图片地址："+picUrl);
		// ShareSDK is initialised on each share before the share dialog is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(shareTitle);
		oks.setUrl(url);
		// 分享文本，没有详情时使用标题
		oks.setText(TextUtils.isEmpty(titleDetail) ? shareTitle : titleDetail);
		oks.setImageUrl(picUrl);
		// 启动分享GUI
		oks.show(this);
	}

    /**
	 * 友盟统计
	 */
	@Override
	protected void onPause() {
		// Page statistics are keyed by the title extra, so pages with the same title are counted
		// together.
		YouMeng.onPause(this, title);
		super.onPause();
	}

	@Override
	protected void onResume() {
		YouMeng.onResume(this, title);
		super.onResume();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean returnFlag;
        // Back steps through WebView history first and falls back to the normal key handling,
        // which closes the screen, only when no history is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            returnFlag=true;
        } else{ 
        returnFlag=super.onKeyDown(keyCode, event);
        }
        return returnFlag;
    }
    @Override
   protected void onDestroy() {
    	super.onDestroy();
		// Unlike clearCookie, this removes all cookies on every destroy, whatever the login state.
		CookieSyncManager.createInstance(BannerWebActivity.this);
		if (Build.VERSION.SDK_INT > 20) {
			CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {  
		        @Override  
		        public void onReceiveValue(Boolean value) {  
		        	MyLog.e("JM", "21以上清除cookie结果=="+value);  
		        }  
		    });  
		}else {
			CookieManager.getInstance().removeAllCookie();
		}
		
   }
}
