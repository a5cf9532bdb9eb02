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
	/**
	 * Same host as IMAGEREQUEST, which names port 443 explicitly, so the two strings differ when
	 * compared.
	 */
	public static final String SERVER2 = "https://service.lender.example";

	public static final String statistical = "https://stats.example:8210/dap/";

}
