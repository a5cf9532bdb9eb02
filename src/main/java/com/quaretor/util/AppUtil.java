/*
 * Static helpers around the package manager: permission checks, manifest meta-data and version
 * lookups, installing a downloaded APK, and detecting an app by package name. Each one reads
 * through the given context and none keeps state.
 */
package com.quaretor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 应用信息、权限、安装包相关
 */
public class AppUtil {

	public static boolean checkPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 清单中 application 的 meta-data（如 UMENG_CHANNEL）
	 */
	public static String getAppMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Returns null when the app has no meta-data bundle, when the key is absent or not a
			// string, or when its own package is not found.
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
		// Throws instead of returning a default, so callers must handle NameNotFoundException.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	/**
	 * 安装下载的 apk。7.0 起通过 FileProvider（<包名>.fileprovider）授权给安装器
	 */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed because the context may not be an activity, and starting an activity from a
		// non-activity context without a new task throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * chmod 777
	 */
	public static void setPermission(String path) {
		try {
			Runtime.getRuntime().exec("chmod 777 " + path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否安装了微信
	 */
	public static boolean isWeixinAvilible(Context context) {
		// Scans every installed package for an exact name match. An empty list gives false.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo info : packages) {
			if ("com.tencent.mm".equals(info.packageName)) {
				return true;
			}
		}
		return false;
	}
}
