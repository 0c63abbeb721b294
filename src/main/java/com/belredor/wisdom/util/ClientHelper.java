/*
 * Static helpers that call remote methods through WebService: reading the server clock as text,
 * counting a user name in Userinfo and inserting a new user. Each returns null when the service
 * gives no response.
 */
package com.belredor.wisdom.util;

import android.util.Log;

import com.belredor.wisdom.bean.AppConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ClientHelper {

	/**
	 * Estimates current server time: adds local time elapsed since getClientC() to the server time
	 * string getServerC(); for example, 90000 ms elapsed adds 1 minute 30 seconds. Throws
	 * ParseException if the stored string does not match the pattern.
	 */
	public static String getDate(AppConstants apc) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		Long ss=Calendar.getInstance().getTimeInMillis() - apc.getClientC().getTimeInMillis();
		Date d =new Date(df.parse(apc.getServerC()).getTime() + ss);  
		return df.format(d);
	}
	
	public static String getDate(){
		return getDate("yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * Asks the remote GetDateString method to format its own clock, so results follow server time
	 * rather than the device clock.
	 */
	public static String getDate(String format){
		Map<String, Object> param = new HashMap<>();
		param.put("format", format);
		Object result = WebService.getData("GetDateString", param);
		if(result == null){
			Log.i("AAA", "web null");
			return null;
		}
		return result.toString();
	}
	
	/**
	 * Returns a Boolean so null can mean the call failed, separate from false; parseInt throws
	 * NumberFormatException if the reply is not an integer.
	 */
	public static Boolean ExistsUser(String UserName){
		String tsql ="select count(*) from Userinfo where Username='"+ escapeSql(UserName)+"'";
		Map<String, Object> param = new HashMap<>();
		param.put("tsql", tsql);
		LogHelper.i(tsql);
		Object result = WebService.getData("GetScalarNo", param);
		if (result == null) {
			return null;
		}
		LogHelper.i(result.toString());
		return Integer.parseInt(result.toString())> 0;
	}
	
	
	/**
	 * Uses one server date for both date columns and appends it to the service reply as
	 * "reply|date" so callers can split both out.
	 */
	public static String RegisterAndID(String Username,String Email,String Password,String phonenum){
		String date = getDate();
		String tsql = "insert into Userinfo(Userid,Username,Password,Email,zhuceriqi,Shouji,qudao,AlterDate,pID) values('{0}','"+escapeSql(Username)+"','"+escapeSql(Password)+"', '"+escapeSql(Email)+"', '"+date+"','"+escapeSql(phonenum)+"','000078','"+date+"','0008')";
		
		Map<String, Object> param = new HashMap<>();
		param.put("tsql",tsql);
		Object result = WebService.getData("RegisterAndID", param);
		if (result == null) {
			return null;
		}
		return result.toString()+"|"+date;
	}

	// Doubles single quotes so a value cannot leave its SQL string literal
	private static String escapeSql(String value){
		return value == null ? null : value.replace("'", "''");
	}
}
