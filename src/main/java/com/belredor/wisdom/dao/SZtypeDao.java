/*
 * Reads and writes the shouzhitype table: it generates child typeIDs, soft-deletes by setting
 * AccFlag, loads single rows or lists into SZtypeInfo, adds and updates rows through the helper's
 * trans call, and exports rows as JSON for syncing. Values taken from parameters or the model pass
 * through quoteText before being placed inside quoted literals, while Where fragments are appended
 * as given. Add and Update lower the typesx of other rows that share the first typeID character
 * and hold the same value 3 or 1, so the written row takes that value. Each method opens the
 * helper, runs its statements and closes it before returning.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.model.SZtypeInfo;
import com.belredor.wisdom.util.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SZtypeDao {
	MyDBHelper dbHelper;

	public SZtypeDao(Context context) {
		dbHelper = new MyDBHelper(context);
	}

	/**
	 * Doubles every single quote so the value stays inside a quoted SQL literal, e.g. O'Neil
	 * becomes O''Neil. A null value is passed through as null.
	 */
	private static String quoteText(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Takes the largest typeID that starts with Pid and is exactly two characters longer, then
	 * adds 1 to it as an integer. For example, Pid "1" with an existing max of "105" gives "106".
	 * Rows marked 'Delete' still count toward the max.
	 */
	public String AutoID(String Pid) {
		String Glid = "";
		dbHelper.openRead();
		String sql = "select max(typeID) from shouzhitype where typeID like'"
				+ quoteText(Pid) + "%' and length(typeID)=" + (Pid.length() + 2);
		Cursor cursor = dbHelper.Query(sql);
		if (cursor.moveToNext()) {
			Glid = cursor.getString(0);
		}
		cursor.close();
		dbHelper.close();
		// max() over no matching rows yields NULL, which lands in the else branch. So the first
		// child of Pid "1" becomes "101".
		if (!TextUtils.isEmpty(Glid) && Glid != null && !Glid.equals("")
				&& !Glid.equals("null") && Glid.length() >= 1) {
			LogHelper.i("2-glid:" + Glid);
			Glid = String.valueOf(Integer.parseInt(Glid) + 1);
		} else {
			LogHelper.i("1-glid:" + Glid);
			Glid = Pid + "01";
		}
		return Glid;
	}

	/**
	 * The row is kept, with AccFlag set to 'Delete' and AlterDate set to Date. Listing queries
	 * that filter AccFlag<>'Delete' then skip it, while the sync exports still include it.
	 */
	public void Delete(String Pid, String Date) {
		dbHelper.open();
		String sql = "update shouzhitype set AccFlag='Delete',AlterDate='"
				+ quoteText(Date) + "' where typeID='" + quoteText(Pid) + "'";
		dbHelper.delete(sql);
		dbHelper.close();
	}

	/**
	 * Returns true only when a row with this typeid exists and its flag is exactly 1. A missing
	 * row, 0 or any other value gives false.
	 */
	public Boolean Getflag(String tpid) {
		Boolean ReturnStr = false;
		dbHelper.openRead();
		String sql = "select flag from shouzhitype where typeid='" + quoteText(tpid) + "'";
		Cursor cursor = dbHelper.Query(sql);
		if (cursor.moveToNext()) {
			if (cursor.getInt(0) == 1) {
				ReturnStr = true;
			}
		}
		cursor.close();
		dbHelper.close();
		return ReturnStr;

	}

	/**
	 * The clause always starts "where 1=1 ", so a non-empty Where must begin with a connector. For
	 * example, "and typeName='x'" gives "where 1=1 and typeName='x'". An empty Where checks
	 * whether the table has any rows at all, deleted rows included.
	 */
	public boolean IsExists(String Where) {
		boolean yesORno = false;
		dbHelper.openRead();

		String Where2 = "";

		if ("".equals(Where)) {
			Where2 = "where 1=1 ";
		} else {
			Where2 = "where 1=1 " + Where;

		}

		String sql = "select count(*) from shouzhitype " + Where2;

		Cursor cursor = dbHelper.Query(sql);
		if (cursor.moveToNext()) {
			if (cursor.getInt(0) > 0) {
				yesORno = true;
			} else {
				yesORno = false;
			}
		}
		cursor.close();
		dbHelper.close();
		return yesORno;
	}

	/**
	 * Every row with typesx 1 or 3 whose typeID starts with SZorZC overwrites the same object, so
	 * the last row read wins. AccFlag is not checked. With no match, the object keeps whatever its
	 * constructor set.
	 */
	public SZtypeInfo getDefault(String SZorZC) {
		dbHelper.openRead();
		SZtypeInfo lst = new SZtypeInfo();

		String sql = "select typeID,typeName from shouzhitype where (typesx=1 or typesx=3) and typeID like '"
				+ quoteText(SZorZC) + "%'";
		Cursor myCursor = dbHelper.Query(sql);
		while (myCursor.moveToNext()) {

			lst.settypeID(myCursor.getString(myCursor.getColumnIndex("typeID")));
			lst.settypeName(myCursor.getString(myCursor
					.getColumnIndex("typeName")));

		}
		LogHelper
				.i("select typeID,typeName from shouzhitype where (typesx=1 or typesx=3) and typeID like '"
						+ SZorZC + "%'");
		myCursor.close();
		dbHelper.close();

		return lst;
	}

	/**
	 * Later rows overwrite earlier ones, so Where (including its own "where") should select a
	 * single row. typelx and flag become booleans that are true for any value above 0.
	 */
	public SZtypeInfo getScalar(String Where) {
		dbHelper.openRead();
		SZtypeInfo lst = new SZtypeInfo();

		String sql = "select typeID,typeName,typelx,typesx,flag,visi,AlterDate,AccFlag,DingLv,Img from shouzhitype "
				+ Where;
		Cursor myCursor = dbHelper.Query(sql);
		while (myCursor.moveToNext()) {
			lst.settypeID(myCursor.getString(myCursor.getColumnIndex("typeID")));
			lst.settypeName(myCursor.getString(myCursor
					.getColumnIndex("typeName")));
			lst.setTypelx(myCursor.getInt(myCursor.getColumnIndex("typelx")) > 0);
			lst.setTypesx(myCursor.getInt(myCursor.getColumnIndex("typesx")));
			lst.setFlag(myCursor.getInt(myCursor.getColumnIndex("flag")) > 0);
			lst.setVisi(myCursor.getString(myCursor.getColumnIndex("visi")));
			lst.setAlterDate(myCursor.getString(myCursor
					.getColumnIndex("AlterDate")));
			lst.setAccFlag(myCursor.getString(myCursor
					.getColumnIndex("AccFlag")));
			lst.setDingLv(myCursor.getString(myCursor.getColumnIndex("DingLv")));
			lst.setImg(myCursor.getString(myCursor.getColumnIndex("Img")));
		}
		myCursor.close();
		dbHelper.close();

		return lst;
	}

	/**
	 * Where follows "AccFlag<>'Delete' ", so it must start with a connector or a clause such as
	 * "and typeID like '1%'" or "order by typeID". Deleted rows never appear.
	 */
	public List<SZtypeInfo> getData(String Where) {
		dbHelper.openRead();
		List<SZtypeInfo> lst = new ArrayList<SZtypeInfo>();
		String sql = "select typeID,typeName,typesx from shouzhitype where AccFlag<>'Delete' "
				+ Where;
		Cursor myCursor = dbHelper.Query(sql);
		while (myCursor.moveToNext()) {
			SZtypeInfo szinfo = new SZtypeInfo();

			szinfo.settypeID(myCursor.getString(myCursor.getColumnIndex("typeID")));
			szinfo.settypeName(myCursor.getString(myCursor
					.getColumnIndex("typeName")));
			szinfo.setTypesx(myCursor.getInt(myCursor.getColumnIndex("typesx")));
			
			lst.add(szinfo);

		}
		myCursor.close();
		dbHelper.close();
		return lst;
	}

	/**
	 * Uses the same filter and Where rules as getData, but fills Img instead of typesx.
	 */
	public List<SZtypeInfo> getDataImg(String Where) {
		dbHelper.openRead();
		List<SZtypeInfo> lst = new ArrayList<SZtypeInfo>();
		String sql = "select typeID,typeName,Img from shouzhitype where AccFlag<>'Delete' "
				+ Where;
		Cursor myCursor = dbHelper.Query(sql);
		while (myCursor.moveToNext()) {
			SZtypeInfo szinfo = new SZtypeInfo();

			szinfo.settypeID(myCursor.getString(myCursor.getColumnIndex("typeID")));
			szinfo.settypeName(myCursor.getString(myCursor
					.getColumnIndex("typeName")));
			szinfo.setImg(myCursor.getString(myCursor.getColumnIndex("Img"))); // 增加图标
			lst.add(szinfo);

		}
		myCursor.close();
		dbHelper.close();
		return lst;
	}

	/**
	 * 收支类型新增
	 * */
	public void Add(SZtypeInfo model) {
		dbHelper.openRead();
		Map<Integer, String> sql = new HashMap<Integer, String>();
		Integer i = 1;
		// typeID must be non-null and non-empty, since substring(0, 1) here and below throws
		// otherwise.
		LogHelper.i(model.gettypeID());
		LogHelper.i(model.gettypeID().substring(0, 1));
		// For example, adding "105" with typesx 3 lowers any other row starting with "1" that is
		// at typesx 3 to 2. The new row's own typeID is excluded, and other typesx values change
		// nothing.
		if (model.getTypesx() == 3) {
			sql.put(i, "update shouzhitype set typesx=typesx-1 where typesx=3 and typeID like '"
					+ quoteText(model.gettypeID().substring(0, 1))
					+ "%' and typeID<>'"
					+ quoteText(model.gettypeID()) + "'");
			i++;
		} else if (model.getTypesx() == 1) {
			sql.put(i, "update shouzhitype set typesx=typesx-1 where typesx=1 and typeID like '"
					+ quoteText(model.gettypeID().substring(0, 1))
					+ "%' and typeID<>'"
					+ quoteText(model.gettypeID()) + "'");
			i++;
		}
		String sql_0 = "";
		// typelx and flag are written as quoted '1' or '0' text, while typesx is written unquoted
		// as a number. sql_0 and sql_1 together follow the column order of the insert list.
		sql_0 = "'" + quoteText(model.gettypeID()) + "'," + "'" + quoteText(model.gettypeName())
				+ "'," + "'" + (model.isTypelx() ? 1 : 0) + "'," + model.getTypesx()
				+ "," + "'" + (model.isFlag() ? 1 : 0) + "',";
		String sql_1 = "";
		sql_1 = "'" + quoteText(model.getVisi()) + "'," + "'" + quoteText(model.getAlterDate())
				+ "'," + "'" + quoteText(model.getAccFlag()) + "'," + "'"
				+ quoteText(model.getDingLv()) + "','" + quoteText(model.getImg()) + "'";

		String sqlstring = "insert into shouzhitype(typeID,typeName,typelx,typesx,flag,visi,AlterDate,AccFlag,DingLv,Img) values("
				+ sql_0 + sql_1 + ")";
		sql.put(i, sqlstring);
		// The map keys number the statements from 1: the typesx adjustment, if any, comes first
		// and the insert follows. All of them are handed to dbHelper.trans together.
		dbHelper.trans(sql);
		dbHelper.close();
	}

	/**
	 * 收支类型修改
	 * */
	public void Update(SZtypeInfo model) {
		dbHelper.openRead();
		Map<Integer, String> sql = new HashMap<Integer, String>();
		LogHelper.i(model.gettypeID());
		LogHelper.i(model.gettypeID().substring(0, 1));
		Integer i = 1;
		// Unlike Add, this adjustment also lowers the edited row itself. The update under the next
		// key then writes its typesx back, which is why it must run after the adjustment and not
		// before.
		if (model.getTypesx() == 3) {
			sql.put(i, "update shouzhitype set typesx=typesx-1 where typesx=3 and typeID like '"
					+ quoteText(model.gettypeID().substring(0, 1)) + "%'");
			i++;
		} else if (model.getTypesx() == 1) {
			sql.put(i, "update shouzhitype set typesx=typesx-1 where typesx=1 and typeID like '"
					+ quoteText(model.gettypeID().substring(0, 1)) + "%'");
			i++;
		}
		// Only typeName, typesx, Img, AlterDate and AccFlag change; typelx, flag, visi and DingLv
		// keep their stored values.
		String sqlstring = "update shouzhitype set typeName='"
				+ quoteText(model.gettypeName()) + "',typesx=" + model.getTypesx()
				+ ",Img='" + quoteText(model.getImg()) + "',AlterDate='"
				+ quoteText(model.getAlterDate()) + "',AccFlag='" + quoteText(model.getAccFlag())
				+ "' where typeID='" + quoteText(model.gettypeID()) + "'";
		sql.put(i, sqlstring);
		dbHelper.trans(sql);
		dbHelper.close();
	}

	/**
	 * Counts rows matching Where verbatim, including rows marked 'Delete'.
	 */
	public int GetCount(String Where) {
		int ReturnStr = 0;
		dbHelper.openRead();
		String sql = "select count(*) from shouzhitype " + Where;
		Cursor cursor = dbHelper.Query(sql);
		if (cursor.moveToNext()) {
			ReturnStr = cursor.getInt(0);
		}
		cursor.close();
		dbHelper.close();
		return ReturnStr;
	}

	/**
	 * 远程同步数据
	 * */
	public JSONArray getShouZhiTypeAry(String Where) {

		// Returns every matching row in typeID order, with no paging. A JSONException while
		// filling one row skips only that row and prints the trace. typelx and flag are exported
		// as text and typesx as a number.
		JSONArray jsonarray = new JSONArray();

		dbHelper.openRead();

		String sql ="select * from shouzhitype " + Where + " order by typeID asc";

		Cursor myitemCursor = dbHelper.Query(sql);

		while (myitemCursor.moveToNext()) {

			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("typeID", myitemCursor.getString(myitemCursor.getColumnIndex("typeID")));
				jsonObj.put("typeName", myitemCursor.getString(myitemCursor.getColumnIndex("typeName")));
				jsonObj.put("typelx", myitemCursor.getString(myitemCursor.getColumnIndex("typelx")));
				jsonObj.put("typesx",myitemCursor.getInt(myitemCursor.getColumnIndex("typesx")));
				jsonObj.put("flag",myitemCursor.getString(myitemCursor.getColumnIndex("flag")));
				jsonObj.put("visi",myitemCursor.getString(myitemCursor.getColumnIndex("visi")));
				jsonObj.put("AlterDate",myitemCursor.getString(myitemCursor.getColumnIndex("AlterDate")));
				jsonObj.put("AccFlag",myitemCursor.getString(myitemCursor.getColumnIndex("AccFlag")));
				jsonObj.put("DingLv",myitemCursor.getString(myitemCursor.getColumnIndex("DingLv")));
				jsonObj.put("Img",myitemCursor.getString(myitemCursor.getColumnIndex("Img")));
				jsonObj.put("TBFlag",myitemCursor.getString(myitemCursor.getColumnIndex("TBFlag")));
				jsonObj.put("Userid", ProjectBean.Userid);
				
				jsonarray.put(jsonObj);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		myitemCursor.close();
		dbHelper.close();

		return jsonarray;

	}
	
	/**分页同步**/
	public String getShouZhiType(String Where, int _pageindex) throws JSONException {
		 
		    // Has the same fields as getShouZhiTypeAry but returns at most 100 rows per call,
		    // using _pageindex directly as the row offset. A JSONException here propagates to the
		    // caller instead of skipping the row.
		    JSONArray jsonarray = new JSONArray();
		    
			dbHelper.openRead();
		    
		    String sql ="select * from shouzhitype " + Where + " order by typeID asc Limit 100 Offset " + _pageindex;
			Cursor myitemCursor = dbHelper.Query(sql);
			while (myitemCursor.moveToNext()) {
				JSONObject jsonObj = new JSONObject();
				
				jsonObj.put("typeID", myitemCursor.getString(myitemCursor.getColumnIndex("typeID")));
				jsonObj.put("typeName", myitemCursor.getString(myitemCursor.getColumnIndex("typeName")));
				jsonObj.put("typelx", myitemCursor.getString(myitemCursor.getColumnIndex("typelx")));
				jsonObj.put("typesx",myitemCursor.getInt(myitemCursor.getColumnIndex("typesx")));
				jsonObj.put("flag",myitemCursor.getString(myitemCursor.getColumnIndex("flag")));
				jsonObj.put("visi",myitemCursor.getString(myitemCursor.getColumnIndex("visi")));
				jsonObj.put("AlterDate",myitemCursor.getString(myitemCursor.getColumnIndex("AlterDate")));
				jsonObj.put("AccFlag",myitemCursor.getString(myitemCursor.getColumnIndex("AccFlag")));
				jsonObj.put("DingLv",myitemCursor.getString(myitemCursor.getColumnIndex("DingLv")));
				jsonObj.put("Img",myitemCursor.getString(myitemCursor.getColumnIndex("Img")));
				jsonObj.put("TBFlag",myitemCursor.getString(myitemCursor.getColumnIndex("TBFlag")));
				jsonObj.put("Userid", ProjectBean.Userid);
				jsonarray.put(jsonObj);
		    }
			
			myitemCursor.close();
			dbHelper.close();	
			
			return jsonarray.toString();
		}
	
	/**
	 * Unlike the DataZDMX version, there is no mxID bound. Every row whose AccFlag is not 'Delete'
	 * and whose TBFlag is not NULL gets TBFlag '1'. A deleted row matches only when it is already
	 * at '1', so its value does not change.
	 */
	public void setTBFlag(){
		dbHelper.open();
		String sql = "update shouzhitype set TBFlag='1' where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' "
				+ "and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')";
		dbHelper.insert(sql);
		dbHelper.close();
	}
	
	
	/**
	 * Returns the typeIDs of matching rows as JSON text of {"typeID": ...} objects, deleted rows
	 * included unless Where excludes them.
	 */
	public String gettypeID(String Where) throws JSONException {
		
		JSONArray jsonarray = new JSONArray();
		
		dbHelper.openRead();
		String sql ="select typeID from shouzhitype " + Where;
		
		Cursor myitemCursor = dbHelper.Query(sql);
		
		while (myitemCursor.moveToNext()) {
			JSONObject jsonObj = new JSONObject();
			
			jsonObj.put("typeID", myitemCursor.getString(myitemCursor.getColumnIndex("typeID")));
			
			jsonarray.put(jsonObj);
		}
		
		myitemCursor.close();
		dbHelper.close();
		
		return jsonarray.toString();
		
	}
	
}
