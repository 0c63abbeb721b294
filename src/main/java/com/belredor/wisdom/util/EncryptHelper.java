/*
 * Hashes a string with SHA-256 and returns the digest as one-line Base64, or an empty string if
 * hashing throws.
 */
package com.belredor.wisdom.util;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * 密码单向编码（SHA-256 后 Base64），本地只保存编码结果，不能解码。
 */
public class EncryptHelper {

	public static String EncodeStr(String str) {
		try {
			// Concatenating "" turns a null input into the text "null", and that text is what gets
			// hashed.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest((str + "").getBytes("UTF-8"));
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (Exception e) {
			LogHelper.e(e.toString());
			return "";
		}
	}
}
