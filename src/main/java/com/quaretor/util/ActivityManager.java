/*
 * A singleton list of live activities in the order they registered. Lookups match on simple class
 * name, so classes with the same simple name in different packages are treated alike. The close
 * methods loop over a copy because they remove entries during the loop, and removing from the list
 * being iterated would throw ConcurrentModificationException.
 */
package com.quaretor.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开页面的登记表（BaseFragmentActivity 在 onCreate/onDestroy 登记、注销），按类的简单名查找、关闭。
 * 关闭时立即注销，随后的 getActivity 不再返回它。
 */
public class ActivityManager {
	private static ActivityManager instance;
	private List<Activity> activities = new ArrayList<Activity>();

	private ActivityManager() {
	}

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 最近打开的同名页面，没有时为 null
	 */
	public Activity getActivity(String name) {
		// Scanning backwards returns the newest match. If HomeActivity is open twice, the instance
		// opened second is returned.
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).getClass().getSimpleName().equals(name)) {
				return activities.get(i);
			}
		}
		return null;
	}

	/**
	 * 关闭并注销同名页面
	 */
	public void closeActivity(String name) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().getSimpleName().equals(name)) {
				// Removing before finish keeps getActivity from returning a page whose onDestroy
				// is still pending. When onDestroy later calls removeActivity, remove just returns
				// false.
				activities.remove(activity);
				activity.finish();
			}
		}
	}

	/**
	 * 同 closeActivity：关闭同名页面并立即从登记表移除
	 */
	public void closeRemoveActivity(String name) {
		closeActivity(name);
	}

	/**
	 * 关闭除 name 以外的所有页面
	 */
	public void closeActivitysNoName(String name) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.getClass().getSimpleName().equals(name)) {
				activities.remove(activity);
				activity.finish();
			}
		}
	}

	/**
	 * 关闭所有页面
	 */
	public void closeActivitys() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		// Cleared after the loop, because finish alone leaves every entry in place until each
		// onDestroy runs.
		activities.clear();
	}

	/**
	 * 关闭所有页面并结束进程（强制更新被拒绝时）
	 */
	public void exit() {
		closeActivitys();
		System.exit(0);
	}
}
