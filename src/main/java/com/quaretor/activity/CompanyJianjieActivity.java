package com.quaretor.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaretor.R;

/**
 * A web page inside the app: its callers pass the page title ("title") and address ("url").
 */
public class CompanyJianjieActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_company_jianjie);
		setTitleName(getIntent().getStringExtra("title"));
		OnlyImageBack(this);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
