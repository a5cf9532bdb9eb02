/*
 * Application subclass whose only member exposes the shared UserInfo instance.
 */
package com.quaretor.app;

import android.app.Application;

import com.quaretor.modal.UserInfo;

/**
 * Application（清单中的 .app.UmpApp）。启动时无需额外初始化：请求队列、图片加载在首次使用时创建，
 * 友盟统计从清单读取配置。
 */
public class UmpApp extends Application {

	/**
	 * 进程内唯一的用户信息，与 UserInfo.getInstance() 是同一个对象
	 */
	public static UserInfo getUserInfo() {
		// Delegates to UserInfo.getInstance on every call; nothing is cached here.
		return UserInfo.getInstance();
	}
}
