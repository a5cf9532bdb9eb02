/*
 * Sends form POSTs and image fetches on one Volley queue and routes the results to a
 * RequestListener. Call getInstance just before post or ImageRequest: it stores the current
 * context weakly, and that context becomes both the cancellation tag and the context used for
 * reply handling. Each post also records its params and listener by action in requestParams.
 * Replies go to PhoneMessageUtil, then ResponseFactory, then onSuccess. Failures reach onError.
 */
package com.quaretor.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaretor.net.ServerUrl;
import com.quaretor.util.MyLog;
import com.quaretor.util.PhoneMessageUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求（Volley）。post 把参数以表单 POST 到 RequestData.API_URLS 中的地址，
 * 回复先交给 PhoneMessageUtil，再由 ResponseFactory 解析后回调 handler（主线程）。
 * 请求以 getInstance 传入的 context 为 tag，cancelAll(context) 取消该页面的请求。
 */
public class RequestService {
	private static final String TAG = "RequestService";
	/** 交易类请求不能重发：不重试，20 秒超时 */
	private static final int TIMEOUT_MS = 20000;

	private static RequestService instance;
	/**
	 * 每个 action 最近一次发送的参数和回调，FailureLogin 重新登录后据此重发
	 */
	public static Map<RequestData.Action, RequestParam> requestParams = new HashMap<RequestData.Action, RequestParam>();

	private RequestQueue queue;
	private WeakReference<Context> contextRef;

	private RequestService(Context context) {
		queue = Volley.newRequestQueue(context.getApplicationContext());
	}

	/**
	 * 记录当前发起请求的 context，随后的 post 用它作 tag 并解析回复
	 */
	public static RequestService getInstance(Context context) {
		if (instance == null) {
			instance = new RequestService(context);
		}
		// This is overwritten on every call, so a request uses whichever context called
		// getInstance last. The weak reference lets that activity be collected, after which get
		// returns null.
		instance.contextRef = new WeakReference<Context>(context);
		return instance;
	}

	public static void cancelAll(Context context) {
		// getInstance must already have run, because instance is read directly. Only requests
		// tagged with this same context object are cancelled.
		instance.queue.cancelAll(context);
	}

	public void post(final RequestData.Action action, final HashMap<String, String> params, final RequestListener handler) {
		// Read once here so both callbacks use the context that was current when the request was
		// sent, even if another page calls getInstance later.
		final Context ctx = contextRef.get();
		// Keyed by action, so a second post with the same action replaces the first one's params
		// and listener.
		requestParams.put(action, new RequestParam(params, handler));
		String url = ServerUrl.local(RequestData.API_URLS.get(action));
		MyLog.i(TAG, action + " " + url);
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String reply) {
				MyLog.d(TAG, action + " " + reply);
				PhoneMessageUtil.PushPhoneMessage(ctx, action, reply);
				handler.onSuccess(action, ResponseFactory.parseResponse(ctx, action, reply));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				MyLog.e(TAG, action + " " + error);
				handler.onError(action, errorOf(error));
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley form-encodes this map into the POST body.
				return params;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				// 服务端返回 UTF-8，未声明 charset 时不按 ISO-8859-1 解码
				try {
					String reply = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
					return Response.success(reply, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new VolleyError(e));
				}
			}
		};
		send(request, ctx);
	}

	public void ImageRequest(final RequestData.Action action, String url, final RequestListener handler) {
		// Passing 0 for both maximum sizes keeps the bitmap at its full decoded size. That bitmap
		// is the object onSuccess receives.
		ImageRequest request = new ImageRequest(ServerUrl.local(url), new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				handler.onSuccess(action, bitmap);
			}
		}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.onError(action, errorOf(error));
			}
		});
		send(request, contextRef.get());
	}

	/** 有 HTTP 状态码时给状态码，否则给错误本身 */
	private static Object errorOf(VolleyError error) {
		// A 500 reply gives Integer 500. A timeout or connection failure has no networkResponse,
		// so the VolleyError itself is passed on.
		return error.networkResponse != null ? (Object) error.networkResponse.statusCode : error;
	}

	private void send(Request<?> request, Context tag) {
		// The arguments are the timeout, maxRetries 0 and backoff multiplier 1, so a timed-out
		// request goes straight to onError and is not sent again.
		request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
		// Each request passed through here skips the cache, so every call reaches the server.
		request.setShouldCache(false);
		// When the context has been collected the tag is null, and cancelAll for any page will not
		// match this request.
		request.setTag(tag);
		queue.add(request);
	}

	/**
	 * 一次请求的参数和回调
	 */
	public static class RequestParam {
		/**
		 * The map is stored as passed, not copied, so later changes by the caller show up when the
		 * request is resent.
		 */
		private HashMap<String, String> params;
		private RequestListener handler;

		public RequestParam(HashMap<String, String> params, RequestListener handler) {
			this.params = params;
			this.handler = handler;
		}

		public HashMap<String, String> getParams() {
			return params;
		}

		public RequestListener getHandler() {
			return handler;
		}
	}
}
