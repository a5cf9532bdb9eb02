/*
 * Makes blocking HTTP calls and turns their responses into strings. getRequest opens a GET on an
 * address passed through ServerUrl.local and returns the open response stream.
 * getResponseInformation then reads that stream fully into a String and closes it. postRequest
 * sends form-encoded parameters and returns the trimmed body. Caught failures are printed or
 * logged, not rethrown: getRequest and postRequest return null, and getResponseInformation returns
 * an empty string.
 */
package com.quaretor.net;

import com.quaretor.util.MyLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class ConnectionNet {

	public static InputStream getRequest(String path) {
		
		MyLog.i("JM", "发送get请求进行请求version.xml");
		MyLog.i("JM", "发送get请求进行请求version.xml的path:" + path);
		try {
			// The address goes through ServerUrl.local, so a set gateway property redirects it;
			// postRequest uses its address unchanged.
			URL url = new URL(ServerUrl.local(path));
			HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
			// The 5000 ms limit applies to connecting only; no read timeout is set.
			httpConn.setConnectTimeout(5000);
			httpConn.setRequestMethod("GET");
			// Any status but 200 falls through to the null return, and the caller never sees the
			// status code.
			if (httpConn.getResponseCode() == 200) {
				InputStream inputStream = httpConn.getInputStream();
				
				MyLog.i("JM", "发送get请求进行请求version.xml：return inputStream：" + inputStream);
				return inputStream;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		MyLog.i("JM", "发送get请求进行请求version.xml：return null：");
		return null;
	}

	/**
	 * 发送post请求
	 * 
	 * @param request_url
	 *            请求链接
	 * @param post_parameters
	 *            请求参数
	 * @return 响应内容，失败时为 null
	 */
	public static String postRequest(String request_url, List<NameValuePair> post_parameters) {

		String request_result = null;

		HttpPost httpRequest = new HttpPost(request_url);
		// Each call makes a fresh client, and the finally block shuts its connection manager down
		// whether the request succeeded or failed.
		DefaultHttpClient httpclient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(post_parameters,
					"UTF-8"));
			// A 2000 ms connect timeout, shorter than getRequest's 5000 ms.
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 2000);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// A non-200 status leaves the result null, the same as an exception does.
			if (statusCode == 200) {
				request_result = EntityUtils.toString(
						httpResponse.getEntity(), "utf-8").trim();
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		MyLog.d("ConnectionNet", "result:"+request_result);
		return request_result;
	}

	/**
	 * 读取响应信息
	 * 
	 * @param in
	 *            输入流
	 * @return 响应的数据
	 */
	public static String getResponseInformation(InputStream in) {
		// A null stream, such as getRequest's failure result, yields "" rather than null.
		if (in == null)
			return "";
		String request_result = "";

		/* 读取响应体 */
		BufferedInputStream buffIn = null;
		ByteArrayOutputStream content = null;
		byte[] sBuffer = new byte[512];
		int len = 0;
		buffIn = new BufferedInputStream(in);

		content = new ByteArrayOutputStream();

		// A read error is swallowed and "" is returned, because the String is built only after the
		// loop ends.
		try {
			while ((len = buffIn.read(sBuffer)) != -1) {
				content.write(sBuffer, 0, len);
			}
			// Decodes with the platform default charset, whereas postRequest decodes as UTF-8.
			request_result = new String(content.toByteArray());
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		} finally {
			try {
				in.close();
				content.close();
			} catch (IOException e) {
				MyLog.d("ConnectionNet", e.getMessage());
			}
		}
		MyLog.d("ConnectionNet", "request_result: " + request_result);
		return request_result;
	}

	/**
	 * 未实现，始终返回 null
	 * 
	 * @param message
	 *            参数信息
	 * @return null
	 */
	public static List<NameValuePair> buildRequestParams(String message) {

		return null;
	}

}
