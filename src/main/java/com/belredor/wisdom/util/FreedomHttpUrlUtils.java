/*
 * Each request checks connectivity on the calling thread, then runs the HTTP exchange on a new
 * thread. Every outcome, including no network, is posted to the main looper before the listener
 * sees it, so the callback is never synchronous. The target address is url followed directly by
 * methodName; a GET puts the parameters in the query string, and a POST sends them as a form body.
 * Only HTTP 200 counts as success and delivers the trimmed body; other status codes, I/O failures
 * and no network each get their own event code.
 */
package com.belredor.wisdom.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求：GET(1)/POST(2) 到 地址+方法名，参数为已拼好的 k=v&k=v 字符串。
 * 在后台线程请求，在主线程通过 FreedomHttpListener 回报结果；成功时对象为返回的字符串。
 */
public class FreedomHttpUrlUtils {

	private Context context;
	private int type;
	private String methodName;
	private String parameters;
	private String url;
	private FreedomHttpListener listener;
	/**
	 * Bound to the main looper, so listener calls run on the UI thread no matter which thread
	 * calls report.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public FreedomHttpUrlUtils(Context context, int type, String methodName,
			String parameters, String url, FreedomHttpListener listener) {
		this.context = context;
		this.type = type;
		this.methodName = methodName;
		this.parameters = parameters;
		this.url = url;
		this.listener = listener;
	}

	public void getRequeest() {
		request(false);
	}

	public void postRequest() {
		request(true);
	}

	private void request(final boolean post) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager.getActiveNetworkInfo() == null
				|| !manager.getActiveNetworkInfo().isAvailable()) {
			report(FreedomHttpListener.EVENT_NOT_NETWORD, null);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					// This is plain concatenation: no separator is added between url and
					// methodName.
					String address = url + methodName;
					if (!post && parameters != null && parameters.length() > 0) {
						// The parameters are appended exactly as given, without any encoding.
						address += "?" + parameters;
					}
					conn = (HttpURLConnection) new URL(address).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					if (post) {
						byte[] body = (parameters == null ? "" : parameters).getBytes("UTF-8");
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body);
						out.close();
					}
					// Any code but 200, even another 2xx code, counts as a data error, and the
					// body is not read.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						report(FreedomHttpListener.EVENT_GET_DATA_EEEOR, null);
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) != -1) {
						bytes.write(buf, 0, n);
					}
					in.close();
					report(FreedomHttpListener.EVENT_GET_DATA_SUCCESS,
							bytes.toString("UTF-8").trim());
				} catch (IOException e) {
					LogHelper.e(e.toString());
					report(FreedomHttpListener.EVENT_NETWORD_EEEOR, null);
				} finally {
					if (conn != null) {
						// Runs on every path, including the early return for a bad status.
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	private void report(final int code, final Object obj) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.action(code, obj);
			}
		});
	}
}
