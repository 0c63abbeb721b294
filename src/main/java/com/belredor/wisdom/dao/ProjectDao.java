/*
 * Lists the proID and proName of every Project row as projectInfo objects, opening and closing its
 * own MyDBHelper around the single query.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;

import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.model.projectInfo;

import java.util.ArrayList;
import java.util.List;

public class ProjectDao {
	MyDBHelper dbHelper;
	
	public  ProjectDao (Context context) {
		dbHelper = new MyDBHelper(context);
	}
	
		/**
		 * There is no filter and no order by, so rows come back in whatever order the database
		 * yields them, and the list is empty for an empty table.
		 */
		public List<projectInfo> getData(){
				dbHelper.open();
				List<projectInfo> lst = new ArrayList<projectInfo>();
				String sql="select proID,proName from Project";
				Cursor myCursor = dbHelper.Query(sql);
				while(myCursor.moveToNext()){
					projectInfo proinfo = new projectInfo();
					proinfo.setProID(myCursor.getString(myCursor.getColumnIndex("proID")));
					proinfo.setProName(myCursor.getString(myCursor.getColumnIndex("proName")));
					lst.add(proinfo);
				}
				myCursor.close();
				dbHelper.close();
				
			return lst;
			
		}
		
		
		
}
