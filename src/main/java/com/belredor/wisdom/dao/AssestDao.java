/*
 * Reads a single number from the View_AssetsDengJiCX view, opening and closing the helper around
 * that one query.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;

import com.belredor.wisdom.db.MyDBHelper;

public class AssestDao {
	 MyDBHelper dbHelper;
	
	public AssestDao(Context context){
		dbHelper=new MyDBHelper(context);
	}

	/**
	 * 获得Double数据
	 * @param zd
	 * @param where
	 * @return
	 */
	public Double GetScalarObject(String zd, String where) {
		// zd is the select expression and where is pasted as given, with its own where keyword.
		// Returns 0.0 if no row comes back.
		dbHelper.openRead();
		Double obj=0.0;
		Cursor myitemCursor=dbHelper.Query("select "+zd+" from View_AssetsDengJiCX "+where);
		if(myitemCursor.moveToNext()){
			obj=myitemCursor.getDouble(0);
		}
		myitemCursor.close();
		dbHelper.close();
		return obj;
	}
	
}
