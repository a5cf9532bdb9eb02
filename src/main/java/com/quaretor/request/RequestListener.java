package com.quaretor.request;

/**
 * 请求回调。onSuccess 收到 ResponseFactory 解析出的对象（解析失败或登录失效时为 null），
 * onError 收到 HTTP 状态码或网络错误。
 */
public interface RequestListener {

	void onSuccess(RequestData.Action method, Object object);

	void onError(RequestData.Action method, Object object);
}
