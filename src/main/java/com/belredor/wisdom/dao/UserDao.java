/*
 * Reads and writes the Users table: single-value lookups, existence and count checks, a login
 * check, and inserting a user row. Passwords are stored and compared only after
 * EncryptHelper.EncodeStr, so CheckLogin matches only rows written with the same encoding that Add
 * uses. Each method opens its own helper, runs one statement and closes the cursor and helper
 * before returning.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;

import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.util.EncryptHelper;

public class UserDao {

	MyDBHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = new MyDBHelper(context);
	}

	

	/**
	 * Returns column 0 of the first matching row for the ZhD expression, or "" when no row
	 * matches.
	 */
	public String GetScalarString(String ZhD, String Where) {
		String ReturnStr = "";
		dbHelper.openRead();
		String sql = "select " + ZhD + " from Users " + Where;
		Cursor cursor = dbHelper.Query(sql);
		if (cursor.moveToNext()) {
			ReturnStr = cursor.getString(0);
		}
		cursor.close();
		dbHelper.close();
		return ReturnStr;
	}

	/**
	 * count(*) always yields one row, so the result is true exactly when Users holds at least one
	 * row.
	 */
	public Boolean GetUserCount() {
		Boolean yesornot = false;
		int ReturnStr = 0;
		dbHelper.open();
		String sql = "select count(*) from Users";
		Cursor cursor = dbHelper.Query(sql);

		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			ReturnStr = cursor.getInt(0);
		}

		if (ReturnStr > 0) {
			yesornot = true;
		}
		cursor.close();
		dbHelper.close();
		return yesornot;
	}

	/**
	 * Applies the same count-above-zero test as GetUserCount, restricted by Where appended
	 * verbatim.
	 */
	public Boolean isExsits(String Where) {
		boolean yesornot = false;
		int ReturnStr = 0;
		dbHelper.open();
		String sql = "select count(*) from Users " + Where;
		Cursor cursor = dbHelper.Query(sql);

		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			ReturnStr = cursor.getInt(0);
		}

		if (ReturnStr > 0) {
			yesornot = true;
		}
		cursor.close();
		dbHelper.close();
		return yesornot;
	}

	/**
	 * The name has its quotes doubled, and the password is compared in its encoded form. Because
	 * the test is count above zero, duplicate matching rows still give true.
	 */
	public Boolean CheckLogin(String Username, String Password) {
		Boolean yesornot = false;
		String Str_pwd = EncryptHelper.EncodeStr(Password);
		int ReturnStr = 0;
		dbHelper.open();
		// 转义单引号，防止SQL注入
		String safeName = Username == null ? null : Username.replace("'", "''");
		String Where = "";
		Where = " where YongName='" + safeName + "' and dengluPwd='" + Str_pwd
				+ "'";
		String sql = "select count(*) from Users" + Where;
		Cursor cursor = dbHelper.Query(sql);
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			ReturnStr = cursor.getInt(0);
		}
		if (ReturnStr > 0) {
			yesornot = true;
		}
		cursor.close();
		dbHelper.close();
		return yesornot;
	}

	/**
	 * The row gets bianhao '0001', pdadmin '1', an empty userpic, and fixed literals for
	 * shoujihaoma and both vip columns. "OK" is returned whenever insert returns without throwing.
	 */
	public String Add(String Uname, String EMail, String Pwd, String ServerID,
			String AddDate) {
		// 加密密码
		String Str_pwd = EncryptHelper.EncodeStr(Pwd);
		EncryptHelper.EncodeStr(EMail);
		String phonenum="6KTF2uE1jmw=";
		dbHelper.open();
		// 转义单引号，防止SQL注入
		String safeName = Uname == null ? null : Uname.replace("'", "''");
		String sqlstring = "'0001','" + ServerID + "','" + safeName + "','"
				+ Str_pwd + "','1','','"+phonenum+"','" + AddDate
				+ "','BsSb+FoGaHI=','BsSb+FoGaHI='";

		String sql = "insert into Users(bianhao,ServerID,YongName,dengluPwd,pdadmin,userpic,shoujihaoma,"
				+ "AlterDate,vipdangqianjibie,vipjishi) values("
				+ sqlstring + ")";
		dbHelper.insert(sql);

		dbHelper.close();

		return "OK";
	}
}
