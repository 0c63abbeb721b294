/*
 * Checks whether a whole string matches one precompiled email pattern; null gives false.
 */
package com.belredor.wisdom.util;

import java.util.regex.Pattern;

/**
 * 格式校验。
 */
public class RegexHelper {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}
}
