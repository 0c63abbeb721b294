/*
 * Reads rows from the DataZDMX and DataSJZDMX tables and the View_ZD_GD and View_ZD_BD views,
 * returning them as DataSJZDMXInfo lists, single scalar values, counts, or JSON text for syncing.
 * Every method opens the per-instance MyDBHelper, runs one statement, then closes the cursor and
 * the helper before returning, so no open connection carries over between calls. Where fragments
 * are appended to the SQL exactly as given, so each method's own text decides whether the caller
 * must supply the "where" keyword. setTBFlag is the only method that writes.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;

import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.model.DataSJZDMXInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataZDDao {
	MyDBHelper dbHelper;
	public DataZDDao (Context context) {
		dbHelper = new MyDBHelper(context);
	}
	/**
	 * An empty Where becomes " where AccFlag<>'Delete'". A non-empty Where must already contain
	 * its own "where", because only " and AccFlag<>'Delete'" is appended to it. For example,
	 * "where zdID='01'" gives "... where zdID='01' and AccFlag<>'Delete'". Rows flagged 'Delete'
	 * are excluded either way.
	 */
	public List<DataSJZDMXInfo> getData(String Where) {
		dbHelper.open();
		List<DataSJZDMXInfo> lst = new ArrayList<DataSJZDMXInfo>();
		
		String Where2 = "";
		
		if ("".equals(Where)) {
			Where2 = (" where " + "AccFlag<>'Delete'");
		}
		else {
			Where2 = Where + " and " + "AccFlag<>'Delete'";
			
		}
		
		String sql = "select mxID,name from DataZDMX " + Where2;
		
		Cursor myCursor = dbHelper.Query(sql);
		
		while (myCursor.moveToNext()) {
			DataSJZDMXInfo dataSJZDMXInfo = new DataSJZDMXInfo();
			
			dataSJZDMXInfo.setMxID(myCursor.getString(myCursor.getColumnIndex("mxID")));
			dataSJZDMXInfo.setName(myCursor.getString(myCursor.getColumnIndex("name")));
			
			lst.add(dataSJZDMXInfo);
			
		}
		
		myCursor.close();
		dbHelper.close();
		
		return lst;
		
	}
	/**
	 * Reads DataSJZDMX with no AccFlag filter. Where is appended verbatim, so it must carry its
	 * own "where", or be empty to list every row.
	 */
	public List<DataSJZDMXInfo> getDataBD(String Where) {
		dbHelper.open();
		List<DataSJZDMXInfo> lst = new ArrayList<DataSJZDMXInfo>();
		
		String sql = "select mxID,name from DataSJZDMX " + Where;
		
		Cursor myCursor = dbHelper.Query(sql);
		
		while (myCursor.moveToNext()) {
			DataSJZDMXInfo dataSJZDMXInfo = new DataSJZDMXInfo();
			
			dataSJZDMXInfo.setMxID(myCursor.getString(myCursor.getColumnIndex("mxID")));
			dataSJZDMXInfo.setName(myCursor.getString(myCursor.getColumnIndex("name")));
			
			lst.add(dataSJZDMXInfo);
			
		}
		
		myCursor.close();
		dbHelper.close();
		
		return lst;
		
	}
	/**
	 * ZhD is the selected expression. Only column 0 of the first row is returned, and "" is
	 * returned when no row matches.
	 */
	public String GetScalarString(String ZhD, String Where) {
		String ReturnStr = "";
		dbHelper.openRead();
		
		String sql = "select " + ZhD + " from DataSJZDMX " + Where;
		
	 	Cursor cursor = dbHelper.Query(sql);
	 	if (cursor.moveToNext()) {
	 		ReturnStr = cursor.getString(0);
	 	}
	 	cursor.close();
	 	dbHelper.close();
	 	
	 	return ReturnStr;
	}
	/**
	 * Same single-value lookup as GetScalarString, but against the View_ZD_GD view.
	 */
	public String GetName_GD(String ZhD, String Where) {
		String ReturnStr = "";
		dbHelper.openRead();
		
		String sql = "select " + ZhD + " from View_ZD_GD " + Where;
		
	 	Cursor cursor = dbHelper.Query(sql);
	 	if (cursor.moveToNext()) {
	 		ReturnStr = cursor.getString(0);
	 	}
	 	cursor.close();
	 	dbHelper.close();
	 	
	 	return ReturnStr;
	}
	/**
	 * Same single-value lookup, against the View_ZD_BD view.
	 */
	public String GetName_BD(String ZhD, String Where) {
		String ReturnStr = "";
		dbHelper.openRead();
		
		String sql = "select " + ZhD + " from View_ZD_BD " + Where;
		
	 	Cursor cursor = dbHelper.Query(sql);
	 	if (cursor.moveToNext()) {
	 		ReturnStr = cursor.getString(0);
	 	}
	 	cursor.close();
	 	dbHelper.close();
	 	
	 	return ReturnStr;
	}
	/**
	 * No AccFlag filter is added here, so rows marked 'Delete' are counted unless Where excludes
	 * them.
	 */
	public int GetCount(String Where) {
		int ReturnStr = 0;
		dbHelper.openRead();
		
		String sql = "select count(*) from DataZDMX " + Where;
		
	 	Cursor cursor = dbHelper.Query(sql);
	 	if (cursor.moveToNext()) {
	 		ReturnStr = cursor.getInt(0);
	 	}
	 	cursor.close();
	 	dbHelper.close();
	 	
	 	return ReturnStr;
	}
	/**
	 * Returns at most 100 rows per call in mxID order. xszs is a row offset, not a page number, so
	 * walking every row means passing 0, 100, 200 and so on. pxzt and typesx are read as ints and
	 * the other columns as strings. Userid is taken from ProjectBean.Userid at call time, not from
	 * the row.
	 */
	public String getDataZDMX(String Where, int xszs) throws JSONException {
		    JSONArray jsonarray = new JSONArray();
		    
			dbHelper.openRead();
		    
		    String sql = "select * from DataZDMX " + Where + " order by mxID asc Limit 100 Offset " + xszs;
		    
		    Cursor myitemCursor = dbHelper.Query(sql);
			
			while (myitemCursor.moveToNext()) {
				JSONObject jsonObj = new JSONObject();
				
				jsonObj.put("mxID", myitemCursor.getString(myitemCursor.getColumnIndex("mxID")));
				jsonObj.put("name", myitemCursor.getString(myitemCursor.getColumnIndex("name")));
				jsonObj.put("zdID", myitemCursor.getString(myitemCursor.getColumnIndex("zdID")));
				jsonObj.put("pxzt", myitemCursor.getInt(myitemCursor.getColumnIndex("pxzt")));
				jsonObj.put("xtmr", myitemCursor.getString(myitemCursor.getColumnIndex("xtmr")));
				jsonObj.put("AlterDate", myitemCursor.getString(myitemCursor.getColumnIndex("AlterDate")));
				jsonObj.put("AccFlag", myitemCursor.getString(myitemCursor.getColumnIndex("AccFlag")));
				jsonObj.put("typesx", myitemCursor.getInt(myitemCursor.getColumnIndex("typesx")));
				jsonObj.put("TBFlag", myitemCursor.getString(myitemCursor.getColumnIndex("TBFlag")));
				jsonObj.put("Userid", ProjectBean.Userid);
				
				jsonarray.put(jsonObj);
		    }
			myitemCursor.close();
			dbHelper.close();
		    
			return jsonarray.toString();
		}
	/**
	 * AND binds tighter than OR, so the first two branches together match every row whose AccFlag
	 * is not 'Delete' and whose TBFlag is not NULL. The third branch only matches rows already at
	 * '1'. Only rows with mxID above '000076' in string comparison are touched.
	 */
	public void setTBFlag(){
		dbHelper.open();
		String sql = "update DataZDMX set TBFlag='1' where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete') and mxID>'000076'";
		dbHelper.insert(sql);
		dbHelper.close();
	}
	
	/**
	 * Returns only the mxID of each matching DataZDMX row, as JSON text of {"mxID": ...} objects.
	 * Deleted rows are included unless Where filters them out.
	 */
	public String getmxID(String Where) throws JSONException {
		
		JSONArray jsonarray = new JSONArray();
		dbHelper.openRead();
		String sql ="select mxID from DataZDMX " + Where;
		
		Cursor myitemCursor = dbHelper.Query(sql);
		
		while (myitemCursor.moveToNext()) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("mxID", myitemCursor.getString(myitemCursor.getColumnIndex("mxID")));
			
			jsonarray.put(jsonObj);
		}
		
		myitemCursor.close();
		dbHelper.close();
		
		return jsonarray.toString();
		
	}
	
}
