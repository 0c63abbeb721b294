/*
 * Reads and updates the Boss table: a gesture password, a sync date and a sync counter. Each
 * method opens the helper, runs one statement and closes it. The updates carry no where clause, so
 * they change every row in Boss.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;

import com.belredor.wisdom.db.MyDBHelper;

/**
 * Boss表数据库操作类
 */
public class BossDao {
	MyDBHelper dbHelper;
	
	public BossDao(Context context){
		dbHelper=new MyDBHelper(context);
	}
	
	/**更新手势密码**/
	public void setHandPassword(String handpwd){
		dbHelper.open();
		String sql="update Boss set HandPassword='"+handpwd+"'";
		dbHelper.insert(sql);
		dbHelper.close();
	}
	
	/**获取手势密码**/
	public String GetScalarHandPwd(){
		// An empty where reads HandPassword from the first row Boss returns; the result is "" if
		// the table is empty.
		return GetScalarString("HandPassword", "");
	}
	
	/**更新同步日期**/
	public void setTBdate(String TBdate){
		dbHelper.open();
		String sql="update Boss set TBdate='"+TBdate+"'";
		dbHelper.insert(sql);
		dbHelper.close();
	}
	
	/**更新同步次数**/
	public void setTBcount(){
		dbHelper.open();
		// The increment happens inside SQL, so the old count is never read first.
		String sql="update Boss set TBcount=TBcount+1";
		dbHelper.insert(sql);
		dbHelper.close();
	}
	
	/**
	 * 获得String数据
	 * @param zd
	 * @param where
	 * @return
	 */
	public String GetScalarString(String zd, String where) {
		String obj="";
		dbHelper.openRead();
		Cursor myitemCursor=dbHelper.Query("select "+zd+" from Boss "+where);
		if(myitemCursor.moveToNext()){
			obj=myitemCursor.getString(0);
		}
		myitemCursor.close();
		dbHelper.close();
		return obj;
	}
	
}
