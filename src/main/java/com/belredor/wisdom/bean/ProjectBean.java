/*
 * Static values shared across the app: a user ID that starts empty and can be reassigned, fixed
 * code strings, add, update and delete operation names, and two service base URLs.
 */
package com.belredor.wisdom.bean;

public class ProjectBean{
	
	public static  String Userid = "";
	
	public static  final String PID = "0008";
	public static  final String QUDAO = "000078";
	
	public static  final String Add="Add";
	public static  final String Update="Update";
	public static  final String Delete="Delete";
	
	public static  final String UrlStart="http://www.service.example:9875/Home/";
	public static  final String UrlUpdate="http://www.service.example:9875/";
	
}
