/*
 * Holds fixed server base addresses and rewrites addresses toward an optional local gateway.
 */
package com.quaretor.net;

public class ServerUrl
{
	/**
	 * WEB服务器
	 */
	public static final String WEB = "https://www.lender.example";
	/**
	 * WAP服务器
	 */
	public static final String WAP = "https://m.lender.example";
	/**
	 * 功能请求
	 */
	public static final String IMAGEREQUEST = "https://service.lender.example:443";
	public static final String SERVER2 = "https://service.lender.example";

	public static final String statistical = "https://stats.example:8210/dap/";

	/**
	 * 本机网关：系统属性 quaretor.gateway（如 http://127.0.0.1:45678）设置时，把 http/https 地址的
	 * scheme+host+port 换成它，路径和查询不变；未设置时原样返回。
	 */
	public static String local(String url) {
		String gateway = System.getProperty("quaretor.gateway");
		if (gateway == null || url == null) {
			return url;
		}
		// 本机网关不收未转义的 { } "（图片地址的 body 参数里有），这里转义
		return url.replaceFirst("^https?://[^/?#]*", java.util.regex.Matcher.quoteReplacement(gateway))
				.replace("{", "%7B").replace("}", "%7D").replace("\"", "%22");
	}

}
