/*
 * Reads a single number from the View_Budget view, opening and closing the helper around that one
 * query.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;

import com.belredor.wisdom.db.MyDBHelper;

/**
 * 预算数据库操作类
 */
public class BudgetDao {

	MyDBHelper dbHelper;

	public BudgetDao(Context context) {
		dbHelper = new MyDBHelper(context);
	}

	/**
	 * 获取Budget数据
	 * 
	 * @param zd
	 * @param where
	 * @return Budget数据
	 */
	public Double GetScalarObject(String zd, String where) {
		// where is appended as given and needs its own where keyword. The result is 0 when no row
		// is returned.
		dbHelper.openRead();
		Double d = Double.valueOf(0);
		Cursor myitemCursor = dbHelper.Query("select " + zd
				+ " from View_Budget " + where);
		if (myitemCursor.moveToNext()) {
			d = Double.valueOf(myitemCursor.getDouble(0));
		}
		myitemCursor.close();
		dbHelper.close();
		return d;
	}

}
