/*
 * Downloads an update package to external storage while advancing a ProgressDialog, and fetches
 * version info through ConnectionNet and UpdataInfoParser. Both methods do blocking network I/O.
 */
package com.quaretor.appupdate;

import android.app.ProgressDialog;
import android.os.Environment;

import com.quaretor.net.ConnectionNet;
import com.quaretor.net.ServerUrl;
import com.quaretor.service.UpdataInfoParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 新版本下载与版本信息获取（在子线程调用）
 */
public class DownLoadManager {
	/** 与 CheckAppUpdateService 中的地址相同 */
	private static final String VERSION_URL = "https://www.updates.example/version.xml";

	/**
	 * 下载 apk 到 <外部存储>/hdb/hbd.apk，同时更新进度条
	 */
	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(ServerUrl.local(path)).openConnection();
		conn.setConnectTimeout(5000);
		// The maximum comes from Content-Length, which is -1 when the server does not send it.
		pd.setMax(conn.getContentLength());
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = conn.getInputStream();
			File dir = new File(Environment.getExternalStorageDirectory(), "hdb");
			dir.mkdirs();
			File file = new File(dir, "hbd.apk");
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			int total = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// Progress is the running byte count; for example, after two full reads it is
				// 8192.
				pd.setProgress(total);
			}
			fos.close();
			// Setting fos to null after the explicit close stops the finally block from closing it
			// again. A failure in that close propagates instead of being swallowed.
			fos = null;
			return file;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignored) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
			conn.disconnect();
		}
	}

	/**
	 * 获取服务器上的版本信息，失败返回 null
	 */
	public static UpdataInfo getVersion() {
		try {
			InputStream is = ConnectionNet.getRequest(VERSION_URL);
			return UpdataInfoParser.getUpdataInfo(is);
		} catch (Exception e) {
			e.printStackTrace();
			// Any network or parse failure is logged and turned into null, so callers must check
			// for null.
			return null;
		}
	}
}
