/*
 * Loads remote images into ImageViews through one Volley queue built on the application context.
 * display shows the placeholder, cancels any earlier request still pending for the same view, and
 * queues a size-limited image request. Its success or error callback clears the pending entry
 * before updating the view. The pending map is what lets a later call for a view replace an
 * earlier one.
 */
package com.quaretor.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.quaretor.net.ServerUrl;
import com.quaretor.util.MyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载：先显示占位图，后台取图，成功显示图片，失败显示 errorRes。
 * cache 为 false 时不经过缓存（验证码每次都不同）。
 */
public class MyImageLoader {
	private static MyImageLoader instance;
	private RequestQueue queue;
	/** 每个 ImageView 进行中的请求：再次加载时取消前一个，旧图（如旧验证码）不会覆盖新图 */
	private Map<ImageView, Request<?>> pending = new HashMap<ImageView, Request<?>>();

	private MyImageLoader(Context context) {
		queue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static MyImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new MyImageLoader(context);
		}
		return instance;
	}

	public void display(final ImageView iv, int placeholderRes, final int errorRes, final String url, int w, int h, boolean cache) {
		Request<?> last = pending.remove(iv);
		if (last != null) {
			last.cancel();
		}
		if (placeholderRes != 0) {
			iv.setImageResource(placeholderRes);
		}
		// w and h cap the decoded size with CENTER_INSIDE scaling. RGB_565 drops alpha and uses 2
		// bytes per pixel instead of ARGB_8888's 4.
		ImageRequest request = new ImageRequest(ServerUrl.local(url), new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				// Removing the entry before drawing means a finished request no longer keeps the
				// view and the request in the map.
				pending.remove(iv);
				iv.setImageBitmap(bitmap);
			}
		}, w, h, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pending.remove(iv);
				MyLog.e("MyImageLoader", url + " " + error);
				if (errorRes != 0) {
					iv.setImageResource(errorRes);
				}
			}
		});
		request.setShouldCache(cache);
		pending.put(iv, request);
		queue.add(request);
	}
}
