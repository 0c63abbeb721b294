/*
 * Sends info and error messages to android.util.Log under one fixed tag.
 */
package com.belredor.wisdom.util;

import android.util.Log;

/**
 * 日志输出，统一使用标签"AAA"。
 */
public class LogHelper {

	private static final String TAG = "AAA";

	public static void i(String msg) {
		// Appending "" turns a null message into the text "null".
		Log.i(TAG, msg + "");
	}

	public static void e(String msg) {
		Log.e(TAG, msg + "");
	}
}
