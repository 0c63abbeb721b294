/*
 * String tags for add, update and delete record operations.
 */
package com.belredor.wisdom.util;

public class TBDataType {
	public static String addString ="Add";
	public static String updateString ="Update";
	public static String delString ="Delete";
}
