/*
 * Handles a push-notification click by logging it, launching SplashActivity and finishing itself,
 * so the splash screen is what the user sees; pushed message bodies are only logged.
 */
package com.quaretor.push;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.quaretor.activity.SplashActivity;

import androidx.annotation.NonNull;

import util.LogUtil;

public class MiPushActivity extends UmengNotifyClickActivity {
    public static final String TAG = "MiPushActivity";
    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.print("JM", "MIPUSH");
        Intent intent=new Intent(MiPushActivity.this,SplashActivity.class);
        startActivity(intent);
        // Finishing right away keeps this pass-through activity off the back stack.
        MiPushActivity.this.finish();
    }

    @Override
    public void onMessage(Intent intent){
        super.onMessage(intent);
        String response = intent.getStringExtra("body");
        LogUtil.log(TAG,"MiPushActivity-onMessage的initent数据解析:"+response);
    }
}
