/*
 * Runs one third-party request chosen by the integer extra "from" and shows its page in a WebView.
 * onCreate picks the matching serialized request object and sets the target url. MyTask then posts
 * that object's form fields on a background thread and loads either the returned HTML or a
 * redirect target. Meanwhile pollHandler asks RequestData for the trade status every 1500 ms, and
 * onSuccess turns the first SUCCESS or FAIL answer into a result screen, or a setResult and
 * finish. fromType, url, the request objects and the resultHandled, redirected and polling flags
 * are the state these paths share; onDestroy ends polling.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quaretor.R;
import com.quaretor.activity.Entrance.bean.OpenAccount;
import com.quaretor.activity.Entrance.bean.StartRechargeInfo;
import com.quaretor.modal.QueryTradeStatusInfo;
import com.quaretor.modal.StartBindCardInfo;
import com.quaretor.modal.StartCashAllInfo;
import com.quaretor.modal.StartCashInfo;
import com.quaretor.modal.StartCreditAssignInfo;
import com.quaretor.modal.StartInitiativeTenderInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestData.Action;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * 网页-用于显示从联动返回的字符串
 */
public class WebActivity extends BaseFragmentActivity implements RequestListener
{

    /**
     * Title from the "title" extra; it is shown in the header and passed to YouMeng.onResume and
     * YouMeng.onPause as the page name.
     */
    private String title;
    private String userId;
    /**
     * Value of the "localtion" extra; only the fromType 4 success path reads it, and only the
     * value "homeActivity" changes what it does.
     */
    private String location;
    private Intent intent;
    private WebView webView;
    /**
     * Shown by MyTask.onPreExecute and onPageStarted, hidden by showResult and onPageFinished, so
     * it covers both the form post and each page load.
     */
    private ProgressBar progressBar;
    /**
     * Replaced by a fixed HTML page in onCreate; MyWebViewClient.onReceivedError loads it in place
     * of a page that failed to load.
     */
    private String errorPage = "";
    /**
     * Static, so one value is shared by every instance of this activity and holds whatever the
     * latest onCreate read. It selects the request object, form fields, poll key and result
     * handling. The handled values are 0 to 8 and 15; a missing extra gives 0, the recharge case.
     */
    private static int fromType;// 从那个页面过来
    // 参加传递用
    public StartRechargeInfo umpayStartServiceInfo;
    /**
     * Request objects read from the intent; onCreate fills only the one matching fromType, and
     * types 4, 7, 8 and 15 all share openAccountInfo. The public ones can be read from outside
     * this class.
     */
    public StartCashInfo startCashInfo;
    public StartCashAllInfo startCashAllInfo;
    public StartCreditAssignInfo startCreditAssignInfo;
    private StartInitiativeTenderInfo startInitiativeTenderInfo;
    private StartBindCardInfo startBindCardInfo;
    /**
     * Latest status answer; onSuccess sets it to null before each parse, so it stays null when the
     * answer is not a QueryTradeStatusInfo.
     */
    public QueryTradeStatusInfo queryTradeStatusInfo;
    private OpenAccount openAccountInfo;

    /**
     * While true, each pollHandler tick sends a status query and queues the next tick; onDestroy
     * sets it false.
     */
    private Boolean polling = true;// 检查标识
    /**
     * From the "bindCardisBack" extra, default false. On bind-card success, true opens
     * CardManageActivity and false hands the result back to the caller instead.
     */
    private boolean bindCardBack;// 绑卡成功后是否跳转到银行卡管理

    /**
     * Static target of the form post and base URL for HTML shown from it. Types 2 and 6 take it
     * from getAction(), the others from getUrl(). Because it is static, a type that matches no
     * branch in onCreate keeps the value already held.
     */
    private static String url = "";

    /**
     * 调轮询时用于标识是否已经处理过结果
     */
    private Boolean resultHandled = true;// 防抖动
    /**
     * Written by MyTask.request on the worker thread and read by showResult afterwards. True means
     * result holds a 302 Location value to open; false means it holds an HTML body. Type 2 neither
     * sets nor reads it. For other types, every path that yields a non-empty result sets it first.
     */
    private Boolean redirected = true;// 重定向

    /**
     * Reads every extra before any network work, because MyTask and the first poll both need url
     * and the request object. The chosen branch calls getBody().getPayReqToThird() on the object
     * it just read, so the extra for that type must be present, or the call throws.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.webview );
        intent = this.getIntent();
        userId = UserInfoService.getUserId( this );
        title = intent.getStringExtra( "title" );
        fromType = intent.getIntExtra( "from", 0 );
        location = intent.getStringExtra( "localtion" );
        bindCardBack = intent.getBooleanExtra( "bindCardisBack", false );

        if ( fromType == 0 )// 充值
        {
            umpayStartServiceInfo =
                (StartRechargeInfo) intent.getSerializableExtra( "umpayStartServiceInfo" );
            url = umpayStartServiceInfo.getBody().getPayReqToThird().getUrl();

        }
        else if ( fromType == 6 )// 企业会员购买债权
        {
            startCreditAssignInfo =
                (StartCreditAssignInfo) intent.getSerializableExtra( "startCreditAssignInfo" );
            url = startCreditAssignInfo.getBody().getPayReqToThird().getAction();
        }
        else if ( fromType == 1 )// 个人提现
        {
            startCashInfo = (StartCashInfo) intent.getSerializableExtra( "startCashInfo" );
            url = startCashInfo.getBody().getPayReqToThird().getUrl();
        }
        else if ( fromType == 2 )// 企业提现
        {
            startCashAllInfo = (StartCashAllInfo) intent.getSerializableExtra( "startCashAllInfo" );
            url = startCashAllInfo.getBody().getPayReqToThird().getAction();
        }
        else if ( fromType == 3 )// 主动投标
        {
            startInitiativeTenderInfo =
                (StartInitiativeTenderInfo) intent.getSerializableExtra( "startInitiativeTenderInfo" );
            url = startInitiativeTenderInfo.getBody().getPayReqToThird().getUrl();
        }
        else if ( fromType == 5 )// 绑定银行卡
        {
            startBindCardInfo =
                (StartBindCardInfo) intent.getSerializableExtra( "startBindCardInfo" );
            url = startBindCardInfo.getBody().getPayReqToThird().getUrl();
        }
        else if ( fromType == 15 )// 用户解绑银行卡
        {
            // Unbinding reads its request from the "unBindCardInfo" extra into openAccountInfo,
            // the same field types 4, 7 and 8 fill from their own extras; only one of them runs
            // per instance.
            openAccountInfo = (OpenAccount) intent.getSerializableExtra( "unBindCardInfo" );
            url = openAccountInfo.getBody().getPayReqToThird().getUrl();
        }
        else if ( fromType == 4 )// 开通账户
        {
            openAccountInfo = (OpenAccount) intent.getSerializableExtra( "openAccountInfo" );
            url = openAccountInfo.getBody().getPayReqToThird().getUrl();
        }
        else if ( fromType == 7 )//修改手机号
        {
            openAccountInfo = (OpenAccount) intent.getSerializableExtra( "updateBankPhoneInfo" );
            url = openAccountInfo.getBody().getPayReqToThird().getUrl();
        }
        else if ( fromType == 8 )//修改交易密码
        {
            openAccountInfo = (OpenAccount) intent.getSerializableExtra( "updateTradePassword" );
            url = openAccountInfo.getBody().getPayReqToThird().getUrl();
        }

        setTitleName( title );
        OnlyImageBack( this );
        errorPage = "<html><body><h1>Page not find!</h1></body></html>";
        progressBar = (ProgressBar) findViewById( R.id.loading );
        webView = (WebView) findViewById( R.id.webView );
        // JavaScript is on so the returned page can run its scripts; the default text encoding
        // matches the "utf-8" that showResult passes with inline HTML.
        webView.getSettings().setJavaScriptEnabled( true );
        webView.requestFocus( View.FOCUS_DOWN );
        webView.getSettings().setDefaultTextEncodingName( "UTF-8" );

        // 设置Web视图
        webView.setWebViewClient( new MyWebViewClient() );
        // Link clicks, load errors and page progress go through MyWebViewClient; requests to open
        // a new window go through MyWebChromeClient.
        webView.setWebChromeClient( new MyWebChromeClient() );
        // A wide viewport with overview mode fits a page laid out for a wider screen to the device
        // width.
        webView.getSettings().setUseWideViewPort( true );
        webView.getSettings().setLoadWithOverviewMode( true );

        // MyTask posts the form on a background thread, and the poll below is queued with zero
        // delay, so status queries begin while the post is still in flight. execute() passes no
        // params, and request() does not use them.
        MyTask myTask = new MyTask( progressBar );
        myTask.execute();

        // 启动轮询
        pollHandler.sendEmptyMessageDelayed( 0, 0 );
    }

    /**
     * 接口调用成功
     * 
     * @param method Action调用的接口方法标识
     * @param jsonObj Json解析成的对象
     */
    @Override
    public void onSuccess( Action method, Object jsonObj )
    {

        // Only QueryTradeStatus answers are handled; any other Action falls through the switch. A
        // result code other than 0, or a trade state other than "SUCCESS" or "FAIL", changes
        // nothing, so polling goes on and the next tick asks again.
        switch ( method )
        {
            case QueryTradeStatus:// 交易记录查询
                queryTradeStatusInfo = null;
                if ( jsonObj != null && jsonObj instanceof QueryTradeStatusInfo )
                {
                    queryTradeStatusInfo = (QueryTradeStatusInfo) jsonObj;
                    // Only a result code of 0 lets the trade state JYZT be read; any other code is
                    // treated like a trade that is still pending.
                    if ( queryTradeStatusInfo.getBody().getResultcode() == 0 )
                    { // 交易记录查询成功
                        if ( "SUCCESS".equals( queryTradeStatusInfo.getBody().getTrade().getJYZT() ) )
                        {

                            // resultHandled starts true, meaning not yet handled. The first
                            // SUCCESS or FAIL answer flips it to false. Polls go out every 1500 ms
                            // without waiting for answers, so several answers can arrive after the
                            // first; the flag keeps them from opening a second screen.
                            if ( resultHandled )
                            {
                                resultHandled = false;
                                // Types 0, 1, 2, 3 and 6 open RegisterSuccessActivity with a page
                                // key and close with RESULT_OK. Types 15, 7 and 8, and type 5 when
                                // bindCardBack is false, return their page key to the caller in
                                // the result Intent.
                                if ( fromType == 0 )
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    intent.putExtra( "page", "top_success" );
                                    startActivity( intent );
                                    // setResult comes before finish() so the caller's
                                    // onActivityResult receives RESULT_OK with this close.
                                    setResult( RESULT_OK );
                                    this.finish();
                                }
                                else if ( fromType == 1 )
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    // A SUCCESS trade whose HFFHCWXX text equals "正在处理中" is shown
                                    // with the "trading" page; any other text gives
                                    // "withdraw_success". Type 2 below applies the same rule.
                                    if ( "正在处理中".equals( queryTradeStatusInfo.getBody().getTrade().getHFFHCWXX() ) )
                                    {
                                        intent.putExtra( "page", "trading" );
                                    }
                                    else
                                    {
                                        intent.putExtra( "page", "withdraw_success" );
                                    }
                                    startActivity( intent );
                                    setResult( RESULT_OK );
                                    this.finish();
                                }
                                else if ( fromType == 2 )// 企业提现
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    if ( "正在处理中".equals( queryTradeStatusInfo.getBody().getTrade().getHFFHCWXX() ) )
                                    {
                                        intent.putExtra( "page", "trading" );
                                    }
                                    else
                                    {
                                        intent.putExtra( "page", "withdraw_success" );
                                    }
                                    startActivity( intent );
                                    setResult( RESULT_OK );
                                    this.finish();
                                }
                                else if ( fromType == 3 )
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    intent.putExtra( "page", "invest_success" );
                                    startActivity( intent );
                                    setResult( RESULT_OK );
                                    this.finish();
                                }
                                else if ( fromType == 4 )
                                {
                                    // Looks up the running HomeActivity through ActivityManager
                                    // under the key "HomeActivity" and selects its rb_mine button,
                                    // so that activity must be registered under that key.
                                    HomeActivity ha =
                                        (HomeActivity) ActivityManager.getInstance().getActivity( "HomeActivity" );
                                    ha.rb_mine.setChecked( true );
                                    if ( "homeActivity".equals( location ) ) ha.dismissCashAccountDialog();// 首页升级弹窗发起的激活
                                    this.finish();
                                    toastLong( "开通成功" );

                                }
                                else if ( fromType == 5 )
                                {
                                    // With bindCardBack false the caller gets "bindcard_success"
                                    // through its result. With true, CardManageActivity opens with
                                    // the same key and no result is set, so the caller sees the
                                    // default RESULT_CANCELED.
                                    if ( !bindCardBack )
                                    {
                                        Intent it = new Intent();
                                        it.putExtra( "page", "bindcard_success" );
                                        // The page key travels back in the result Intent, so the
                                        // calling screen decides what to show next.
                                        this.setResult( RESULT_OK, it );
                                        this.finish();
                                    }
                                    else
                                    {
                                        Intent it = new Intent( this, CardManageActivity.class );
                                        it.putExtra( "page", "bindcard_success" );
                                        this.startActivity( it );
                                        this.finish();
                                    }
                                }
                                else if ( fromType == 15 )
                                {
                                    Intent it = new Intent();
                                    it.putExtra( "page", "unbindcard_success" );
                                    this.setResult( RESULT_OK, it );
                                    this.finish();
                                }
                                else if ( fromType == 6 )// 企业会员购买债权确认
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    intent.putExtra( "page", "confirmbuy_success" );
                                    startActivity( intent );
                                    setResult( RESULT_OK );
                                    this.finish();
                                }
                                else if ( fromType == 7 )// 修改手机号
                                {
                                	// Types 7 and 8 return to the caller the same way as
                                	// unbinding: RESULT_OK plus a page key, with no screen opened
                                	// here.
                                	Intent intent = new Intent();
                                    intent.putExtra( "page", "updatePhone_success" );
                                    this.setResult( RESULT_OK, intent );
                                    this.finish();
                                }
                                else if ( fromType == 8 )// 修改交易密码
                                {
                                	Intent intent = new Intent();
                                    intent.putExtra( "page", "updatePwd_success" );
                                    this.setResult( RESULT_OK, intent );
                                    this.finish();
                                }
                            }

                        }
                        else if ( "FAIL".equals( queryTradeStatusInfo.getBody().getTrade().getJYZT() ) )
                        {
                            // Same single-use guard as the SUCCESS branch. Both branches share
                            // resultHandled, so once either answer has been acted on, the other
                            // can no longer open a screen.
                            if ( resultHandled )
                            {
                                resultHandled = false;
                                // The fail keys pair with the success ones. Types 0, 3, 5, 15 and
                                // 6 also pass the HFFHCWXX text as "fail_response". Types 0 to 4
                                // and 6 only start RegisterSuccessActivity here and leave closing
                                // to the code after this block.
                                if ( fromType == 0 )
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    intent.putExtra( "page", "top_fail" );
                                    intent.putExtra( "fail_response",
                                                     queryTradeStatusInfo.getBody().getTrade().getHFFHCWXX() );
                                    startActivity( intent );
                                }
                                else if ( fromType == 1 )
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    intent.putExtra( "page", "withdraw_fail" );
                                    startActivity( intent );
                                }
                                else if ( fromType == 2 )// 企业提现
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    intent.putExtra( "page", "withdraw_fail" );
                                    startActivity( intent );
                                }
                                else if ( fromType == 3 )
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    intent.putExtra( "page", "invest_fail" );
                                    intent.putExtra( "fail_response",
                                                     queryTradeStatusInfo.getBody().getTrade().getHFFHCWXX() );
                                    startActivity( intent );
                                }
                                else if ( fromType == 4 )
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    intent.putExtra( "page", "open_fail" );
                                    startActivity( intent );
                                }
                                else if ( fromType == 5 )
                                {
                                    Intent it = new Intent();
                                    it.putExtra( "page", "bindcard_fail" );
                                    it.putExtra( "fail_response",
                                                 queryTradeStatusInfo.getBody().getTrade().getHFFHCWXX() );
                                    this.setResult( RESULT_OK, it );
                                    this.finish();
                                }
                                else if ( fromType == 15 )
                                {
                                    Intent it = new Intent();
                                    it.putExtra( "page", "unbindcard_fail" );
                                    it.putExtra( "fail_response",
                                                 queryTradeStatusInfo.getBody().getTrade().getHFFHCWXX() );
                                    this.setResult( RESULT_OK, it );
                                    this.finish();
                                }
                                else if ( fromType == 6 )// 企业会员购买债权确认
                                {
                                    Intent intent = new Intent( this, RegisterSuccessActivity.class );
                                    intent.putExtra( "page", "confirmbuy_fail" );
                                    intent.putExtra( "fail_response",
                                                     queryTradeStatusInfo.getBody().getTrade().getHFFHCWXX() );
                                    startActivity( intent );
                                }
                                else if ( fromType == 7 )// 修改手机号
                                {
                                	Intent intent = new Intent();
                                    intent.putExtra( "page", "updatePhone_fail" );
                                    this.setResult( RESULT_OK, intent );
                                    this.finish();
                                }
                                else if ( fromType == 8 )// 修改交易密码
                                {
                                	Intent intent = new Intent();
                                    intent.putExtra( "page", "updatePwd_fail" );
                                    this.setResult( RESULT_OK, intent );
                                    this.finish();
                                }
                            }
                            // This runs on every FAIL response, whether or not it was the first,
                            // so a failed trade always closes this screen. Types 5, 15, 7 and 8
                            // have set their result above, on the first response.
                            if ( !isFinishing() ) setResult( RESULT_CANCELED );
                            // Types 5, 15, 7 and 8 already called finish() above, so the
                            // isFinishing() check skips RESULT_CANCELED for them and keeps their
                            // RESULT_OK data. Types 0 to 4 and 6 arrive here unfinished and close
                            // with RESULT_CANCELED.
                            finish();
                        }
                    }

                }
                break;

        }
    }

    /**
     * 接口调用失败
     * 
     * @param method Action调用的接口方法标识
     * @param errMsg 错误描述信息
     */
    @Override
    public void onError( Action method, Object errMsg )
    {
    }

    /**
     * Appends the form fields for the current fromType to the given list and returns that same
     * list; the list must accept add(). request() ignores the return value and posts its own list.
     * Every branch dereferences its request object, so onCreate must have filled it. A type
     * matching no branch adds nothing, and the post goes out with an empty form.
     */
    public List<NameValuePair> addBasicNameValuePair( List<NameValuePair> nameValuePairs )
    {
        if ( fromType == 0 )
        {// 充值
            // Recharge sends five fields read from getPayReqToThird() plus userDevice "MOBILE".
            // Types 1, 3, 4, 5, 15, 7 and 8 send this same six-field set from their own objects.
            nameValuePairs.add( new BasicNameValuePair( "reqData", umpayStartServiceInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "platformNo", umpayStartServiceInfo.getBody().getPayReqToThird().getPlatformNo() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", umpayStartServiceInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "keySerial", umpayStartServiceInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "serviceName", umpayStartServiceInfo.getBody().getPayReqToThird().getServiceName() ) );
            nameValuePairs.add( new BasicNameValuePair( "userDevice", "MOBILE" ) );

        }
        else if ( fromType == 6 )
        {// 企业会员投资子债权
            // Type 6 sends 19 fields, all copied as strings from getPayReqToThird(), including the
            // order_id that pollHandler later polls with.
            nameValuePairs.add( new BasicNameValuePair( "charset", startCreditAssignInfo.getBody().getPayReqToThird().getCharset() ) );
            nameValuePairs.add( new BasicNameValuePair( "amount", startCreditAssignInfo.getBody().getPayReqToThird().getAmount() ) );
            nameValuePairs.add( new BasicNameValuePair( "mer_id", startCreditAssignInfo.getBody().getPayReqToThird().getMer_id() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", startCreditAssignInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "serv_type", startCreditAssignInfo.getBody().getPayReqToThird().getServ_type() ) );
            nameValuePairs.add( new BasicNameValuePair( "notify_url", startCreditAssignInfo.getBody().getPayReqToThird().getNotify_url() ) );
            nameValuePairs.add( new BasicNameValuePair( "version", startCreditAssignInfo.getBody().getPayReqToThird().getVersion() ) );
            nameValuePairs.add( new BasicNameValuePair( "mer_date", startCreditAssignInfo.getBody().getPayReqToThird().getMer_date() ) );
            nameValuePairs.add( new BasicNameValuePair( "project_id", startCreditAssignInfo.getBody().getPayReqToThird().getProject_id() ) );
            nameValuePairs.add( new BasicNameValuePair( "trans_action", startCreditAssignInfo.getBody().getPayReqToThird().getTrans_action() ) );
            nameValuePairs.add( new BasicNameValuePair( "service", startCreditAssignInfo.getBody().getPayReqToThird().getService() ) );
            nameValuePairs.add( new BasicNameValuePair( "partic_user_id", startCreditAssignInfo.getBody().getPayReqToThird().getPartic_user_id() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign_type", startCreditAssignInfo.getBody().getPayReqToThird().getSign_type() ) );
            nameValuePairs.add( new BasicNameValuePair( "res_format", startCreditAssignInfo.getBody().getPayReqToThird().getRes_format() ) );
            nameValuePairs.add( new BasicNameValuePair( "order_id", startCreditAssignInfo.getBody().getPayReqToThird().getOrder_id() ) );
            nameValuePairs.add( new BasicNameValuePair( "ret_url", startCreditAssignInfo.getBody().getPayReqToThird().getRet_url() ) );
            nameValuePairs.add( new BasicNameValuePair( "partic_acc_type", startCreditAssignInfo.getBody().getPayReqToThird().getPartic_acc_type() ) );
            nameValuePairs.add( new BasicNameValuePair( "partic_type", startCreditAssignInfo.getBody().getPayReqToThird().getPartic_type() ) );
            nameValuePairs.add( new BasicNameValuePair( "sourceV", startCreditAssignInfo.getBody().getPayReqToThird().getSourceV()) );
            
            
		}
        else if ( fromType == 1 )
        {// 个人提现
            nameValuePairs.add( new BasicNameValuePair( "reqData", startCashInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "platformNo", startCashInfo.getBody().getPayReqToThird().getPlatformNo() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", startCashInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "keySerial", startCashInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "serviceName", startCashInfo.getBody().getPayReqToThird().getServiceName() ) );
            nameValuePairs.add( new BasicNameValuePair( "userDevice", "MOBILE" ) );

        }
        else if ( fromType == 2 )
        {// 企业提现
            // Type 2 sends 16 fields; like type 6, it posts to the getAction() url and is polled
            // by order_id.
            nameValuePairs.add( new BasicNameValuePair( "charset", startCashAllInfo.getBody().getPayReqToThird().getCharset() ) );
            nameValuePairs.add( new BasicNameValuePair( "amount", startCashAllInfo.getBody().getPayReqToThird().getAmount() ) );
            nameValuePairs.add( new BasicNameValuePair( "apply_notify_flag", startCashAllInfo.getBody().getPayReqToThird().getApply_notify_flag() ) );
            nameValuePairs.add( new BasicNameValuePair( "mer_id", startCashAllInfo.getBody().getPayReqToThird().getMer_id() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", startCashAllInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "com_amt_type", startCashAllInfo.getBody().getPayReqToThird().getCom_amt_type() ) );
            nameValuePairs.add( new BasicNameValuePair( "notify_url", startCashAllInfo.getBody().getPayReqToThird().getNotify_url() ) );
            nameValuePairs.add( new BasicNameValuePair( "version", startCashAllInfo.getBody().getPayReqToThird().getVersion() ) );
            nameValuePairs.add( new BasicNameValuePair( "mer_date", startCashAllInfo.getBody().getPayReqToThird().getMer_date() ) );
            nameValuePairs.add( new BasicNameValuePair( "user_id", startCashAllInfo.getBody().getPayReqToThird().getUser_id() ) );
            nameValuePairs.add( new BasicNameValuePair( "service", startCashAllInfo.getBody().getPayReqToThird().getService() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign_type", startCashAllInfo.getBody().getPayReqToThird().getSign_type() ) );
            nameValuePairs.add( new BasicNameValuePair( "res_format", startCashAllInfo.getBody().getPayReqToThird().getRes_format() ) );
            nameValuePairs.add( new BasicNameValuePair( "order_id", startCashAllInfo.getBody().getPayReqToThird().getOrder_id() ) );
            nameValuePairs.add( new BasicNameValuePair( "ret_url", startCashAllInfo.getBody().getPayReqToThird().getRet_url() ) );
            nameValuePairs.add( new BasicNameValuePair( "sourceV", startCashAllInfo.getBody().getPayReqToThird().getSourceV() ) );

        }
        else if ( fromType == 3 )
        {// 主动投标
            nameValuePairs.add( new BasicNameValuePair( "reqData", startInitiativeTenderInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "platformNo", startInitiativeTenderInfo.getBody().getPayReqToThird().getPlatformNo() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", startInitiativeTenderInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "keySerial", startInitiativeTenderInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "serviceName", startInitiativeTenderInfo.getBody().getPayReqToThird().getServiceName() ) );
            nameValuePairs.add( new BasicNameValuePair( "userDevice", "MOBILE" ) );

        }
        else if ( fromType == 4 )
        {// 开通账户
            nameValuePairs.add( new BasicNameValuePair( "reqData", openAccountInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "platformNo", openAccountInfo.getBody().getPayReqToThird().getPlatformNo() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", openAccountInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "keySerial", openAccountInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "serviceName", openAccountInfo.getBody().getPayReqToThird().getServiceName() ) );
            nameValuePairs.add( new BasicNameValuePair( "userDevice", "MOBILE" ) );

        }
        else if ( fromType == 5 )
        {// 绑定银行卡
            nameValuePairs.add( new BasicNameValuePair( "reqData", startBindCardInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "platformNo", startBindCardInfo.getBody().getPayReqToThird().getPlatformNo() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", startBindCardInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "keySerial", startBindCardInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "serviceName",
                                                        startBindCardInfo.getBody().getPayReqToThird().getServiceName() ) );
            nameValuePairs.add( new BasicNameValuePair( "userDevice", "MOBILE" ) );

        }
        else if ( fromType == 15 )
        {// 解绑银行卡
            // Types 15, 4, 7 and 8 all read openAccountInfo, which onCreate filled from a
            // different extra for each.
            nameValuePairs.add( new BasicNameValuePair( "reqData", openAccountInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "platformNo", openAccountInfo.getBody().getPayReqToThird().getPlatformNo() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", openAccountInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "keySerial", openAccountInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "serviceName", openAccountInfo.getBody().getPayReqToThird().getServiceName() ) );
            nameValuePairs.add( new BasicNameValuePair( "userDevice", "MOBILE" ) );

        }
        else if ( fromType == 7 )
        {// 修改手机号
            nameValuePairs.add( new BasicNameValuePair( "reqData", openAccountInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "platformNo", openAccountInfo.getBody().getPayReqToThird().getPlatformNo() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", openAccountInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "keySerial", openAccountInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "serviceName", openAccountInfo.getBody().getPayReqToThird().getServiceName() ) );
            nameValuePairs.add( new BasicNameValuePair( "userDevice", "MOBILE" ) );

        }
        else if ( fromType == 8 )
        {// 修改交易密码
            nameValuePairs.add( new BasicNameValuePair( "reqData", openAccountInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "platformNo", openAccountInfo.getBody().getPayReqToThird().getPlatformNo() ) );
            nameValuePairs.add( new BasicNameValuePair( "sign", openAccountInfo.getBody().getPayReqToThird().getSign() ) );
            nameValuePairs.add( new BasicNameValuePair( "keySerial", openAccountInfo.getBody().getPayReqToThird().getReqData() ) );
            nameValuePairs.add( new BasicNameValuePair( "serviceName", openAccountInfo.getBody().getPayReqToThird().getServiceName() ) );
            nameValuePairs.add( new BasicNameValuePair( "userDevice", "MOBILE" ) );

        }
        // The list it was given, now longer by 6, 16 or 19 entries depending on fromType, or
        // unchanged for a type that matched no branch.
        return nameValuePairs;
    }

    /**
     * Pairs with the YouMeng.onResume call in onResume, under the same title.
     */
    @Override
    protected void onPause()
    {
        YouMeng.onPause( WebActivity.this, title );
        super.onPause();
    }

    /**
     * The value from RequestData.getInstance() is not kept; PhoneMessageUtil.PushPhoneMessage is
     * called with Action.PageTag and a fixed label each time the screen resumes.
     */
    @Override
    protected void onResume()
    {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage( this, Action.PageTag, "跳转联动web" );
        YouMeng.onResume( WebActivity.this, title );
        super.onResume();
    }

    /**
     * Back first steps through the WebView's own history. Only when there is none does the default
     * handling run, which closes the activity and so reaches onDestroy and stops polling.
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        if ( (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() )
        {

            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }

    /**
     * Keeps every navigation inside this WebView and drives progressBar from page start and page
     * finish.
     */
    class MyWebViewClient extends WebViewClient
    {
        @Override
        public void onReceivedSslError( WebView view, SslErrorHandler handler, SslError error )
        {
            // Cancelling ends the load whenever the certificate check reports any error, so no
            // page with an SSL error is shown.
            handler.cancel();// 证书校验失败时不继续加载
        }

        /**
         * Lets the default handling run, then loads errorPage as inline HTML in place of the
         * failed page.
         */
        public void onReceivedError( WebView view, int errorCode, String description, String failingUrl )
        {
            // 加载本地错误提示页面
            super.onReceivedError( view, errorCode, description, failingUrl );
            view.loadData( errorPage, "text/html", "UTF-8" );
        }

        public void onPageStarted( WebView view, String url, Bitmap favicon )
        {
            progressBar.setVisibility( View.VISIBLE );
            super.onPageStarted( view, url, favicon );
        }

        /**
         * Loads every link in this same WebView and returns true, so no other app is asked to open
         * it; the new load passes through this client again.
         */
        public boolean shouldOverrideUrlLoading( WebView view, String url )
        {
            view.loadUrl( url );
            return true;
        }

        public void onPageFinished( WebView view, String url )
        {
            super.onPageFinished( view, url );
            progressBar.setVisibility( View.GONE );
        }
    }

    /**
     * Turns off automatic redirects for the client used in request(). Because isRedirectRequested
     * returns false, a 302 answer comes back unchanged and request() reads its Location header
     * itself. getLocationURI is only asked for a target after a redirect is requested, so its null
     * is not used.
     */
    public class MyRedirectHandler implements RedirectHandler
    {

        public boolean isRedirectRequested( HttpResponse httpResponse, HttpContext httpContext )
        {
            return false;
        }

        public URI getLocationURI( HttpResponse httpResponse, HttpContext httpContext )
            throws ProtocolException
        {
            return null;
        }

    }

    /**
     * 处理网页打开新窗口的请求
     */
    class MyWebChromeClient extends WebChromeClient
    {
        /**
         * Creates a fresh WebView with JavaScript on and this same chrome client, so windows
         * opened from it are handled the same way. It hands the view to the requesting page
         * through the WebViewTransport in resultMsg, and sendToTarget completes that handshake.
         * Returning true tells the WebView a window was supplied.
         */
        @Override
        public boolean onCreateWindow( WebView view, boolean isDialog,
                                       boolean isUserGesture, Message resultMsg )
        {
            WebView newWebView = new WebView( WebActivity.this );
            WebSettings webSettings = newWebView.getSettings();
            webSettings.setJavaScriptEnabled( true );

            newWebView.setWebChromeClient( this );

            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView( newWebView );
            resultMsg.sendToTarget();
            return true;
        }
    }

    /**
     * Runs the form post off the main thread. onPreExecute and onPostExecute run on the main
     * thread, so only they touch the views. The task reads the outer fromType and url and writes
     * redirected for showResult to read.
     */
    private class MyTask extends AsyncTask<String, Integer, String>
    {
        private ProgressBar progressBar;

        public MyTask( ProgressBar mLoading )
        {
            this.progressBar = mLoading;
        }

        /**
         * Shows progress before the post starts; showResult hides it again whatever the outcome.
         */
        @Override
        protected void onPreExecute()
        {
            this.progressBar.setVisibility( View.VISIBLE );
        }

        @Override
        protected String doInBackground( String... params )
        {
            // Runs on the worker thread; params is empty because execute() was called without
            // arguments.
            return request( params );
        }

        @Override
        protected void onProgressUpdate( Integer... values )
        {
            updateProgress( values );
        }

        @Override
        protected void onPostExecute( String result )
        {
            // Called on the main thread once request() returns, so showResult may safely use
            // webView and progressBar.
            showResult( result );

        }

        /**
         * Builds a UTF-8 url-encoded form from addBasicNameValuePair and posts it to url.
         * BasicResponseHandler throws for any status of 300 or above, so such answers end with an
         * empty result, like every other exception here.
         */
        protected String request( String... params )
        {
            String result = "";
            HttpClient client = null;
            try
            {
                if ( 2 == fromType )
                {
                    List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                    addBasicNameValuePair( params1 );
                    // Type 2 uses a plain DefaultHttpClient with its default redirect handling and
                    // reads the answer as a body only.
                    HttpClient httpclient = new DefaultHttpClient();
                    client = httpclient;
                    HttpPost httppost = new HttpPost( url ); // 设置请求地址
                    httppost.setEntity( new UrlEncodedFormEntity( params1, HTTP.UTF_8 ) );

                    HttpResponse response = httpclient.execute( httppost );
                    BasicResponseHandler handler = new BasicResponseHandler();
                    result = handler.handleResponse( response );
                }
                else
                {
                    List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                    addBasicNameValuePair( params1 );
                    DefaultHttpClient httpclient = new DefaultHttpClient();
                    client = httpclient;

                    // With this handler the client does not follow a 302 itself, so the response
                    // reaches the status check below.
                    httpclient.setRedirectHandler( new MyRedirectHandler() );// 不使用重定向
                    HttpPost httppost = new HttpPost( url ); // 设置请求地址
                    httppost.setEntity( new UrlEncodedFormEntity( params1, HTTP.UTF_8 ) );

                    HttpResponse response = httpclient.execute( httppost );
                    // The status code is compared as text. Only exactly 302 counts as a redirect;
                    // a 301, 303 or 307 goes to BasicResponseHandler, which throws, so the result
                    // stays empty.
                    String httpResultCode = String.valueOf( response.getStatusLine().getStatusCode() );

                    // 如果状态码为302,就判断为重定向,从Header中取出 地址执行重定向操作
                    if ( "302".equals( httpResultCode ) )
                    {
                        // If the 302 carries no Location header, head is null and getValue throws
                        // into the catch below. The empty result then stops showResult from
                        // reading this flag.
                        redirected = true;
                        Header head = response.getFirstHeader( "Location" );
                        result = head.getValue();
                    }
                    else
                    {
                        redirected = false;
                        BasicResponseHandler handler = new BasicResponseHandler();
                        result = handler.handleResponse( response );
                    }
                }
            }
            catch ( Exception e )
            {
                // Any exception leaves result as "", which showResult reports as a failed request.
                Log.e( "WebActivity", "form post failed", e );
            }
            finally
            {
                // client is null only when the failure came before a client was made; in every
                // other case, success or failure, shutdown releases its connections.
                if ( client != null )
                {
                    client.getConnectionManager().shutdown();
                }
            }
            return result;
        }

        protected void updateProgress( Integer... progresses )
        {
        }

        /**
         * Type 2 answers and non-redirect answers are shown as HTML with url as the base, so
         * relative links and resources in the page resolve against the post target. A redirect
         * answer is opened as a URL.
         */
        protected void showResult( String result )
        {

            // An empty result means the request failed or returned no body. Nothing is loaded and
            // the failure is shown.
            this.progressBar.setVisibility( View.GONE );
            if ( !result.equals( "" ) )
            {
                if ( 2 == fromType )
                {
                    // Type 2 always shows the answer as HTML; it never treats it as a redirect.
                    webView.loadDataWithBaseURL( url, result, "text/html", "utf-8", null );
                }
                else
                {
                    if ( redirected )
                    {
                        // Uses the first 25 characters of url as a prefix, so url must be at least
                        // that long. For example, with prefix P, a Location "P/next" contains P
                        // and is loaded as given; "/next" does not, and is loaded as P + "/next".
                        if ( result.contains( url.substring( 0, 25 ) ) )
                        {
                            webView.loadUrl( result );
                        }
                        else
                        {
                            webView.loadUrl( url.substring( 0, 25 ) + result );
                        }
                    }
                    else
                    {
                        // Logs the whole returned page under the tag "JM" before showing it.
                        Log.e( "JM", "请求结果：" + result );
                        webView.loadDataWithBaseURL( url, result, "text/html", "utf-8", null );
                    }
                }
            }
            else
            {
                toastShort( "网络请求失败，请稍后重试" );
            }
        }
    }

    /**
     * removeMessages drops the queued tick. polling=false stops any tick still delivered from
     * querying or queuing another, so no new status query is sent after the activity is gone.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        pollHandler.removeMessages( 0 );
        polling = false;// 结束查询交易结果

    }

    /**
     * <p>
     * 轮询处理器
     * </p>
     * <p>
     * 每个一段时间查看一下交易结果，并根据结果返回/跳转 注意:该处理器必须启动才能生效，终止轮询请把polling标识置为false
     * </p>
     */
    Handler pollHandler = new Handler()
    {
        // Runs on the main thread, because the Handler is created without a Looper while the
        // activity is built. Each tick queries the status for the current fromType. Types 2 and 6
        // poll by getPayReqToThird().getOrder_id(), the rest by getBody().getRequestNo(). A failed
        // query ends in onError, which does nothing, so the next tick simply asks again.
        public void handleMessage( Message msg )
        {
            // A null request object skips the query but not the rescheduling below, so the loop
            // keeps ticking without sending anything.
            if ( (fromType == 0) && polling )
            {// 充值
                if ( umpayStartServiceInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                                                                umpayStartServiceInfo.getBody().getRequestNo(),
                                                                WebActivity.this );
                }
            }
            else if ( (fromType == 6) && polling )
            {// 企业会员购买投资子债权
                if ( startCreditAssignInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                    		startCreditAssignInfo.getBody().getPayReqToThird().getOrder_id(),
                                                                WebActivity.this );
                }

			}
            else if ( (fromType == 1) && polling )
            {// 个人提现
                if ( startCashInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                                                                startCashInfo.getBody().getRequestNo(),
                                                                WebActivity.this );
                }
            }
            else if ( (fromType == 2) && polling )
            {// 企业提现
                if ( startCashAllInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                                                                startCashAllInfo.getBody().getPayReqToThird().getOrder_id(),
                                                                WebActivity.this );
                }
            }
            else if ( (fromType == 3) && polling )
            {// 主动投标
                if ( startInitiativeTenderInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                                                                startInitiativeTenderInfo.getBody().getRequestNo(),
                                                                WebActivity.this );
                }
            }
            else if ( (fromType == 5) && polling )
            {// 绑银行卡
                if ( startBindCardInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                                                                startBindCardInfo.getBody().getRequestNo(),
                                                                WebActivity.this );
                }
            }
            else if ( (fromType == 15) && polling )
            {// 解绑
                if ( openAccountInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                                                                openAccountInfo.getBody().getRequestNo(),
                                                                WebActivity.this );
                }
            }
            else if ( (fromType == 4) && polling )
            {// 开通账户
                if ( openAccountInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                                                                openAccountInfo.getBody().getRequestNo(),
                                                                WebActivity.this );
                }
            }
            else if ( (fromType == 7) && polling )
            {// 修改手机号
                if ( openAccountInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                                                                openAccountInfo.getBody().getRequestNo(),
                                                                WebActivity.this );
                }
            }
            else if ( (fromType == 8) && polling )
            {// 修改交易密码
                if ( openAccountInfo != null )
                {
                    RequestData.getInstance().QueryTradeStatus( WebActivity.this,
                                                                openAccountInfo.getBody().getRequestNo(),
                                                                WebActivity.this );
                }
            }
            // The next tick is queued here without waiting for an answer. Starting at 0 ms,
            // queries go out at 0, 1500, 3000 and 4500 ms, four in the first five seconds, whether
            // or not earlier ones have answered.
            if ( polling )
                pollHandler.sendEmptyMessageDelayed( 0, 1500 );
        };
    };
}
