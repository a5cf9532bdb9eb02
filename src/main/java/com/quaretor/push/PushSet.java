/*
 * A lazily created singleton that keeps only the application context, so the caller's activity is
 * not held. setAlias registers the given alias with the push agent under one fixed alias type.
 */
package com.quaretor.push;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * 推送设置：登录后以昵称为别名注册到友盟推送
 */
public class PushSet {
	private static PushSet instance;
	private Context context;

	private PushSet(Context context) {
		this.context = context.getApplicationContext();
	}

	public static PushSet getInstance(Context context) {
		if (instance == null) {
			instance = new PushSet(context);
		}
		return instance;
	}

	public void setAlias(String alias) {
		PushAgent.getInstance(context).setAlias(alias, "quaretor");
	}
}
