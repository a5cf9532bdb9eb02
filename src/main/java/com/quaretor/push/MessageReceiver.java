/*
 * Logs each received broadcast's action and extras under the MessageReceiver tag, and does nothing
 * else with the intent.
 */
package com.quaretor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaretor.util.MyLog;

/**
 * 自定义消息广播（com.hbd.MESSAGE_RECEIVED_ACTION），由 HomeActivity 动态注册，收到后记录消息内容
 */
public class MessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		MyLog.i("MessageReceiver", intent.getAction() + " " + intent.getExtras());
	}
}
