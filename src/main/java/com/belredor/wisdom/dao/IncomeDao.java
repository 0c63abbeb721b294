/*
 * Keeps the income ledger table and the account balances it affects in step, and serves reads of
 * that ledger through the VIEW_IncomeLHCX_RMB view. Every read opens dbHelper for reading, runs
 * one query, copies the first or every row into a value, a model or JSON, and closes the helper
 * before returning. Every write first gathers what it needs through those same reads and through
 * AccountDao, DataZDDao and UserDao. It then builds a map of SQL statements keyed 1, 2, 3 … and
 * hands it to dbHelper.trans or dbHelper.transByte between open and close, reporting "OK" or a
 * message string. Rows are never removed: deletion sets AccFlag to 'Delete', rows that belong
 * together (transfer legs, a row and its companion) share one glID, and balances move by
 * increments except in Fun_ADD, which writes an absolute value.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Base64;

import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.model.IncomeZZ;
import com.belredor.wisdom.model.Model_Debt;
import com.belredor.wisdom.model.Model_Income;
import com.belredor.wisdom.model.Model_ZCQ;
import com.belredor.wisdom.model.SzTypeMoney;
import com.belredor.wisdom.model.View_Account;
import com.belredor.wisdom.model.incomeInfo;
import com.belredor.wisdom.util.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One MyDBHelper is built from the Context and reused for every call, so all calls on one instance
 * share its open or closed state; each method that opens it closes it again before a normal
 * return.
 */
public class IncomeDao {
	/**
	 * Opened and closed around every query and every statement map. Helpers such as getMaxglID,
	 * getMaxID and GetNameText open and close it themselves, so each write method finishes all
	 * such lookups before its own dbHelper.open().
	 */
	private MyDBHelper dbHelper;
	/**
	 * Kept so the write methods can build AccountDao, DataZDDao and UserDao on demand for account,
	 * dictionary and user lookups.
	 */
	private Context context;
	public IncomeDao(Context context) {
		dbHelper = new MyDBHelper(context);
		this.context = context;
	}

	/*
	 * 获取最大的流水号ID
	 */
	public String getMaxID(String Datestr){
		// Builds the next serial ID for a prefix: the stored maximum among IDs starting with
		// Datestr, with its four-digit suffix incremented and zero-padded. Example: an
		// eight-character prefix P whose largest stored ID is P0041 gives P0042; no stored ID
		// under P gives P0001.
		String maxID =null;	
		dbHelper.openRead();		
		// The LIKE pattern is Datestr followed by %, so every ID beginning with the prefix counts,
		// rows flagged 'Delete' included, and max picks the highest stored ID among them.
		Cursor cursor = dbHelper.Query("select max(ID) from income where ID like '"+ Datestr+"%'");                       
       	if (cursor.moveToNext()) {
       		maxID = cursor.getString(0);
       	}  
		dbHelper.close();
		// substring(8, 12) reads characters 8 to 11 of the stored ID whatever the length of
		// Datestr, so callers pass the eight-character prefix taken from an existing ID. A
		// non-numeric suffix makes Integer.parseInt throw NumberFormatException, and %04d only
		// pads, so after 9999 the suffix grows to five digits.
		if(maxID!=null&&maxID.length()>=1)
			maxID = Datestr + String.format("%04d", Integer.parseInt(maxID
					.substring(8, 12)) + 1);
		else
			maxID =  Datestr + "0001";
		return maxID;
	}
	
	/*
	 * 获取最大的业务类型GLID
	 */
	
	public String getMaxglID(){
		// Produces the next six-digit group ID for linked ledger rows from the largest glID in the
		// whole income table, flagged rows included.
		String glID = null;
		dbHelper.openRead();
		Cursor cursor = dbHelper.Query("select max(glID) from income");
		if (cursor.moveToNext()) {
			glID = cursor.getString(0);
		}
		dbHelper.close();
		
		// TextUtils.isEmpty already covers null and the empty string; the equals("null") test adds
		// the case where the stored text is the word null. Any of these restarts numbering at
		// 000001.
		if (TextUtils.isEmpty(glID) || glID == null || glID.equals("")
				||glID.equals("null")|| glID.length() < 1) {
			// 当取出来的序号是null的时候，从000001开始
			LogHelper.i("1-glid:" + glID);
			glID = "000001";
		} else {
			// 旧的老ZID，修改
			LogHelper.i("2-glid:" + glID);
			// A value with an S after its first character is read only up to its last S, so
			// 000041S2 becomes 000042; other values are parsed whole, so 000099 becomes 000100.
			// Padding to six digits keeps the values equally wide, so max over text still finds
			// the highest number.
			if (glID.indexOf('S') > 0)
				glID = String.format(
						"%06d",
						Integer.parseInt(glID.substring(0, glID
								.lastIndexOf('S'))) + 1);
			else
				glID = String.format("%06d", Integer.parseInt(glID) + 1);
		}
		return glID;
	}

	/**
	 * Returns the first row's value of the expression zd over the view, limited to rows with the
	 * given kongzhi, an AccFlag other than 'Delete' and zhsyzt '0'; with no row it returns 0.0.
	 * The where argument is appended after those conditions, so it starts with and, for example
	 * "and ID='x'", and zd may be an aggregate such as sum(incomemoney).
	 */
	public Double GetScalarObject(String zd,String kongzhi,String where) {
		Double kyye = 0.0;
		dbHelper.openRead();
		String str_where = "where kongzhi='"+kongzhi+"' and AccFlag<>'Delete' and zhsyzt='0' "+where;
		Cursor cursor = dbHelper.Query("select " + zd
				+ " from VIEW_IncomeLHCX_RMB " + str_where);
		if (cursor.moveToNext()) {
			kyye = cursor.getDouble(0);
		}
		dbHelper.close();
		return kyye;
	}
    
	/*
	 * 查询总计
	 */
	public Double GetScalarObject(String zd,String where) {
		Double kyye = 0.0;
		dbHelper.openRead();
		// where 1=1 lets the caller's fragment begin with and even when nothing else filters.
		// Unlike the three-argument form, no AccFlag or zhsyzt filter applies, so Delete can read
		// the amounts of a row whatever its state and check zhsyzt itself.
		String str_where = "where 1=1 "+where;
		Cursor cursor = dbHelper.Query("select " + zd
				+ " from VIEW_IncomeLHCX_RMB " + str_where);
		if (cursor.moveToNext()) {
			kyye = cursor.getDouble(0);
		}
		dbHelper.close();
		return kyye;
	}
	
	/**
	 * Counts rows of the income table itself, not the view.
	 */
	public int GetCount(String where) {
		int count = 0;
		dbHelper.openRead();
		// where is placed straight after the table name, so it carries its own where keyword; an
		// empty string counts every row, flagged ones too.
		Cursor cursor = dbHelper.Query("select count(*) from Income "+where);
		if (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		dbHelper.close();
		return count;
	}	
	
	/*
	 * 标记和本地不一样的流水，为同步上传做准备
	 */
	public void setTBFlag(){
		dbHelper.open();
		// SQL evaluates and before or, so the condition is three alternatives. The first two
		// together match every row whose AccFlag is not 'Delete' and whose TBFlag is not NULL; the
		// third matches flagged rows already at '1', which stay '1'. Flagged rows with any other
		// TBFlag keep it, and a NULL TBFlag satisfies none of the comparisons.
		dbHelper.insert("update Income set TBFlag='1' "
				+ "where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')");
		dbHelper.close();		  
	}
	
	/**
	 * Exports every income row matched by where (a full clause with its own where keyword, or
	 * empty) in ID order as a JSON array. Each object carries the row's columns, the image as
	 * Base64 and the current ProjectBean.Userid.
	 */
	public JSONArray getIncomeAry(String where) {
		JSONArray jsonarray = new JSONArray();
		dbHelper.openRead();
		// Reads the base table, so flagged rows appear unless where excludes them, and AccFlag and
		// TBFlag are exported so the receiver can tell the states apart.
		Cursor myitemCursor = dbHelper.Query("select * from Income " + where + " order by ID");
		while (myitemCursor.moveToNext()) {
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("ID",
						myitemCursor.getString(myitemCursor.getColumnIndex("ID")));
				jsonObj.put(
						"glID",
						myitemCursor.getString(myitemCursor.getColumnIndex("glID")));
				jsonObj.put(
						"incomedate",
						myitemCursor.getString(myitemCursor.getColumnIndex("incomedate")));
				jsonObj.put(
						"account",
						myitemCursor.getString(myitemCursor
								.getColumnIndex("account")));
				jsonObj.put("accounttypeID", myitemCursor.getString(myitemCursor
						.getColumnIndex("accounttypeID")));
				jsonObj.put("typeID", myitemCursor.getString(myitemCursor
						.getColumnIndex("typeID")));
				jsonObj.put("incomemoney", myitemCursor.getDouble(myitemCursor
						.getColumnIndex("incomemoney")));
				jsonObj.put("expensemoney", myitemCursor.getDouble(myitemCursor
						.getColumnIndex("expensemoney")));
				jsonObj.put("ywlx", myitemCursor.getString(myitemCursor
						.getColumnIndex("ywlx")));
				jsonObj.put(
						"handler",
						myitemCursor.getString(myitemCursor
								.getColumnIndex("handler")));
				jsonObj.put("panduanID", myitemCursor.getString(myitemCursor
						.getColumnIndex("panduanID")));
				jsonObj.put(
						"bz",
						myitemCursor.getString(myitemCursor.getColumnIndex("bz")));
				jsonObj.put(
						"jkr",
						myitemCursor.getString(myitemCursor.getColumnIndex("jkr")));
				jsonObj.put(
						"nlv",
						myitemCursor.getString(myitemCursor.getColumnIndex("nlv")));
				jsonObj.put(
						"gzr",
						myitemCursor.getString(myitemCursor.getColumnIndex("gzr")));
				jsonObj.put("yjhkrq", myitemCursor.getString(myitemCursor
						.getColumnIndex("yjhkrq")));
				jsonObj.put("xmid",
						myitemCursor.getString(myitemCursor.getColumnIndex("xmid")));
				jsonObj.put("beizhu",
						myitemCursor.getString(myitemCursor.getColumnIndex("beizhu")));
				jsonObj.put("beizhuone", myitemCursor.getString(myitemCursor
						.getColumnIndex("beizhuone")));
				jsonObj.put("beizhutwo", myitemCursor.getString(myitemCursor
						.getColumnIndex("beizhutwo")));
				jsonObj.put(
						"shangjia",
						myitemCursor.getString(myitemCursor
								.getColumnIndex("shangjia")));
				jsonObj.put("fukuanfang", myitemCursor.getString(myitemCursor
						.getColumnIndex("fukuanfang")));
				jsonObj.put("chengyuan", myitemCursor.getString(myitemCursor
						.getColumnIndex("chengyuan")));
				// A NULL img blob becomes an empty string rather than a missing key, so every
				// object has an img entry; NO_WRAP keeps the Base64 text on one line.
				String base64 = "";
				if (myitemCursor.getBlob(myitemCursor.getColumnIndex("img")) != null)
					base64 = Base64.encodeToString(myitemCursor
							.getBlob(myitemCursor.getColumnIndex("img")),
							Base64.NO_WRAP);

				jsonObj.put("img", base64);
				jsonObj.put("AlterDate", myitemCursor.getString(myitemCursor
						.getColumnIndex("AlterDate")));
				jsonObj.put("AccFlag", myitemCursor.getString(myitemCursor
						.getColumnIndex("AccFlag")));
				jsonObj.put("TBFlag", myitemCursor.getString(myitemCursor
						.getColumnIndex("TBFlag")));
				// Userid comes from the shared ProjectBean state at call time, not from the row,
				// so every object of one call carries the same value.
				jsonObj.put("Userid", ProjectBean.Userid);
				jsonarray.put(jsonObj);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		dbHelper.close();
		return jsonarray;
	}
	
	/*
	 * 根据每页50笔的逻辑，获取指定区间的记录
	 */
	public String getIncome(String where,int offset) throws JSONException {
		// Pages through the same export in blocks of at most 50 rows ordered by ID after skipping
		// offset rows: offset 0 gives rows 1 to 50, offset 100 gives rows 101 to 150, and an
		// offset past the end gives "[]". where again carries its own where keyword. A
		// JSONException is thrown to the caller rather than caught per row.
		JSONArray jsonarray = new JSONArray();
		dbHelper.openRead();
		Cursor myitemCursor = dbHelper.Query("select * from Income " + where +" order by ID asc Limit 50 Offset " + offset);                       
       	while (myitemCursor.moveToNext()) {
    		JSONObject jsonObj = new JSONObject();
			jsonObj.put("ID", myitemCursor.getString(myitemCursor.getColumnIndex("ID")));
			jsonObj.put("glID", myitemCursor.getString(myitemCursor.getColumnIndex("glID")));
			jsonObj.put("incomedate", myitemCursor.getString(myitemCursor.getColumnIndex("incomedate")));
			jsonObj.put("account", myitemCursor.getString(myitemCursor.getColumnIndex("account")));
			jsonObj.put("accounttypeID", myitemCursor.getString(myitemCursor.getColumnIndex("accounttypeID")));
			jsonObj.put("typeID", myitemCursor.getString(myitemCursor.getColumnIndex("typeID")));
			jsonObj.put("incomemoney", myitemCursor.getDouble(myitemCursor.getColumnIndex("incomemoney")));
			jsonObj.put("expensemoney", myitemCursor.getDouble(myitemCursor.getColumnIndex("expensemoney")));
			jsonObj.put("ywlx", myitemCursor.getString(myitemCursor.getColumnIndex("ywlx")));
			jsonObj.put("handler", myitemCursor.getString(myitemCursor.getColumnIndex("handler")));
			jsonObj.put("panduanID", myitemCursor.getString(myitemCursor.getColumnIndex("panduanID")));
			jsonObj.put("bz", myitemCursor.getString(myitemCursor.getColumnIndex("bz")));
			jsonObj.put("jkr", myitemCursor.getString(myitemCursor.getColumnIndex("jkr")));
			jsonObj.put("nlv", myitemCursor.getString(myitemCursor.getColumnIndex("nlv")));
			jsonObj.put("gzr", myitemCursor.getString(myitemCursor.getColumnIndex("gzr")));
			jsonObj.put("yjhkrq", myitemCursor.getString(myitemCursor.getColumnIndex("yjhkrq")));
			jsonObj.put("xmid", myitemCursor.getString(myitemCursor.getColumnIndex("xmid")));
			jsonObj.put("beizhu", myitemCursor.getString(myitemCursor.getColumnIndex("beizhu")));
			jsonObj.put("beizhuone", myitemCursor.getString(myitemCursor.getColumnIndex("beizhuone")));
			jsonObj.put("beizhutwo", myitemCursor.getString(myitemCursor.getColumnIndex("beizhutwo")));
			jsonObj.put("shangjia", myitemCursor.getString(myitemCursor.getColumnIndex("shangjia")));
			jsonObj.put("fukuanfang", myitemCursor.getString(myitemCursor.getColumnIndex("fukuanfang")));
			jsonObj.put("chengyuan", myitemCursor.getString(myitemCursor.getColumnIndex("chengyuan")));
	       	// Same image rule as getIncomeAry: NULL becomes "", any other blob becomes single-line
	       	// Base64.
	       	String base64 = "";
            if (myitemCursor.getBlob(myitemCursor.getColumnIndex("img")) != null)
            	base64 = Base64.encodeToString(myitemCursor.getBlob(myitemCursor.getColumnIndex("img")),  Base64.NO_WRAP);

            jsonObj.put("img", base64);	
			jsonObj.put("AlterDate", myitemCursor.getString(myitemCursor.getColumnIndex("AlterDate")));
			jsonObj.put("AccFlag", myitemCursor.getString(myitemCursor.getColumnIndex("AccFlag")));
			jsonObj.put("TBFlag", myitemCursor.getString(myitemCursor.getColumnIndex("TBFlag")));
			jsonObj.put("Userid", ProjectBean.Userid);
			jsonarray.put(jsonObj);
		}
       	dbHelper.close();
		return jsonarray.toString();
	}
	
	/**
	 * Returns only the IDs of matching income rows as a JSON array of objects with one ID key, in
	 * the order the query yields them; no ORDER BY is added, and where carries its own where
	 * keyword.
	 */
	public String getIncomeID(String where) throws JSONException {
		JSONArray jsonarray = new JSONArray();
		dbHelper.openRead();
		Cursor myitemCursor = dbHelper.Query("select ID from Income " + where);                       
       	while (myitemCursor.moveToNext()) {
    		JSONObject jsonObj = new JSONObject();
			jsonObj.put("ID", myitemCursor.getString(myitemCursor.getColumnIndex("ID")));
			jsonarray.put(jsonObj);
		}
       	dbHelper.close();
		return jsonarray.toString();
	}
	
	/**
	 * Reads one text value zd from the first matching view row among rows not flagged 'Delete'
	 * whose zhsyzt is '0'. where is appended after those conditions and starts with and; with no
	 * match the result is the empty string.
	 */
	public String GetNameStr(String zd,String where){
		String GetName = "";
		dbHelper.openRead();
		String str_where = "where AccFlag<>'Delete' and zhsyzt='0' "+where;
		Cursor cursor = dbHelper.Query("select "+zd+" from VIEW_IncomeLHCX_RMB "+str_where);	                       
       	if (cursor.moveToNext()) {
       		   GetName = cursor.getString(0);
       	}
		dbHelper.close();
		return GetName;
	}

	/*
	 * 查询单个字段的值
	 */
	public String GetNameText(String zd,String where){
		// Same single-value read as GetNameStr without any AccFlag or zhsyzt filter, so it also
		// sees flagged rows and closed accounts. Delete, DeleteZZ and Fun_Update use it to fetch
		// one column of a row by its ID.
		String GetName = "";
		dbHelper.openRead();
		String str_where = "where 1=1 "+where;
		Cursor cursor = dbHelper.Query("select "+zd+" from VIEW_IncomeLHCX_RMB "+str_where);	                       
       	if (cursor.moveToNext()) {
       		   GetName = cursor.getString(0);
       	}
		dbHelper.close();
		return GetName;
	}
	
	/**
	 * Lists the five largest categories of one month. sztype "ZC" sums column ZC over typeIDs
	 * starting with 1, "SR" sums SR over typeIDs starting with 2, both over rows not flagged
	 * 'Delete' with zhsyzt and kongzhi '0'.
	 */
	public List<SzTypeMoney> GetTopSZtype(String sztype,String ym){
		List<SzTypeMoney> dt = new ArrayList<SzTypeMoney>();
		dbHelper.openRead();
		String tsql = "";
		if ("ZC".equals(sztype)){
			// ym is compared with the first seven characters of incomedate, so it has exactly that
			// form and length; limit 0,5 keeps the five largest sums, and equal sums come back in
			// no fixed order.
			tsql = "select typeID,TypeName,sum(ZC) from VIEW_IncomeLHCX_RMB "
					+ "where typeID like '1%' and substr(incomedate,1,7)='"+ym+"' and AccFlag<>'Delete' and zhsyzt='0' and kongzhi='0' "
					+ "group by typeID,TypeName order by sum(ZC) desc limit 0,5";
		}else if ("SR".equals(sztype)){
			tsql = "select typeID,TypeName,sum(SR) from VIEW_IncomeLHCX_RMB "
					+ "where typeID like '2%' and substr(incomedate,1,7)='"+ym+"' and AccFlag<>'Delete' and zhsyzt='0' and kongzhi='0' "
					+ "group by typeID,TypeName order by sum(SR) desc limit 0,5";
		}
		
		Cursor cursor = dbHelper.Query(tsql);
		while (cursor.moveToNext()) {
			String typeid = cursor.getString(0);
			String typename = cursor.getString(1);
			// Each row becomes an SzTypeMoney of name, summed amount read as float, and typeID, in
			// that constructor order.
			float  typemoney = cursor.getFloat(2);
			dt.add(new SzTypeMoney(typename, typemoney, typeid));
		}
		dbHelper.close();
		return dt;		
	}
	
	/*
	 * Delete记录里面的数据，需要修正账户的余额
	 */
	public String Delete(String IncomeID,String alterDate) {
		// Soft-deletes one ledger row, or its whole glID group, and reverses the row's effect on
		// its account with a map of two statements. It returns "OK", a message when the account is
		// closed, or "修改失败" when the statements fail.
		String GLID = GetNameText("glID", "and ID='"+IncomeID+"'");
		String ywlx = GetNameText("ywlxName", "and ID='"+IncomeID+"'");
		Map<Integer, String> maps = new HashMap<Integer, String>();
		// Debt rows (ywlxName 借入, 还款, 借出 or 收款) are told apart by ywlxName; every other row is
		// handled by its typeID in the else branch.
		if (ywlx.equals("借入")||ywlx.equals("还款")||ywlx.equals("借出")||ywlx.equals("收款")){
			String account = GetNameText("account", "and ID='"+IncomeID+"'");
			String AccType = GetNameText("AccType", "and ID='"+IncomeID+"'");
			String zhsyzt = GetNameText("zhsyzt", "and ID='"+IncomeID+"'");
			Double incomemoney = GetScalarObject("incomemoney", "and ID='"+IncomeID+"'");
			Double expensemoney = GetScalarObject("expensemoney", "and ID='"+IncomeID+"'");		
			// zhsyzt '1' on the row's account ends the call before anything is written.
			if ("1".equals(zhsyzt)){
				return "当前账户已注销，无法删除记录！";
			}			
			Double AddMoney;
			String FuHao,whereAdd;
			// For 借入 and 收款 the money came in, so incomemoney is reversed: raised on an account
			// whose type name contains 信用, lowered on any other. For 借出 and 还款 expensemoney is
			// reversed with the opposite signs. Example: a non-credit account at 500 and a 收款 of
			// 120 give Vurrentbalance1=Vurrentbalance1-120.0, leaving 380.
			if (ywlx.equals("借入")||ywlx.equals("收款")){
				AddMoney=incomemoney;
				if (AccType.contains("信用")){
					FuHao = "+";
				}else {
					FuHao = "-";
				}
			}else {
				AddMoney=expensemoney;
				if (AccType.contains("信用")){
					FuHao = "-";
				}else {
					FuHao = "+";
				}
			}
			// With no glID only this row is flagged; with one, every row sharing it is flagged,
			// while the balance statement still touches only this row's account.
			if (GLID==null||"".equals(GLID)){
				whereAdd = " where ID='"+IncomeID+"'";
			}else {
				whereAdd = " where glID='"+GLID+"'";
			}			
			
			// FuHao and AddMoney are concatenated into the SQL, so Double's text form appears
			// directly, as in Vurrentbalance1=Vurrentbalance1+120.0.
			maps.put(1, "update account set Vurrentbalance1=Vurrentbalance1"+FuHao+AddMoney+",AlterDate='"+alterDate+"',AccFlag='"+"Update"+"' where accountID='"+account+"'");
			maps.put(2, "update income set AlterDate='"+alterDate+"',AccFlag='"+"Delete"+"'"+whereAdd);			
		}else {
			String account = GetNameText("account", "and ID='"+IncomeID+"'");
			String typeID = GetNameText("typeID", "and ID='"+IncomeID+"'");
			String AccType = GetNameText("AccType", "and ID='"+IncomeID+"'");
			String zhsyzt = GetNameText("zhsyzt", "and ID='"+IncomeID+"'");
			Double incomemoney = GetScalarObject("incomemoney", "and ID='"+IncomeID+"'");
			Double expensemoney = GetScalarObject("expensemoney", "and ID='"+IncomeID+"'");		
			String FuHao,whereAdd;
			if ("1".equals(zhsyzt)){
				return "当前账户已注销，无法删除记录！";
			}
			Double AddMoney;
			// A typeID starting with 1 marks an expense: its expensemoney goes back onto the
			// account (added on a non-credit account, subtracted where the type name contains 信用).
			// Any other typeID is taken as income, and its incomemoney comes off with the reverse
			// signs. Example: a non-credit account at 500 and an expense of 80 end at 580.
			boolean SRORZC = typeID.startsWith("1");
			if (GLID==null||"".equals(GLID)){
				whereAdd = " where ID='"+IncomeID+"'";
			}else {
				whereAdd = " where glID='"+GLID+"'";
			}
			if (SRORZC){
				AddMoney=expensemoney;
				if (AccType.contains("信用")){
					FuHao = "-";
				}else {
					FuHao = "+";
				}
			}else {
				AddMoney=incomemoney;
				if (AccType.contains("信用")){
					FuHao = "+";
				}else {
					FuHao = "-";
				}
			}		
			
			
			maps.put(1, "update account set Vurrentbalance1=Vurrentbalance1"+FuHao+AddMoney+",AlterDate='"+alterDate+"',AccFlag='"+"Update"+"' where accountID='"+account+"'");
			maps.put(2, "update income set AlterDate='"+alterDate+"',AccFlag='"+"Delete"+"'"+whereAdd);
		}
		
		// The helper is opened only after every lookup above has opened and closed it itself; both
		// statements go to dbHelper.trans in a single call, and its flag picks the returned
		// string.
		dbHelper.open();
		boolean result = dbHelper.trans(maps);
		dbHelper.close();
		if (!result) {
			return "修改失败";
		}
		return "OK";
	}
	
	/*
	 * 删除关联的转转账记录
	 */
	public String DeleteZZ(String glID,String alterDate) {
		// Reverses and soft-deletes a transfer pair found by glID. SelectIncomeZZ returns the pair
		// in ascending ID order, so index 0 is the outgoing leg (its expensemoney) and index 1 the
		// incoming leg (its incomemoney). This matches AddYeWu, which gives the incoming row the
		// outgoing ID plus one.
		Map<Integer, String> maps = new HashMap<Integer, String>();
		List<incomeInfo> dt = SelectIncomeZZ("and glID='"+glID+"' ORDER BY ID ASC");
		// Fewer than two unflagged rows with this glID make dt.get(0) or dt.get(1) throw
		// IndexOutOfBoundsException.
		Double ZCMoney = dt.get(0).getExpensemoney();
		Double ZRMoney = dt.get(1).getIncomemoney();
		String zhsyzt1 = GetNameText("zhsyzt", "and ID='"+dt.get(0).getID()+"'");
		String zhsyzt2 = GetNameText("zhsyzt", "and ID='"+dt.get(1).getID()+"'");
		
		String FuHao = "";
		// If either leg's account has zhsyzt '1', nothing is written and the message is returned.
		if (zhsyzt1.equals("1")||zhsyzt2.equals("1")){
			return "此记录或相关联的记录账户已注销，无法删除！";
		}
		else {
			LogHelper.i("getAccounttypeName:"+dt.get(0).getAccounttypeName());
			//更新转出账户的余额
			if (dt.get(0).getAccounttypeName().contains("信用"))
				FuHao = "-";
			else
				FuHao = "+";
			// Outgoing leg: the amount that left is given back, added on an account whose type
			// name lacks 信用卡 and subtracted on a card. Example: a debit account at 300 after
			// sending 200 returns to 500.
			maps.put(1, "update account set Vurrentbalance1=Vurrentbalance1"+FuHao+ZCMoney+",AlterDate='"+alterDate+"',AccFlag='"+"Update"+"' where accountID='"+dt.get(0).getAccount()+"'");
			//更新转入账户的余额
			if (dt.get(1).getAccounttypeName().contains("信用"))
				FuHao = "+";
			else
				FuHao = "-";
			// Incoming leg reverses the other way: subtracted on an ordinary account, added on a
			// 信用卡. Its amount can differ from the outgoing one, since AddYeWu stores the
			// currency-converted value on this leg.
			maps.put(2, "update account set Vurrentbalance1=Vurrentbalance1"+FuHao+ZRMoney+",AlterDate='"+alterDate+"',AccFlag='"+"Update"+"' where accountID='"+dt.get(1).getAccount()+"'");
			///删除转转账记录
			maps.put(3, "update income set AlterDate='"+alterDate+"',AccFlag='"+"Delete"+"' where glID='"+glID+"'");
			// All three statements go to trans in one call, and the returned flag picks between
			// "OK" and "修改失败".
			dbHelper.open();
			boolean result = dbHelper.trans(maps);
			dbHelper.close();
			if (!result) {
				return "修改失败";
			}
			else
				return "OK";
		}
	}	

	/**
	 * Fills one incomeInfo from the first view row matching _where, which starts with and. With no
	 * match the model comes back as freshly constructed, never null. Besides the table columns it
	 * copies the view's joined names TypeName, accountname, ywlxName, accounttypeName, sjname,
	 * fkfname and proName.
	 */
	public incomeInfo GetRow(String _where){
		incomeInfo model = new incomeInfo();
		dbHelper.openRead();
		String where = " where 1=1 "+_where;
		// No AccFlag filter is applied, so flagged rows can be returned; UpdateDebt relies on this
		// to load a row by ID whatever its state.
		Cursor myitemCursor = dbHelper.Query("select * from VIEW_IncomeLHCX_RMB"+ where);
        if (myitemCursor.moveToNext()) {
        	model.setID(myitemCursor.getString(myitemCursor.getColumnIndex("ID")));
        	model.setGlID(myitemCursor.getString(myitemCursor.getColumnIndex("glID")));
        	model.setIncomedate(myitemCursor.getString(myitemCursor.getColumnIndex("incomedate")));
        	model.setAccount(myitemCursor.getString(myitemCursor.getColumnIndex("account")));
        	model.setAccounttypeID(myitemCursor.getString(myitemCursor.getColumnIndex("accounttypeID")));
        	model.setTypeID(myitemCursor.getString(myitemCursor.getColumnIndex("typeID")));
        	model.setIncomemoney(myitemCursor.getDouble(myitemCursor.getColumnIndex("incomemoney")));
        	model.setExpensemoney(myitemCursor.getDouble(myitemCursor.getColumnIndex("expensemoney")));
        	model.setYwlx(myitemCursor.getString(myitemCursor.getColumnIndex("ywlx")));
        	model.setHandler(myitemCursor.getString(myitemCursor.getColumnIndex("handler")));
        	model.setPanduanID(myitemCursor.getString(myitemCursor.getColumnIndex("panduanID")));
        	// The set1 and set2 log lines only trace progress through the copy.
        	LogHelper.i("set1");
        	model.setBz(myitemCursor.getString(myitemCursor.getColumnIndex("bz")));        	
        	model.setJkr(myitemCursor.getString(myitemCursor.getColumnIndex("jkr")));
        	model.setNlv(myitemCursor.getString(myitemCursor.getColumnIndex("nlv")));
        	model.setGzr(myitemCursor.getString(myitemCursor.getColumnIndex("gzr")));
        	model.setYjhkrq(myitemCursor.getString(myitemCursor.getColumnIndex("yjhkrq")));
        	model.setXmid(myitemCursor.getString(myitemCursor.getColumnIndex("xmid")));
        	model.setBeizhu(myitemCursor.getString(myitemCursor.getColumnIndex("beizhu"))); 
        	model.setBeizhuone(myitemCursor.getString(myitemCursor.getColumnIndex("beizhuone")));
        	LogHelper.i("set2");
        	model.setBeizhutwo(myitemCursor.getString(myitemCursor.getColumnIndex("beizhutwo")));
        	model.setShangjia(myitemCursor.getString(myitemCursor.getColumnIndex("shangjia")));
			model.setFukuanfang(myitemCursor.getString(myitemCursor.getColumnIndex("fukuanfang")));
			model.setChengyuan(myitemCursor.getString(myitemCursor.getColumnIndex("chengyuan")));
			// img is set only when the blob is not NULL, so otherwise the model keeps whatever
			// image it was constructed with.
			if (myitemCursor.getBlob(myitemCursor.getColumnIndex("img")) != null)
			model.setImg(myitemCursor.getBlob(myitemCursor.getColumnIndex("img")));
        	model.setAlterDate(myitemCursor.getString(myitemCursor.getColumnIndex("AlterDate")));
        	model.setAccFlag(myitemCursor.getString(myitemCursor.getColumnIndex("AccFlag")));
        	model.setTypename(myitemCursor.getString(myitemCursor.getColumnIndex("TypeName")));
        	model.setAccountname(myitemCursor.getString(myitemCursor.getColumnIndex("accountname")));
        	model.setYwlxName(myitemCursor.getString(myitemCursor.getColumnIndex("ywlxName")));
        	model.setAccounttypeName(myitemCursor.getString(myitemCursor.getColumnIndex("accounttypeName")));
        	model.setSjname(myitemCursor.getString(myitemCursor.getColumnIndex("sjname")));
        	model.setFkfname(myitemCursor.getString(myitemCursor.getColumnIndex("fkfname")));
        	model.setProname(myitemCursor.getString(myitemCursor.getColumnIndex("proName")));
		}
        dbHelper.close();
		return model;
	
	}
	/*
	 * 查询转转账记录
	 */
	public List<incomeInfo> SelectIncomeZZ(String _Where) {
		// Returns every view row not flagged 'Delete' that matches _Where as a full incomeInfo, in
		// whatever order _Where asks for. _Where is appended after the AccFlag condition, so it
		// starts with and; DeleteZZ passes a glID plus ORDER BY ID ASC so the outgoing leg comes
		// first.
		List<incomeInfo> dt = new ArrayList<incomeInfo>();
		String where = "where AccFlag<>'Delete' "+_Where;
		dbHelper.openRead();
		Cursor myitemCursor = dbHelper.Query("select * from VIEW_IncomeLHCX_RMB "+ where);
        while (myitemCursor.moveToNext()) {
        	
        	incomeInfo model = new incomeInfo();
        	model.setID(myitemCursor.getString(myitemCursor.getColumnIndex("ID")));
        	model.setGlID(myitemCursor.getString(myitemCursor.getColumnIndex("glID")));
        	model.setIncomedate(myitemCursor.getString(myitemCursor.getColumnIndex("incomedate")));
        	model.setAccount(myitemCursor.getString(myitemCursor.getColumnIndex("account")));
        	model.setAccounttypeID(myitemCursor.getString(myitemCursor.getColumnIndex("accounttypeID")));
        	model.setTypeID(myitemCursor.getString(myitemCursor.getColumnIndex("typeID")));
        	model.setIncomemoney(myitemCursor.getDouble(myitemCursor.getColumnIndex("incomemoney")));
        	model.setExpensemoney(myitemCursor.getDouble(myitemCursor.getColumnIndex("expensemoney")));
        	model.setYwlx(myitemCursor.getString(myitemCursor.getColumnIndex("ywlx")));
        	model.setHandler(myitemCursor.getString(myitemCursor.getColumnIndex("handler")));
        	model.setPanduanID(myitemCursor.getString(myitemCursor.getColumnIndex("panduanID")));
        	LogHelper.i("set1");
        	model.setBz(myitemCursor.getString(myitemCursor.getColumnIndex("bz")));
        	model.setJkr(myitemCursor.getString(myitemCursor.getColumnIndex("jkr")));
        	model.setNlv(myitemCursor.getString(myitemCursor.getColumnIndex("nlv")));
        	model.setGzr(myitemCursor.getString(myitemCursor.getColumnIndex("gzr")));
        	model.setYjhkrq(myitemCursor.getString(myitemCursor.getColumnIndex("yjhkrq")));
        	model.setXmid(myitemCursor.getString(myitemCursor.getColumnIndex("xmid")));
        	model.setBeizhu(myitemCursor.getString(myitemCursor.getColumnIndex("beizhu"))); 
        	model.setBeizhuone(myitemCursor.getString(myitemCursor.getColumnIndex("beizhuone")));
        	LogHelper.i("set2");
        	model.setBeizhutwo(myitemCursor.getString(myitemCursor.getColumnIndex("beizhutwo")));
        	model.setShangjia(myitemCursor.getString(myitemCursor.getColumnIndex("shangjia")));
			model.setFukuanfang(myitemCursor.getString(myitemCursor.getColumnIndex("fukuanfang")));
			model.setChengyuan(myitemCursor.getString(myitemCursor.getColumnIndex("chengyuan")));
			// Unlike GetRow, img is set even when the blob is NULL, and ywlxName is not copied.
			model.setImg(myitemCursor.getBlob(myitemCursor.getColumnIndex("img")));
			LogHelper.i("set3");
        	model.setAlterDate(myitemCursor.getString(myitemCursor.getColumnIndex("AlterDate")));
        	model.setAccFlag(myitemCursor.getString(myitemCursor.getColumnIndex("AccFlag")));
        	model.setTypename(myitemCursor.getString(myitemCursor.getColumnIndex("TypeName")));
        	model.setAccountname(myitemCursor.getString(myitemCursor.getColumnIndex("accountname")));        	
        	model.setAccounttypeName(myitemCursor.getString(myitemCursor.getColumnIndex("accounttypeName")));
        	model.setSjname(myitemCursor.getString(myitemCursor.getColumnIndex("sjname")));
        	model.setFkfname(myitemCursor.getString(myitemCursor.getColumnIndex("fkfname")));
        	model.setProname(myitemCursor.getString(myitemCursor.getColumnIndex("proName")));
        	dt.add(model);
		}
        dbHelper.close();
		return dt;
	
	}
	/*
	 * 查询转账记录
	 */
	public List<IncomeZZ> GetIncomeZZ(String _Where) {
		// Lighter read of unflagged view rows returning only ID, account, expensemoney and
		// incomemoney. UpdateYeWu uses it to find the current accounts and amounts of both
		// transfer legs.
		List<IncomeZZ> dt = new ArrayList<IncomeZZ>();
		String where = "where AccFlag<>'Delete' "+_Where;
		dbHelper.openRead();
		Cursor myitemCursor = dbHelper.Query("select ID,account,expensemoney,incomemoney from VIEW_IncomeLHCX_RMB "+ where);
        while (myitemCursor.moveToNext()) {
        	
        	IncomeZZ model = new IncomeZZ();
        	model.setID(myitemCursor.getString(myitemCursor.getColumnIndex("ID")));
        	model.setAccount(myitemCursor.getString(myitemCursor.getColumnIndex("account")));
        	model.setExpensemoney(myitemCursor.getDouble(myitemCursor.getColumnIndex("expensemoney")));
        	model.setIncomemoney(myitemCursor.getDouble(myitemCursor.getColumnIndex("incomemoney")));
        	dt.add(model);
		}
        dbHelper.close();
		return dt;	
	}

	/*
	 * 超预算提醒，目前不做任何处理
	 */
	private void OverYS(double FSMoney,String Date,String TypeID,String TypeName){
	}
	/*
	 * 新增记录
	 */
	public String Fun_ADD(Model_Income mod,String jm_cbox_type){
		// Adds one income or expense row and moves its account's balance. For 代支 or 代收 it also
		// adds a companion 借出 or 借入 row linked by a new glID. jm_cbox_type is the chosen category
		// name and decides both the fixed-term restriction and the companion. mod.get_ID() is an
		// eight-character prefix followed by digits, since the companion's ID is derived from it.
		String result;
		AccountDao acc = new AccountDao(context);
		DataZDDao zdzb = new DataZDDao(context);
		// The limit check and the new balance both use this snapshot of the account, read before
		// any statement runs.
		View_Account UpZChuModel = acc.getAccInfo(mod.get_account());
		String accTypeName = UpZChuModel.getAcctypeName(); 
		// An account whose type name contains 定期 accepts only the four adjustment categories named
		// here; anything else returns the message without writing.
		if (accTypeName.contains("定期")&&!jm_cbox_type.equals("余额调整支出")&&!jm_cbox_type.equals("盘亏支出")
				&&!jm_cbox_type.equals("余额调整收入")&&!jm_cbox_type.equals("盘盈收入")) {
			result = "当前账户为定期账户，可以做“转账”、“余额调整支出”、“余额调整收入”、“盘亏支出”、“盘盈收入”业务操作!";
		}else{
			// souORzhi is true for expense rows, recognised by a typeID starting with 1; every
			// other typeID is treated as income.
			boolean souORzhi = mod.get_typeID().startsWith("1");
			// Only expenses on a 信用卡 account whose Linmitremind is "1" are limit-checked; every
			// other case goes to the else branch further down, which builds the same statements
			// without the check.
			if (accTypeName.contains("信用卡")&&"1".equals(UpZChuModel.getLinmitremind())&&souORzhi){				
				// Available credit is Overdraftlinit1 minus Vurrentbalance1, the amount already
				// owed. Example: limit 5000 and balance 4800 leave 200, so an expense of 300 is
				// refused and one of 150 goes ahead.
				if (Double.valueOf(UpZChuModel.getOverdraftlinit1()-UpZChuModel.getVurrentbalance1())<mod.get_expensemoney()){
					result = "该账户透支额已超过可用额度";
				}
				else{
					Double decmoney = 0.0;
					String bizhong = UpZChuModel.getBizhongoneID();
					// IncomeHL is the mrz value of the dictionary entry for the account's currency
					// ID, stored in beizhuone of every row written here.
					String IncomeHL = zdzb.GetName_GD("mrz", "where mxID='"+bizhong+"'");
					OverYS((mod.get_incomemoney()+mod.get_expensemoney()),mod.get_incomedate(),mod.get_typeID(),jm_cbox_type);
					String glID = "";
					// mapindex counts statements already queued, so the main insert and the
					// balance update take the next two keys: 1 and 2 normally, 2 and 3 after a
					// companion at key 1.
					int mapindex = 0;
					Map<Integer, String> maps = new HashMap<Integer, String>();
					String IncomeType;
					if (souORzhi){
						//如果是代支，则再插入一笔借出记录
						if (jm_cbox_type.equals("代支")){
							String jkr = new UserDao(context).GetScalarString("zsname", "where ServerID='"+ProjectBean.Userid+"'");
							String YeWuType = zdzb.GetName_GD("mxID", "where name='借出'");
							// getMaxglID opens and closes the helper itself, so it runs before
							// dbHelper.open below; the same glID is written into the companion and
							// the main row, which is what links them.
							glID = getMaxglID();
							String accounttypeID = UpZChuModel.getAccounttype();
							String date= mod.get_ID().substring(0,8);
							// The companion takes the next serial under the same prefix: a main ID
							// of P0007, with P eight characters, gives P0008. It carries the same
							// amounts, the current user's zsname as jkr and the 借出 dictionary ID,
							// but gets no balance statement of its own.
							String ID = String.format("%04d",Integer.parseInt(mod.get_ID().substring(8))+1);
							ID = date+ID;
							String tsqlJC = "insert into income(ID,glID,incomedate,incomemoney,expensemoney,ywlx,jkr,account,bz,handler,beizhu,accounttypeID,beizhuone,AlterDate,AccFlag,img) values";
							tsqlJC = tsqlJC+"('"+ID+"','"+glID+"','"+
									 mod.get_incomedate()+"','"+mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+YeWuType+"',"+
									 quote(jkr)+",'"+mod.get_account()+"','"+bizhong+"','"+mod.get_handler()+"',"+quote(mod.get_beizhu())+",'"+
									 accounttypeID+"','"+IncomeHL+"','"+mod.getAlertString()+"','"+"Add"+"',?)";
							maps.put(1, tsqlJC);
							mapindex=1;
						}
						IncomeType = zdzb.GetName_GD("mxID", "where name='支出'");
						// decmoney is the new absolute balance computed from the snapshot: an
						// expense raises what a 信用卡 owes and lowers any other balance. Example: a
						// debit balance of 1000 and an expense of 250 give 750.0.
						if (accTypeName.contains("信用卡")) 
							decmoney = UpZChuModel.getVurrentbalance1()+mod.get_expensemoney();
						else
							decmoney = UpZChuModel.getVurrentbalance1()-mod.get_expensemoney();							
					}else {
						//如果是代收，则再插入一笔借入记录
						if (jm_cbox_type.equals("代收")){
							// Income counterpart of the 代支 branch: the companion is a 借入 row built
							// the same way, with the main ID plus one as its serial.
							String jkr = new UserDao(context).GetScalarString("zsname", "where ServerID='"+ProjectBean.Userid+"'");
							String YeWuType = zdzb.GetName_GD("mxID", "where name='借入'");
							glID = getMaxglID();
							String accounttypeID = UpZChuModel.getAccounttype();
							String date = mod.get_ID().substring(0,8);
							String ID = String.format("%04d",Integer.parseInt(mod.get_ID().substring(8))+1);
							ID = date+ID;
							String tsqlJR = "insert into income(ID,glID,incomedate,incomemoney,expensemoney,ywlx,jkr,account,bz,handler,beizhu,accounttypeID,beizhuone,AlterDate,AccFlag,img) values";
							tsqlJR = tsqlJR+"('"+ID+"','"+glID+"','"+
									 mod.get_incomedate()+"','"+mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+YeWuType+"',"+
									 quote(jkr)+",'"+mod.get_account()+"','"+bizhong+"','"+mod.get_handler()+"',"+quote(mod.get_beizhu())+",'"+
									 accounttypeID+"','"+IncomeHL+"','"+mod.getAlertString()+"','"+"Add"+"',?)";
							maps.put(1, tsqlJR);
							mapindex=1;
						}
						IncomeType = zdzb.GetName_GD("mxID", "where name='收入'");
						
						// Income does the reverse: it lowers a 信用卡 balance and raises any other.
						// Example: a card owing 600 that receives 100 is set to 500.0.
						if (accTypeName.contains("信用卡"))
							decmoney = UpZChuModel.getVurrentbalance1()-mod.get_incomemoney();
						else
							decmoney = UpZChuModel.getVurrentbalance1()+mod.get_incomemoney();							
					}
					// glID stays empty unless a companion was queued. The main row's img value is
					// the ? placeholder, and mod.get_img() goes to transByte together with the
					// statements.
					maps.put(mapindex+1, "insert into income(ID,glID,incomedate,account,typeID,incomemoney,expensemoney,ywlx,handler,accounttypeID,beizhu,bz,beizhuone,beizhutwo,xmid,shangjia,fukuanfang,chengyuan,AlterDate,AccFlag,img) values('"+
					            mod.get_ID()+"','"+glID+"','"+mod.get_incomedate()+"','"+mod.get_account()+"','"+mod.get_typeID()+"','"+
					            mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+IncomeType+"','"+mod.get_handler()+"','"+mod.get_accounttypeID()+"',"+
					            quote(mod.get_beizhu())+",'"+bizhong+"','"+IncomeHL+"',"+quote(mod.get_beizhutwo())+",'"+
					            mod.get_xmid()+"','"+mod.get_shangjia()+"','"+mod.get_fukuanfang()+"','"+
					            mod.get_chengyuan()+"','"+mod.getAlertString()+"','"+"Add"+"',?)");						
					// This writes the balance computed from the snapshot as an absolute value,
					// unlike the other write methods in this file, which add or subtract an
					// increment in SQL.
					maps.put(mapindex+2, "update account set Vurrentbalance1='"+decmoney+"',AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+mod.get_account()+"'");
					dbHelper.open();
					// transByte receives the whole map and the image; its boolean becomes "OK" or
					// "操作失败".
					boolean resultAdd = dbHelper.transByte(maps, mod.get_img());
					dbHelper.close();
					result = resultAdd ? "OK":"操作失败";
				}
				
			}else{
				// Same steps as the checked branch above, reached for income rows, for accounts
				// that are not 信用卡 and for cards without Linmitremind "1".
				Double decmoney = 0.0;
				String bizhong = UpZChuModel.getBizhongoneID();
				String IncomeHL = zdzb.GetName_GD("mrz", "where mxID='"+bizhong+"'");
				OverYS((mod.get_incomemoney()+mod.get_expensemoney()),mod.get_incomedate(),mod.get_typeID(),jm_cbox_type);
				String IncomeType;
				String glID = "";
				int mapindex = 0;
				Map<Integer, String> maps = new HashMap<Integer, String>();
				if (souORzhi){
					//如果是代支，则再插入一笔借出记录
					if (jm_cbox_type.equals("代支")){
						String jkr = new UserDao(context).GetScalarString("zsname", "where ServerID='"+ProjectBean.Userid+"'");
						String YeWuType = zdzb.GetName_GD("mxID", "where name='借出'");
						glID = getMaxglID();
						String accounttypeID = UpZChuModel.getAccounttype();
						String date= mod.get_ID().substring(0,8);
						// As above, the companion's serial is the main ID's numeric suffix plus
						// one, reformatted to four digits under the same eight-character prefix.
						String ID = String.format("%04d",Integer.parseInt(mod.get_ID().substring(8))+1);
						ID = date+ID;
						String tsqlJC = "insert into income(ID,glID,incomedate,incomemoney,expensemoney,ywlx,jkr,account,bz,handler,beizhu,accounttypeID,beizhuone,AlterDate,AccFlag,img) values";
						tsqlJC = tsqlJC+"('"+ID+"','"+glID+"','"+
								 mod.get_incomedate()+"','"+mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+YeWuType+"',"+
								 quote(jkr)+",'"+mod.get_account()+"','"+bizhong+"','"+mod.get_handler()+"',"+quote(mod.get_beizhu())+",'"+
								 accounttypeID+"','"+IncomeHL+"','"+mod.getAlertString()+"','"+"Add"+"',?)";
						maps.put(1, tsqlJC);
						mapindex=1;
					}
					IncomeType = zdzb.GetName_GD("mxID", "where name='支出'");
					if (accTypeName.contains("信用卡")) 
						decmoney = UpZChuModel.getVurrentbalance1()+mod.get_expensemoney();
					else
						decmoney = UpZChuModel.getVurrentbalance1()-mod.get_expensemoney();							
				}else {
					//如果是代收，则再插入一笔借入记录
					if (jm_cbox_type.equals("代收")){
						String jkr = new UserDao(context).GetScalarString("zsname", "where ServerID='"+ProjectBean.Userid+"'");
						String YeWuType = zdzb.GetName_GD("mxID", "where name='借入'");
						glID = getMaxglID();
						String accounttypeID = UpZChuModel.getAccounttype();
						String date = mod.get_ID().substring(0,8);
						String ID = String.format("%04d",Integer.parseInt(mod.get_ID().substring(8))+1);
						ID = date+ID;
						String tsqlJR = "insert into income(ID,glID,incomedate,incomemoney,expensemoney,ywlx,jkr,account,bz,handler,beizhu,accounttypeID,beizhuone,AlterDate,AccFlag,img) values";
						tsqlJR = tsqlJR+"('"+ID+"','"+glID+"','"+
								 mod.get_incomedate()+"','"+mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+YeWuType+"',"+
								 quote(jkr)+",'"+mod.get_account()+"','"+bizhong+"','"+mod.get_handler()+"',"+quote(mod.get_beizhu())+",'"+
								 accounttypeID+"','"+IncomeHL+"','"+mod.getAlertString()+"','"+"Add"+"',?)";
						maps.put(1, tsqlJR);
						mapindex=1;
					}
					IncomeType = zdzb.GetName_GD("mxID", "where name='收入'");
					
					if (accTypeName.contains("信用卡"))
						decmoney = UpZChuModel.getVurrentbalance1()-mod.get_incomemoney();
					else
						decmoney = UpZChuModel.getVurrentbalance1()+mod.get_incomemoney();							
				}
				// Same main insert as in the checked branch at key mapindex+1, followed by the
				// absolute balance update at mapindex+2.
				maps.put(mapindex+1, "insert into income(ID,glID,incomedate,account,typeID,incomemoney,expensemoney,ywlx,handler,accounttypeID,beizhu,bz,beizhuone,beizhutwo,xmid,shangjia,fukuanfang,chengyuan,AlterDate,AccFlag,img) values('"+
				            mod.get_ID()+"','"+glID+"','"+mod.get_incomedate()+"','"+mod.get_account()+"','"+mod.get_typeID()+"','"+
				            mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+IncomeType+"','"+mod.get_handler()+"','"+
				            mod.get_accounttypeID()+"',"+quote(mod.get_beizhu())+",'"+bizhong+"','"+IncomeHL+"',"+quote(mod.get_beizhutwo())+",'"+
				            mod.get_xmid()+"','"+mod.get_shangjia()+"','"+mod.get_fukuanfang()+"','"+
				            mod.get_chengyuan()+"','"+mod.getAlertString()+"','"+"Add"+"',?)");					
				maps.put(mapindex+2, "update account set Vurrentbalance1='"+decmoney+"',AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+mod.get_account()+"'");
				dbHelper.open();
				boolean resultAdd = dbHelper.transByte(maps, mod.get_img());
				dbHelper.close();
				result = resultAdd ? "OK":"操作失败";
			}
		}
		return result;
	}	
	
	/*
	 * 修改记录
	 * cunfangaccount:存放账户;
	 * cunfangmoney:存放金额;
	 */	
	public String Fun_Update(Model_Income mod,String jm_cbox_type,String cunfangaccount,double cunfangmoney) {
		// Rewrites an existing row and rebalances accounts. The old amount cunfangmoney is
		// reversed on cunfangaccount, then the new amount is applied to mod's account, so one edit
		// can change account, amount and direction together. Companion rows are updated, created
		// or soft-deleted to follow the new jm_cbox_type. Returns "OK", "操作失败" or a refusal
		// message.
		String tsql_UpAccOldDate,result;
		AccountDao acc = new AccountDao(context);
		DataZDDao zdzb = new DataZDDao(context);
		// Both the fixed-term rule and the credit check read the snapshot of the new account.
		View_Account UpZChuModel = acc.getAccInfo(mod.get_account());
		String accTypeName = UpZChuModel.getAcctypeName();
		if (accTypeName.contains("定期")&&!jm_cbox_type.equals("余额调整支出")&&!jm_cbox_type.equals("盘亏支出")
				&&!jm_cbox_type.equals("余额调整收入")&&!jm_cbox_type.equals("盘盈收入")) {
			result = "当前账户为定期账户，可以做“转账”、“余额调整支出”、“余额调整收入”、“盘亏支出”、“盘盈收入”业务操作!";
		}else{
			// souORzhi describes the new row and oldZhi the stored one; they differ when an edit
			// switches between expense and income.
			boolean souORzhi = mod.get_typeID().startsWith("1");
			//原记录的收支类型，还原原金额时按它取符号
			boolean oldZhi = GetNameText("typeID", "and ID="+quote(mod.get_ID())).startsWith("1");
			// Only new expenses on a 信用卡 with Linmitremind "1" are limit-checked; all other edits
			// go to the unchecked branch at the bottom, which queues the same statements.
			if (accTypeName.contains("信用卡")&&"1".equals(UpZChuModel.getLinmitremind())&&souORzhi){				
				// cunfangmoney is counted as if it sat on this account: added back when the stored
				// row was an expense, taken off when it was income, as the reversal below will do.
				// Example: limit 5000, balance 4800, old expense 300 give 500 available, so a new
				// expense of 450 passes; with old income 300 the result is -100 and it is refused.
				if (Double.valueOf(UpZChuModel.getOverdraftlinit1()+(oldZhi?cunfangmoney:-cunfangmoney)-UpZChuModel.getVurrentbalance1())<mod.get_expensemoney()){
					result = "该账户透支额已超过可用额度";
				}
				else{
					
					//超支提醒
					OverYS((mod.get_incomemoney()+mod.get_expensemoney()),mod.get_incomedate(),mod.get_typeID(),jm_cbox_type);
					String IncomeType;
					String FuHao;
					String bizhong = UpZChuModel.getBizhongoneID();
					String IncomeHL = zdzb.GetName_GD("mrz", "where mxID='"+bizhong+"'");
					String glID = "";
					int mapindex = 0;
					Map<Integer, String> maps = new HashMap<Integer, String>();
					// Changing to any type other than 代支 or 代收 soft-deletes the other rows of the
					// group. That statement takes key 1, so mapindex then starts at 1.
					if (!"".equals(mod.get_glID()) && !jm_cbox_type.equals("代支") && !jm_cbox_type.equals("代收")){
						//说明：代支或代收单据不能单独存在，则直接删除
						maps.put(1, "update income set AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Delete"+"' where glID='"+mod.get_glID()+"' and ID<>'"+mod.get_ID()+"'");
						mapindex++;
					}
					if (souORzhi){
						//如果是代支，则修改关联记录，或者增加一笔借出记录
						if (jm_cbox_type.equals("代支")){
							String accounttypeID = UpZChuModel.getAccounttype();
							// Without a glID the companion is new. It takes a fresh glID and a
							// serial from getMaxID, the highest stored ID under the main ID's
							// prefix plus one, so it lands after every existing row with that
							// prefix.
							if ("".equals(mod.get_glID())){
								String jkr = new UserDao(context).GetScalarString("zsname", "where ServerID='"+ProjectBean.Userid+"'");
								String YeWuType = zdzb.GetName_GD("mxID", "where name='借出'");
								glID = getMaxglID();
								String date= mod.get_ID().substring(0,8);
								String ID = getMaxID(date);
								String tsqlJC = "insert into income(ID,glID,incomedate,incomemoney,expensemoney,ywlx,jkr,account,bz,handler,beizhu,accounttypeID,beizhuone,img,AlterDate,AccFlag) values";
								tsqlJC = tsqlJC+"('"+ID+"','"+glID+"','"+
										 mod.get_incomedate()+"','"+mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+YeWuType+"',"+
										 quote(jkr)+",'"+mod.get_account()+"','"+bizhong+"','"+mod.get_handler()+"',"+quote(mod.get_beizhu())+",'"+
										 accounttypeID+"','"+IncomeHL+"',?,'"+mod.getAlertString()+"','"+"Add"+"')";										
								maps.put(mapindex+1, tsqlJC);
								mapindex++;
							}else{
								// With a glID the group keeps it, and the other rows of the group
								// take the new account, amounts and image.
								glID = mod.get_glID();
								maps.put(mapindex+1, "update income set account='"+mod.get_account()+"',accounttypeID='"+accounttypeID+"',incomemoney='"+
			                			mod.get_incomemoney()+"',expensemoney='"+mod.get_expensemoney()+"',img=?,AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where glID='"+mod.get_glID()+"' and ID<>'"+mod.get_ID()+"'");
								mapindex++;
							}							
						}
						IncomeType = zdzb.GetName_GD("mxID", "where name='支出'");
						if (accTypeName.contains("信用卡"))
							FuHao = "+";
						else
							FuHao = "-";
											
					}else {
						//如果是代收，则修改关联记录，或者增加一笔借入记录
						IncomeType = zdzb.GetName_GD("mxID", "where name='收入'");
						if (jm_cbox_type.equals("代收")){
							String accounttypeID = UpZChuModel.getAccounttype();
							if ("".equals(mod.get_glID())){
								String jkr = new UserDao(context).GetScalarString("zsname", "where ServerID='"+ProjectBean.Userid+"'");
								String YeWuType = zdzb.GetName_GD("mxID", "where name='借入'");
								glID = getMaxglID();
								String date = mod.get_ID().substring(0,8);
								String ID = getMaxID(date);								
								String tsqlJR = "insert into income(ID,glID,incomedate,incomemoney,expensemoney,ywlx,jkr,account,bz,handler,beizhu,accounttypeID,beizhuone,img,AlterDate,AccFlag) values";
								tsqlJR = tsqlJR+"('"+ID+"','"+glID+"','"+
										 mod.get_incomedate()+"','"+mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+YeWuType+"',"+
										 quote(jkr)+",'"+mod.get_account()+"','"+bizhong+"','"+mod.get_handler()+"',"+quote(mod.get_beizhu())+",'"+
										 accounttypeID+"','"+IncomeHL+"',?,'"+mod.getAlertString()+"','"+"Add"+"')";				
								maps.put(mapindex+1, tsqlJR);
								mapindex++;
							}else{
								glID = mod.get_glID();
								maps.put(mapindex+1, "update income set account='"+mod.get_account()+"',accounttypeID='"+accounttypeID+"',incomemoney='"+
			                			mod.get_incomemoney()+"',expensemoney='"+mod.get_expensemoney()+"',img=?,AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where glID='"+mod.get_glID()+"' and ID<>'"+mod.get_ID()+"'");
								mapindex++;
							}							
						}
						if (accTypeName.contains("信用卡"))
							FuHao = "-";
						else
							FuHao = "+";											
					}
					
					//更新原账户余额
					if (acc.GetScalarString("acctypeName", "where accountID='"+cunfangaccount+"'").contains("信用卡")==oldZhi)
		        		 tsql_UpAccOldDate = "update account set Vurrentbalance1=Vurrentbalance1-"+cunfangmoney+",AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+cunfangaccount+"'";        	
		        	else 
		        		 tsql_UpAccOldDate = "update account set Vurrentbalance1=Vurrentbalance1+"+cunfangmoney+",AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+cunfangaccount+"'";
										
					// The reversal is queued before the new amount, so when old and new account
					// are the same both increments apply to one balance. Rule: subtract
					// cunfangmoney when "old account is a 信用卡" equals oldZhi, add it otherwise.
					// Example: a debit account at 1000 whose expense of 200 becomes 300 gets +200
					// then -300, leaving 900.
					maps.put(mapindex+1, tsql_UpAccOldDate);
					// The main row is rewritten in place by ID. Its glID is set to the local glID,
					// which stays empty unless the new type is 代支 or 代收, so a row leaving those
					// types loses its link while its former companions were flagged above.
					maps.put(mapindex+2, "update income set glID='"+glID+"',incomedate='"+mod.get_incomedate()+"',account='"+mod.get_account()+"',typeID='"+mod.get_typeID()+"',incomemoney='"+
	                			mod.get_incomemoney()+"',expensemoney='"+mod.get_expensemoney()+"',handler='"+mod.get_handler()+"',accounttypeID='"+mod.get_accounttypeID()+"',beizhu="+
	                			quote(mod.get_beizhu())+",bz='"+bizhong+"',beizhuone='"+IncomeHL+"',beizhutwo="+quote(mod.get_beizhutwo())+",ywlx='"+IncomeType+"',xmid='"+
	                			mod.get_xmid()+"',shangjia='"+mod.get_shangjia()+"',fukuanfang='"+mod.get_fukuanfang()+"',chengyuan='"+mod.get_chengyuan()+
	                			"',img=?,AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where ID='"+mod.get_ID()+"'");
					// incomemoney plus expensemoney equals the row's amount when the other of the
					// two is zero: an expense of 300 on a debit account gives
					// Vurrentbalance1-300.0.
					maps.put(mapindex+3, "update account set Vurrentbalance1=Vurrentbalance1"+FuHao+(mod.get_incomemoney()+mod.get_expensemoney())+",AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+mod.get_account()+"'");
					
					// All queued statements and the image go to transByte in one call, after every
					// lookup has opened and closed the helper on its own.
					dbHelper.open();
					boolean result_bool = dbHelper.transByte(maps, mod.get_img());
					dbHelper.close();
					result = result_bool ? "OK":"操作失败";
				}				
			}else{
				// Unchecked branch: same statements in the same order, with the credit check
				// skipped.
				OverYS((mod.get_incomemoney()+mod.get_expensemoney()),mod.get_incomedate(),mod.get_typeID(),jm_cbox_type);
				String IncomeType;
				String FuHao;
				String bizhong = UpZChuModel.getBizhongoneID();
				String IncomeHL = zdzb.GetName_GD("mrz", "where mxID='"+bizhong+"'");
				String glID="";
				int mapindex=0;
				Map<Integer, String> maps = new HashMap<Integer, String>();
				// Same group clean-up as in the checked branch when the new type is neither 代支 nor
				// 代收.
				if (!"".equals(mod.get_glID()) && !jm_cbox_type.equals("代支") && !jm_cbox_type.equals("代收")){
					//说明：代支或代收单据不能单独存在，则直接删除
					maps.put(1, "update income set AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Delete"+"' where glID='"+mod.get_glID()+"' and ID<>'"+mod.get_ID()+"'");
					mapindex++;
				}			
				if (souORzhi){
					//如果是代支，则修改关联记录，或者增加一笔借出记录
					if (jm_cbox_type.equals("代支")){
						String accounttypeID = UpZChuModel.getAccounttype();
						if ("".equals(mod.get_glID())){
							String jkr = new UserDao(context).GetScalarString("zsname", "where ServerID='"+ProjectBean.Userid+"'");
							String YeWuType = zdzb.GetName_GD("mxID", "where name='借出'");
							glID = getMaxglID();
							String date= mod.get_ID().substring(0,8);
							String ID = getMaxID(date);
							String tsqlJC = "insert into income(ID,glID,incomedate,incomemoney,expensemoney,ywlx,jkr,account,bz,handler,beizhu,accounttypeID,beizhuone,img,AlterDate,AccFlag) values";
							tsqlJC = tsqlJC+"('"+ID+"','"+glID+"','"+
									 mod.get_incomedate()+"','"+mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+YeWuType+"',"+
									 quote(jkr)+",'"+mod.get_account()+"','"+bizhong+"','"+mod.get_handler()+"',"+quote(mod.get_beizhu())+",'"+
									 accounttypeID+"','"+IncomeHL+"',?,'"+mod.getAlertString()+"','"+"Add"+"')";										
							maps.put(mapindex+1, tsqlJC);
							mapindex++;
						}else{
							glID = mod.get_glID();
							maps.put(mapindex+1, "update income set account='"+mod.get_account()+"',accounttypeID='"+accounttypeID+"',incomemoney='"+
		                			mod.get_incomemoney()+"',expensemoney='"+mod.get_expensemoney()+"',img=?,AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where glID='"+mod.get_glID()+"' and ID<>'"+mod.get_ID()+"'");
							mapindex++;
						}							
					}
					IncomeType = zdzb.GetName_GD("mxID", "where name='支出'");
					if (accTypeName.contains("信用卡"))
						FuHao = "+";
					else
						FuHao = "-";
					//更新原账户余额
					if (acc.GetScalarString("acctypeName", "where accountID='"+cunfangaccount+"'").contains("信用卡")==oldZhi)
		        		 tsql_UpAccOldDate = "update account set Vurrentbalance1=Vurrentbalance1-"+cunfangmoney+",AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+cunfangaccount+"'";        	
		        	else 
		        		 tsql_UpAccOldDate = "update account set Vurrentbalance1=Vurrentbalance1+"+cunfangmoney+",AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+cunfangaccount+"'";
										
				}else {
					//如果是代收，则修改关联记录，或者增加一笔借入记录
					IncomeType = zdzb.GetName_GD("mxID", "where name='收入'");
					if (jm_cbox_type.equals("代收")){
						String accounttypeID = UpZChuModel.getAccounttype();
						if ("".equals(mod.get_glID())){
							String jkr = new UserDao(context).GetScalarString("zsname", "where ServerID='"+ProjectBean.Userid+"'");
							String YeWuType = zdzb.GetName_GD("mxID", "where name='借入'");
							glID = getMaxglID();
							String date = mod.get_ID().substring(0,8);
							String ID = getMaxID(date);								
							String tsqlJR = "insert into income(ID,glID,incomedate,incomemoney,expensemoney,ywlx,jkr,account,bz,handler,beizhu,accounttypeID,beizhuone,img,AlterDate,AccFlag) values";
							tsqlJR = tsqlJR+"('"+ID+"','"+glID+"','"+
									 mod.get_incomedate()+"','"+mod.get_incomemoney()+"','"+mod.get_expensemoney()+"','"+YeWuType+"',"+
									 quote(jkr)+",'"+mod.get_account()+"','"+bizhong+"','"+mod.get_handler()+"',"+quote(mod.get_beizhu())+",'"+
									 accounttypeID+"','"+IncomeHL+"',?,'"+mod.getAlertString()+"','"+"Add"+"')";				
							maps.put(mapindex+1, tsqlJR);
							mapindex++;
						}else{
							glID = mod.get_glID();
							maps.put(mapindex+1, "update income set account='"+mod.get_account()+"',accounttypeID='"+accounttypeID+"',incomemoney='"+
		                			mod.get_incomemoney()+"',expensemoney='"+mod.get_expensemoney()+"',img=?,AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where glID='"+mod.get_glID()+"' and ID<>'"+mod.get_ID()+"'");
							mapindex++;
						}							
					}
					if (accTypeName.contains("信用卡"))
						FuHao = "-";
					else
						FuHao = "+";											
					//更新原账户余额			
					if (acc.GetScalarString("acctypeName", "where accountID='"+cunfangaccount+"'").contains("信用卡")!=oldZhi)
		        		 tsql_UpAccOldDate = "update account set Vurrentbalance1=Vurrentbalance1+"+cunfangmoney+",AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+cunfangaccount+"'";        	
		        	else 
		        		 tsql_UpAccOldDate = "update account set Vurrentbalance1=Vurrentbalance1-"+cunfangmoney+",AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+cunfangaccount+"'";
				}
									
				// Here the reversal was built inside each direction branch. The income side's !=
				// test with swapped signs gives the same rule as the checked branch: an old
				// expense on an ordinary account and old income on a 信用卡 are added back, the other
				// two cases subtracted.
				maps.put(mapindex+1, tsql_UpAccOldDate);
				// The main row is rewritten by ID with the same fields and glID rule as in the
				// checked branch.
				maps.put(mapindex+2, "update income set glID='"+glID+"',incomedate='"+mod.get_incomedate()+"',account='"+mod.get_account()+"',typeID='"+mod.get_typeID()+"',incomemoney='"+
                			mod.get_incomemoney()+"',expensemoney='"+mod.get_expensemoney()+"',handler='"+mod.get_handler()+"',accounttypeID='"+mod.get_accounttypeID()+"',beizhu="+
                			quote(mod.get_beizhu())+",bz='"+bizhong+"',beizhuone='"+IncomeHL+"',beizhutwo="+quote(mod.get_beizhutwo())+",ywlx='"+IncomeType+"',xmid='"+	                			
                			mod.get_xmid()+"',shangjia='"+mod.get_shangjia()+"',fukuanfang='"+mod.get_fukuanfang()+"',chengyuan='"+mod.get_chengyuan()+
                			"',img=?,AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where ID='"+mod.get_ID()+"'");
				// New amount on the new account: an expense lowers an ordinary balance and raises
				// a 信用卡 balance, and income does the reverse.
				maps.put(mapindex+3, "update account set Vurrentbalance1=Vurrentbalance1"+FuHao+(mod.get_incomemoney()+mod.get_expensemoney())+",AlterDate='"+mod.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+mod.get_account()+"'");
			
				dbHelper.open();
				boolean result_bool = dbHelper.transByte(maps, mod.get_img());
				dbHelper.close();
				result = result_bool ? "OK":"操作失败";
			}
		}
		return result;
	}
	
	/**
	 * Runs a caller-built statement map with per-key image data in one transByte call, for callers
	 * that assemble their own SQL, and returns its flag unchanged.
	 */
	public boolean TransExec(Map<Integer, String> maps,
			Map<Integer, byte[]> imgdata) {
		dbHelper.open();
		boolean result = dbHelper.transByte(maps, imgdata);
		dbHelper.close();
		return result;
	}	
	 
	/**
	 * Runs one caller-built statement through dbHelper.insert and reports nothing back.
	 */
	public void UpdateIncome(String tsql) {
		dbHelper.open();		
		dbHelper.insert(tsql);		
		dbHelper.close();
	}
	
	/*
	 * 转账新增
	 */
	public String AddYeWu(Model_ZCQ _ZCQ){
		// Records a transfer between two accounts as two rows sharing a new glID and moves both
		// balances. The checks for a missing source, a missing target and the same account on both
		// sides come first. Returns "OK", "转账失败" or the message.
		String result;
		if ("".equals(_ZCQ.get_ZChuACCID()))
			result = "请选择转出账户！";
		else if ("".equals(_ZCQ.get_ZRuAccID()))
			result = "请选择转入账户！";
		else if (_ZCQ.get_ZChuACCID().equals(_ZCQ.get_ZRuAccID()))
			result = "转出账户不能与转入账户相同！";
		else {
			AccountDao acc = new AccountDao(context);
			DataZDDao zdmx = new DataZDDao(context);
			View_Account UpZChuModel = acc.getAccInfo(_ZCQ.get_ZChuACCID());
			View_Account UpZRuModel = acc.getAccInfo(_ZCQ.get_ZRuAccID());
			String acctypename = UpZChuModel.getAcctypeName();
			// Only a 信用卡 source with Linmitremind "1" gets the credit check; the else branch below
			// repeats the write without it.
			if (acctypename.contains("信用卡")&&UpZChuModel.getLinmitremind().equals("1")){				
				// Example: limit 3000 and 2900 owed leave 100 available, so a transfer of 200 is
				// refused.
				if (Double.valueOf(UpZChuModel.getOverdraftlinit1()-UpZChuModel.getVurrentbalance1())<_ZCQ.get_ZCQMoney()){
					result = "该账户透支额已超过可用额度";
				}
				else{
					// JinE is the amount credited to the target in its own currency, converted by
					// JinEHS; the source side always moves by the amount as entered.
					Double JinE = JinEHS(zdmx, _ZCQ.get_ZCQMoney(), UpZChuModel.getBzName(), UpZRuModel.getBzName());
					String AccountFJ = _ZCQ.get_FuJian();
					// getMaxglID runs before the open below; both legs store this glID, which
					// DeleteZZ and UpdateYeWu later use to find them.
					String glID = getMaxglID();
					String JSR = ProjectBean.Userid;
					String ZChuYeWuType = zdmx.GetName_GD("mxID", "where name='转出'");
					String ZRuYeWuType = zdmx.GetName_GD("mxID", "where name='转入'");
					String ZChuBZ = UpZChuModel.getBizhongoneID();
					String ZRuBZ = UpZRuModel.getBizhongoneID();
					String ZChuAccHL = zdmx.GetName_GD("mrz", "where mxID='"+ZChuBZ+"'");
					String ZRuAccHL = zdmx.GetName_GD("mrz", "where mxID='"+ZRuBZ+"'");
					
					//用于更新账户的金额，影响金额大小
					String ZChuValue;
					// Source side: a 信用卡 owes more after paying out, so its balance rises, while
					// any other account falls. The target mirrors this: a 信用卡 balance falls by
					// JinE and any other rises by it.
					if (acctypename.contains("信用卡")){ 
						ZChuValue="+"+_ZCQ.get_ZCQMoney();
					}
					else{
						ZChuValue="-"+_ZCQ.get_ZCQMoney();
					}
					
					String ZRuValue;
					if (UpZRuModel.getAcctypeName().contains("信用卡")){
						ZRuValue = "-" + JinE;
					}
					else{
						ZRuValue = "+" + JinE;
					}
					
					// Keys 1 and 2 change both balances by increments; keys 3 and 4 insert the
					// outgoing and incoming rows, each with one ? for the image from
					// _ZCQ.get_img(), and typeID and fukuanfang set to empty strings.
					Map<Integer, String> maps = new HashMap<Integer, String>();					
					
					//修改账户余额
					maps.put(1,"update account set Vurrentbalance1=Vurrentbalance1"+ZChuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+UpZChuModel.getAccountID()+"'") ;
					// The incoming row's ID is the outgoing ID parsed as a long plus one, so the
					// ID is all digits: one ending 0007 gives one ending 0008. This keeps the
					// outgoing leg first in ascending ID order.
					maps.put(2,"update account set Vurrentbalance1=Vurrentbalance1"+ZRuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+UpZRuModel.getAccountID()+"'");
					//新增转出方收支流水
					maps.put(3, "insert into income(ID,glID,incomedate,account,accounttypeID,expensemoney,ywlx,handler,beizhu,bz,beizhuone,beizhutwo,xmid,shangjia,chengyuan,AlterDate,AccFlag,typeID,fukuanfang,img) values('"+_ZCQ.get_ID()+"','"+glID+"','"+_ZCQ.get_incomedate()+"','"+
						            _ZCQ.get_ZChuACCID()+"','"+UpZChuModel.getAccounttype()+"','"+_ZCQ.get_ZCQMoney()+"','"+ZChuYeWuType+"','"+JSR+"',"+quote(_ZCQ.get_SM())+",'"+
						            ZChuBZ+"','"+ZChuAccHL+"',"+quote(AccountFJ)+",'"+_ZCQ.get_xmid()+"','"+_ZCQ.get_shangjia()+"','"+_ZCQ.get_chengyuan()+"','"+_ZCQ.getAlertString()+"','"+"Add"+"','','',?)");
					//新增转入方收支流水
					maps.put(4, "insert into income(ID,glID,incomedate,account,accounttypeID,incomemoney,ywlx,handler,beizhu,bz,beizhuone,beizhutwo,xmid,shangjia,chengyuan,AlterDate,AccFlag,typeID,fukuanfang,img) values('"+
					            String.valueOf(Long.parseLong(_ZCQ.get_ID())+1)+"','"+glID+"','"+_ZCQ.get_incomedate()+"','"+_ZCQ.get_ZRuAccID()+"','"+UpZRuModel.getAccounttype()+"','"+
					             JinE+"','"+ZRuYeWuType+"','"+JSR+"',"+quote(_ZCQ.get_SM())+",'"+
					             ZRuBZ+"','"+ZRuAccHL+"',"+quote(AccountFJ)+",'"+_ZCQ.get_xmid()+"','"+_ZCQ.get_shangjia()+"','"+_ZCQ.get_chengyuan()+"','"+_ZCQ.getAlertString()+"','"+"Add"+"','','',?)");
					dbHelper.open();
					boolean resultAdd = dbHelper.transByte(maps,_ZCQ.get_img());
					dbHelper.close();
					result = resultAdd ? "OK" : "转账失败";
				}
				
			} else {
				// Unchecked branch: identical statements without the credit check.
				Double JinE = JinEHS(zdmx, _ZCQ.get_ZCQMoney(), UpZChuModel.getBzName(), UpZRuModel.getBzName());
				String AccountFJ = _ZCQ.get_FuJian();
				String glID = getMaxglID();
				String JSR = ProjectBean.Userid;
				String ZChuYeWuType = zdmx.GetName_GD("mxID", "where name='转出'");
				String ZRuYeWuType = zdmx.GetName_GD("mxID", "where name='转入'");
				String ZChuBZ = UpZChuModel.getBizhongoneID();
				String ZRuBZ = UpZRuModel.getBizhongoneID();
				String ZChuAccHL = zdmx.GetName_GD("mrz", "where mxID='"+ZChuBZ+"'");
				String ZRuAccHL = zdmx.GetName_GD("mrz", "where mxID='"+ZRuBZ+"'");
				
				//用于更新账户的金额，影响金额大小
				String ZChuValue;
				if (acctypename.contains("信用卡")){ 
					ZChuValue="+"+_ZCQ.get_ZCQMoney();
				}
				else{
					ZChuValue="-"+_ZCQ.get_ZCQMoney();
				}
				
				String ZRuValue;
				if (UpZRuModel.getAcctypeName().contains("信用卡")){
					ZRuValue = "-" + JinE;
				}
				else{
					ZRuValue = "+" + JinE;
				}
				
				Map<Integer, String> maps = new HashMap<Integer, String>();					
				
				//修改账户余额
				maps.put(1,"update account set Vurrentbalance1=Vurrentbalance1"+ZChuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+UpZChuModel.getAccountID()+"'") ;
				// Same keys, signs and incoming-ID rule as in the checked branch.
				maps.put(2,"update account set Vurrentbalance1=Vurrentbalance1"+ZRuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+UpZRuModel.getAccountID()+"'");
				//新增转出方收支流水
				maps.put(3, "insert into income(ID,glID,incomedate,account,accounttypeID,expensemoney,ywlx,handler,beizhu,bz,beizhuone,beizhutwo,xmid,shangjia,chengyuan,AlterDate,AccFlag,typeID,fukuanfang,img) values('"+_ZCQ.get_ID()+"','"+glID+"','"+_ZCQ.get_incomedate()+"','"+
					            _ZCQ.get_ZChuACCID()+"','"+UpZChuModel.getAccounttype()+"','"+_ZCQ.get_ZCQMoney()+"','"+ZChuYeWuType+"','"+JSR+"',"+quote(_ZCQ.get_SM())+",'"+
					            ZChuBZ+"','"+ZChuAccHL+"',"+quote(AccountFJ)+",'"+_ZCQ.get_xmid()+"','"+_ZCQ.get_shangjia()+"','"+_ZCQ.get_chengyuan()+"','"+_ZCQ.getAlertString()+"','"+"Add"+"','','',?)");
				//新增转入方收支流水
				maps.put(4, "insert into income(ID,glID,incomedate,account,accounttypeID,incomemoney,ywlx,handler,beizhu,bz,beizhuone,beizhutwo,xmid,shangjia,chengyuan,AlterDate,AccFlag,typeID,fukuanfang,img) values('"+
				            String.valueOf(Long.parseLong(_ZCQ.get_ID())+1)+"','"+glID+"','"+_ZCQ.get_incomedate()+"','"+_ZCQ.get_ZRuAccID()+"','"+UpZRuModel.getAccounttype()+"','"+
				             JinE+"','"+ZRuYeWuType+"','"+JSR+"',"+quote(_ZCQ.get_SM())+",'"+
				             ZRuBZ+"','"+ZRuAccHL+"',"+quote(AccountFJ)+",'"+_ZCQ.get_xmid()+"','"+_ZCQ.get_shangjia()+"','"+_ZCQ.get_chengyuan()+"','"+_ZCQ.getAlertString()+"','"+"Add"+"','','',?)");
				dbHelper.open();
				boolean resultAdd = dbHelper.transByte(maps,_ZCQ.get_img());
				dbHelper.close();
				result = resultAdd ? "OK" : "转账失败";
			}
		}
		return result;	
	}
		
	/*
	 * 修改流水
	 */
	public String UpdateYeWu(Model_ZCQ _ZCQ) {
		// Edits a transfer pair in one statement map: the old amounts are reversed on the old
		// accounts, the new amounts applied to the chosen accounts, and both rows rewritten in
		// place. Same account checks as AddYeWu; returns "OK", "修改失败" or a message.
		String result;
		if ("".equals(_ZCQ.get_ZChuACCID()))
			result = "请选择转出账户！";
		else if ("".equals(_ZCQ.get_ZRuAccID()))
			result = "请选择转入账户！";
		else if (_ZCQ.get_ZChuACCID().equals(_ZCQ.get_ZRuAccID()))
			result = "转出账户不能与转入账户相同！";
		else {
			AccountDao acc = new AccountDao(context);
			DataZDDao zdmx = new DataZDDao(context);
			// The stored pair is read by _ZCQ.get_glID() in ascending ID order, index 0 outgoing
			// and index 1 incoming; both legs must exist and be unflagged, or get(1) throws
			// IndexOutOfBoundsException.
			List<IncomeZZ> IncomeDt = GetIncomeZZ("and glID='"+_ZCQ.get_glID()+"' ORDER BY ID ASC");
			View_Account UpZChuModel = acc.getAccInfo(_ZCQ.get_ZChuACCID());
			View_Account UpZRuModel = acc.getAccInfo(_ZCQ.get_ZRuAccID());
			// AddZChuModel and AddZRuModel describe the accounts the pair uses now, which may
			// differ from the newly chosen UpZChuModel and UpZRuModel.
			View_Account AddZChuModel = acc.getAccInfo(IncomeDt.get(0).getAccount());
			View_Account AddZRuModel = acc.getAccInfo(IncomeDt.get(1).getAccount());
			
			String acctypename = UpZChuModel.getAcctypeName();
			if (acctypename.contains("信用卡")&&UpZChuModel.getLinmitremind().equals("1")){				
				//同一转出账户时，原转出金额先还回可用额度
				Double OldZChuMoney = AddZChuModel.getAccountID().equals(UpZChuModel.getAccountID()) ? IncomeDt.get(0).getExpensemoney() : 0.0;
				// When the source account is unchanged, its old outgoing amount counts as
				// available again, since key 1 returns it. Example: limit 5000, 4900 owed, old
				// transfer 300 from this card, new 350: 5000+300-4900 = 400, accepted.
				if (Double.valueOf(UpZChuModel.getOverdraftlinit1()+OldZChuMoney-UpZChuModel.getVurrentbalance1())<_ZCQ.get_ZCQMoney()){
					result = "该账户透支额已超过可用额度";
				}
				else{
					
					String JSR = ProjectBean.Userid;
					// The old amounts come from the rows, so the incoming leg's already-converted
					// value is what gets reversed.
					Double AddZChuMoney = IncomeDt.get(0).getExpensemoney();
					Double AddZRuMoney = IncomeDt.get(1).getIncomemoney();
					String ZChuYeWuType = zdmx.GetName_GD("mxID", "where name='转出'");
					String ZRuYeWuType = zdmx.GetName_GD("mxID", "where name='转入'");
					String ZChuBZ = UpZChuModel.getBizhongoneID();
					String ZRuBZ = UpZRuModel.getBizhongoneID();	
					String ZChuAccHL = zdmx.GetName_GD("mrz", "where mxID='"+ZChuBZ+"'");
					String ZRuAccHL = zdmx.GetName_GD("mrz", "where mxID='"+ZRuBZ+"'");				
					// The new target amount is converted again from the newly chosen currencies.
					Double JinE = JinEHS(zdmx, _ZCQ.get_ZCQMoney(), UpZChuModel.getBzName(), UpZRuModel.getBzName());
					String AccountFJ = _ZCQ.get_FuJian();
					
					//还原之前金额
					String AddZChuValue,AddZRuValue;			
					// Reversal mirrors AddYeWu: the old source gets its amount back (subtracted on
					// a 信用卡, added elsewhere), and the old target gives it up (added on a 信用卡,
					// subtracted elsewhere).
					if (AddZChuModel.getAcctypeName().contains("信用卡")){ 
						AddZChuValue="-"+AddZChuMoney;
					}
					else{
						AddZChuValue="+"+AddZChuMoney;
					}
					
					if (AddZRuModel.getAcctypeName().contains("信用卡")){
						AddZRuValue = "+" + AddZRuMoney;
					}
					else{
						AddZRuValue = "-" + AddZRuMoney;
					}
						
					//用于更新账户的金额，影响金额大小
					String ZChuValue;
					if (acctypename.contains("信用卡")){ 
						ZChuValue="+"+_ZCQ.get_ZCQMoney();
					}
					else{
						ZChuValue="-"+_ZCQ.get_ZCQMoney();
					}
					String ZRuValue;
					if (UpZRuModel.getAcctypeName().contains("信用卡")){
						ZRuValue = "-" + JinE;
					}
					else{
						ZRuValue = "+" + JinE;
					}
						
					Map<Integer, String> maps = new HashMap<Integer, String>();
					
					// Keys 1 and 2 undo and keys 3 and 4 redo, so with unchanged accounts only the
					// difference remains. Example: a debit account A sending 100 to debit B,
					// edited to 150: A gets +100 then -150, net -50; B gets -100 then +150, net
					// +50.
					maps.put(1,"update account set Vurrentbalance1=Vurrentbalance1"+AddZChuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+AddZChuModel.getAccountID()+"'") ;
					maps.put(2,"update account set Vurrentbalance1=Vurrentbalance1"+AddZRuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+AddZRuModel.getAccountID()+"'") ;
					maps.put(3,"update account set Vurrentbalance1=Vurrentbalance1"+ZChuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+UpZChuModel.getAccountID()+"'") ;
					maps.put(4,"update account set Vurrentbalance1=Vurrentbalance1"+ZRuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+UpZRuModel.getAccountID()+"'") ;
					//更新转出方收支流水
					maps.put(5, "update income set account='"+_ZCQ.get_ZChuACCID()+"',accounttypeID='"+UpZChuModel.getAccounttype()+"',beizhuone='"+
							ZChuAccHL+"',incomedate='"+_ZCQ.get_incomedate()+"',expensemoney='"+_ZCQ.get_ZCQMoney()+"',ywlx='"+
							ZChuYeWuType+"',handler='"+JSR+"',beizhu="+quote(_ZCQ.get_SM())+",bz='"+
							ZChuBZ+"',beizhutwo="+quote(AccountFJ)+",xmid='"+_ZCQ.get_xmid()+"',shangjia='"+_ZCQ.get_shangjia()+"',"
									+ "chengyuan='"+_ZCQ.get_chengyuan()+"',img=?,AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"'"+" where ID='"+IncomeDt.get(0).getID()+"'");
				    //更新转入方收支流水
					maps.put(6, "update income set account='"+_ZCQ.get_ZRuAccID()+"',accounttypeID='"+UpZRuModel.getAccounttype()+"',beizhuone='"+
							ZRuAccHL+"',incomedate='"+_ZCQ.get_incomedate()+"',incomemoney='"+
							JinE+"',ywlx='"+
							ZRuYeWuType+"',handler='"+JSR+"',beizhu="+quote(_ZCQ.get_SM())+",bz='"+
							ZRuBZ+"',beizhutwo="+quote(AccountFJ)+",xmid='"+_ZCQ.get_xmid()+"',shangjia='"+_ZCQ.get_shangjia()+"',"
									+ "chengyuan='"+_ZCQ.get_chengyuan()+"',img=?,AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"'"+" where ID='"+IncomeDt.get(1).getID()+"'");
					
					// Both row updates target the IDs read at the start, so IDs and glID are kept,
					// and each img=? is paired with _ZCQ.get_img() passed to transByte.
					dbHelper.open();
					boolean resultAdd = dbHelper.transByte(maps, _ZCQ.get_img());
					dbHelper.close();
					result = resultAdd ? "OK" : "修改失败";
				}
			}else{
				// Unchecked branch: the same six statements without the limit test.
				String JSR = ProjectBean.Userid;
				Double AddZChuMoney = IncomeDt.get(0).getExpensemoney();
				Double AddZRuMoney = IncomeDt.get(1).getIncomemoney();
				String ZChuYeWuType = zdmx.GetName_GD("mxID", "where name='转出'");
				String ZRuYeWuType = zdmx.GetName_GD("mxID", "where name='转入'");
				String ZChuBZ = UpZChuModel.getBizhongoneID();
				String ZRuBZ = UpZRuModel.getBizhongoneID();	
				String ZChuAccHL = zdmx.GetName_GD("mrz", "where mxID='"+ZChuBZ+"'");
				String ZRuAccHL = zdmx.GetName_GD("mrz", "where mxID='"+ZRuBZ+"'");				
				Double JinE = JinEHS(zdmx, _ZCQ.get_ZCQMoney(), UpZChuModel.getBzName(), UpZRuModel.getBzName());
				String AccountFJ = _ZCQ.get_FuJian();
				
				//还原之前金额
				String AddZChuValue,AddZRuValue;			
				if (AddZChuModel.getAcctypeName().contains("信用卡")){ 
					AddZChuValue="-"+AddZChuMoney;
				}
				else{
					AddZChuValue="+"+AddZChuMoney;
				}
				
				if (AddZRuModel.getAcctypeName().contains("信用卡")){
					AddZRuValue = "+" + AddZRuMoney;
				}
				else{
					AddZRuValue = "-" + AddZRuMoney;
				}
					
				//用于更新账户的金额，影响金额大小
				String ZChuValue;
				if (acctypename.contains("信用卡")){ 
					ZChuValue="+"+_ZCQ.get_ZCQMoney();
				}
				else{
					ZChuValue="-"+_ZCQ.get_ZCQMoney();
				}
				String ZRuValue;
				if (UpZRuModel.getAcctypeName().contains("信用卡")){
					ZRuValue = "-" + JinE;
				}
				else{
					ZRuValue = "+" + JinE;
				}
					
				Map<Integer, String> maps = new HashMap<Integer, String>();
				
				// Same undo-then-redo order as in the checked branch.
				maps.put(1,"update account set Vurrentbalance1=Vurrentbalance1"+AddZChuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+AddZChuModel.getAccountID()+"'") ;
				maps.put(2,"update account set Vurrentbalance1=Vurrentbalance1"+AddZRuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+AddZRuModel.getAccountID()+"'") ;
				maps.put(3,"update account set Vurrentbalance1=Vurrentbalance1"+ZChuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+UpZChuModel.getAccountID()+"'") ;
				maps.put(4,"update account set Vurrentbalance1=Vurrentbalance1"+ZRuValue+",AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+UpZRuModel.getAccountID()+"'") ;
				//更新转出方收支流水
				maps.put(5, "update income set account='"+_ZCQ.get_ZChuACCID()+"',accounttypeID='"+UpZChuModel.getAccounttype()+"',beizhuone='"+
						ZChuAccHL+"',incomedate='"+_ZCQ.get_incomedate()+"',expensemoney='"+_ZCQ.get_ZCQMoney()+"',ywlx='"+
						ZChuYeWuType+"',handler='"+JSR+"',beizhu="+quote(_ZCQ.get_SM())+",bz='"+
						ZChuBZ+"',beizhutwo="+quote(AccountFJ)+",xmid='"+_ZCQ.get_xmid()+"',shangjia='"+_ZCQ.get_shangjia()+"',"
								+ "chengyuan='"+_ZCQ.get_chengyuan()+"',img=?,AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"'"+" where ID='"+IncomeDt.get(0).getID()+"'");
			    //更新转入方收支流水
				maps.put(6, "update income set account='"+_ZCQ.get_ZRuAccID()+"',accounttypeID='"+UpZRuModel.getAccounttype()+"',beizhuone='"+
						ZRuAccHL+"',incomedate='"+_ZCQ.get_incomedate()+"',incomemoney='"+
						JinE+"',ywlx='"+
						ZRuYeWuType+"',handler='"+JSR+"',beizhu="+quote(_ZCQ.get_SM())+",bz='"+
						ZRuBZ+"',beizhutwo="+quote(AccountFJ)+",xmid='"+_ZCQ.get_xmid()+"',shangjia='"+_ZCQ.get_shangjia()+"',"
								+ "chengyuan='"+_ZCQ.get_chengyuan()+"',img=?,AlterDate='"+_ZCQ.getAlertString()+"',AccFlag='"+"Update"+"'"+" where ID='"+IncomeDt.get(1).getID()+"'");
				
				dbHelper.open();
				boolean resultAdd = dbHelper.transByte(maps, _ZCQ.get_img());
				dbHelper.close();
				result = resultAdd ? "OK" : "修改失败";
			}	
		}
		return result;			
	}

	/*
	 * 增加借还业务
	 */
	public String AddDebt(Model_Debt _debt){
		// Records one debt movement (借入, 收款, 还款 or 借出, given by _debt.get_ywlx()) as a new row
		// without a glID and moves its account's balance by the amount. Returns "OK", "操作失败" or
		// the limit message.
		String result;
		AccountDao acc = new AccountDao(context);
		DataZDDao zdmx = new DataZDDao(context);
		View_Account UpZChuModel = acc.getAccInfo(_debt.get_account());
		String acctypename = UpZChuModel.getAcctypeName();
		/*检测透支余额*/
		if ((_debt.get_ywlx().equals("还款") || _debt.get_ywlx().equals("借出"))
				&&acctypename.contains("信用卡")&&"1".equals(UpZChuModel.getLinmitremind())){				
			// Only money leaving a 信用卡 with Linmitremind "1" is checked: available is
			// Overdraftlinit1 minus the owed Vurrentbalance1, and an amount above it ends the
			// call.
			Double kyMoney = UpZChuModel.getOverdraftlinit1()-UpZChuModel.getVurrentbalance1();
			if (kyMoney<_debt.get_Money()){
				return "该账户透支额已超过可用额度";
			}
		} 
		// The ywlx name is turned into its dictionary ID for storage.
		String YeWuTypeID = zdmx.GetName_GD("mxID", "where name='"+_debt.get_ywlx()+"'");	
		String FuHao="",Zid="";
		String IncomeHL = zdmx.GetName_GD("mrz", "where mxID='"+UpZChuModel.getBizhongoneID()+"'");
		// Money in (借入, 收款) lowers a 信用卡 balance, raises any other, and is stored in incomemoney;
		// money out (还款, 借出) does the reverse into expensemoney. Zid appends that column name to
		// the insert's column list.
		if (_debt.get_ywlx().equals("借入") || _debt.get_ywlx().equals("收款")){
			if (acctypename.contains("信用卡"))
				FuHao = "-";
			else
				FuHao = "+";
			Zid = ",incomemoney";
		}else if (_debt.get_ywlx().equals("还款") || _debt.get_ywlx().equals("借出")){
			if (acctypename.contains("信用卡"))
				FuHao = "+";
			else
				FuHao = "-";
			Zid = ",expensemoney";
		}
		// Key 1 moves the balance by an increment; key 2 inserts the row with the image as ? and
		// the amount as the last value, matching the column Zid appended.
		Map<Integer, String> maps = new HashMap<Integer, String>();
		
		//修改增加账户余额
		maps.put(1,"update account set Vurrentbalance1=Vurrentbalance1"+FuHao+_debt.get_Money()+",AlterDate='"+_debt.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+_debt.get_account()+"'") ;
		
		//添加记录
		maps.put(2, "insert into income(ID,incomedate,account,accounttypeID,ywlx,handler,bz,jkr,nlv,gzr,yjhkrq,beizhu,beizhuone,beizhutwo,xmid,shangjia,chengyuan,AlterDate,AccFlag,img"+Zid+") values('"
		+_debt.get_ID()+"','"+_debt.get_incomedate()+"','"+UpZChuModel.getAccountID()+"','"+UpZChuModel.getAccounttype()+"','"+
		 YeWuTypeID+"','"+ProjectBean.Userid+"','"+UpZChuModel.getBizhongoneID()+"',"+quote(_debt.get_jkr())+","+
		 quote(_debt.get_nlv())+","+quote(_debt.get_gzr())+","+quote(_debt.get_yjhkrq())+","+quote(_debt.get_beizhu())+",'"+IncomeHL+"',"+
		 quote(_debt.get_FuJian())+",'"+_debt.get_xmid()+"','"+_debt.get_shangjia()+"','"+_debt.get_chengyuan()+"','"+_debt.getAlertString()+"','"+"Add"+"',?,'"+
		 _debt.get_Money()+"')");		 
		dbHelper.open();
		boolean resultAdd = dbHelper.transByte(maps, _debt.get_img());
		dbHelper.close();
		result = resultAdd ? "OK":"操作失败";
		return result;
	}
	/**
	 * Edits a debt row: the stored amount is reversed on the stored account, the new amount
	 * applied to the chosen account, and the row rewritten with the unused money column set to
	 * 0.00. If the row has a glID, the group's other row takes the new amount as well. Returns
	 * "OK", "操作失败" or the limit message.
	 */
	public String UpdateDebt(Model_Debt _debt){
		String result;
		AccountDao acc = new AccountDao(context);
		DataZDDao zdmx = new DataZDDao(context);
		// dt is the row as stored, loaded through GetRow with no AccFlag filter.
		incomeInfo dt = GetRow("and ID='"+_debt.get_ID()+"'");
		View_Account AccDt = acc.getAccInfo(_debt.get_account());
		String YeWuTypeID = zdmx.GetName_GD("mxID", "where name='"+_debt.get_ywlx()+"'");	
		String FuHao="",Zid="";
		String IncomeHL = zdmx.GetName_GD("mrz", "where mxID='"+AccDt.getBizhongoneID()+"'");
		Double AddMoney;
		// A debt row uses one money column, so the old amount is incomemoney when positive and
		// expensemoney otherwise. Example: incomemoney 0.0 and expensemoney 400 give 400.
		if (dt.getIncomemoney()>0.0)
			AddMoney = dt.getIncomemoney();
		else
			AddMoney = dt.getExpensemoney();
		//检测透支余额
		if ((_debt.get_ywlx().equals("还款") || _debt.get_ywlx().equals("借出"))
				&&AccDt.getAcctypeName().contains("信用卡")&&"1".equals(AccDt.getLinmitremind())){				
			// The limit test uses the chosen account's current balance and the new amount only.
			Double kyMoney = AccDt.getOverdraftlinit1()-AccDt.getVurrentbalance1();
			if (kyMoney<_debt.get_Money()){
				return "该账户透支额已超过可用额度";
			}
		} 
		int mapindex = 0;
		Map<Integer, String> maps = new HashMap<Integer, String>();
		// A non-empty glID means a linked row exists; GetRow finds it as the row of the group
		// whose ID differs from this one.
		if (!"".equals(_debt.get_glID())){
			incomeInfo GlDt = GetRow("and glID='"+_debt.get_glID()+"' and ID<>'"+_debt.get_ID()+"'");
			String str = "1=1"; 
			// The linked row's own ywlxName picks its column: 收入 updates incomemoney, 支出 updates
			// expensemoney, each to the new amount.
			if("收入".equals(GlDt.getYwlxName())){
				  str = "incomemoney='"+_debt.get_Money()+"'";
			}else if("支出".equals(GlDt.getYwlxName())){
				  str = "expensemoney='"+_debt.get_Money()+"'";
			}
			//换子记录代码的金额
			maps.put(1,"update income set "+str+",AlterDate='"+_debt.getAlertString()+"',AccFlag='"+"Update"+"' where ID='"+GlDt.getID()+"'");
			mapindex++;
		}
		// Reversal signs follow the stored row: for stored 借入 or 收款 the amount is taken back off
		// (added on a 信用卡, subtracted elsewhere), and for 借出 or 还款 it is given back with the
		// opposite signs.
		if (dt.getYwlxName().equals("借入") || dt.getYwlxName().equals("收款")){
			if (dt.getAccounttypeName().contains("信用卡"))
				FuHao = "+";
			else
				FuHao = "-";	
		}else if (dt.getYwlxName().equals("借出") || dt.getYwlxName().equals("还款")){
			if (dt.getAccounttypeName().contains("信用卡"))
				FuHao = "-";
			else
				FuHao = "+";				
		}
		//修改减少原账户余额		
		maps.put(mapindex+1,"update account set Vurrentbalance1=Vurrentbalance1"+FuHao+AddMoney+",AlterDate='"+_debt.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+dt.getAccount()+"'") ;
		
		// The new movement uses the same signs as AddDebt, chosen from the new ywlx and the new
		// account's type.
		if (_debt.get_ywlx().equals("借入") || _debt.get_ywlx().equals("收款")){
			if (AccDt.getAcctypeName().contains("信用卡"))
				FuHao = "-";
			else
				FuHao = "+";
			// Zid sets both money columns so that a change of direction clears the old one: a 借入
			// of 250 writes incomemoney '250.0' and expensemoney 0.00.
			Zid = ",incomemoney='"+_debt.get_Money()+"',expensemoney=0.00";
		}else if (_debt.get_ywlx().equals("借出") || _debt.get_ywlx().equals("还款")){
			if (AccDt.getAcctypeName().contains("信用卡"))
				FuHao = "+";
			else
				FuHao = "-";
			Zid = ",incomemoney=0.00"+",expensemoney='"+_debt.get_Money()+"'";
		}	
		// Reversal at mapindex+1 comes before this one. Example on one debit account at 1000: a 借入
		// of 300 edited to 250 subtracts 300 (700), then adds 250 (950).
		maps.put(mapindex+2,"update account set Vurrentbalance1=Vurrentbalance1"+FuHao+_debt.get_Money()+",AlterDate='"+_debt.getAlertString()+"',AccFlag='"+"Update"+"' where accountID='"+_debt.get_account()+"'") ;
		
		// The row keeps its ID and glID; every other field is overwritten from _debt, and img=? is
		// paired with _debt.get_img().
		maps.put(mapindex+3,"update income set "+"incomedate='"+_debt.get_incomedate()+"',"+
		        "account='"+_debt.get_account()+"',accounttypeID='"+AccDt.getAccounttype()+"',"+
		        "ywlx='"+YeWuTypeID+"',bz='"+AccDt.getBizhongoneID()+"',jkr="+quote(_debt.get_jkr())+","+
		        "nlv="+quote(_debt.get_nlv())+",gzr="+quote(_debt.get_gzr())+",yjhkrq="+quote(_debt.get_yjhkrq())+","+
		        "beizhu="+quote(_debt.get_beizhu())+",beizhuone='"+IncomeHL+"',beizhutwo="+quote(_debt.get_FuJian())+Zid+","+
		        "xmid='"+_debt.get_xmid()+"',shangjia='"+_debt.get_shangjia()+"',"+
		        "chengyuan='"+_debt.get_chengyuan()+"',img=?,AlterDate='"+_debt.getAlertString()+"',AccFlag='"+"Update"+"'"+" where ID='"+_debt.get_ID()+"'");
		dbHelper.open();
		boolean resultAdd = dbHelper.transByte(maps, _debt.get_img());
		dbHelper.close();
		result = resultAdd ? "OK":"操作失败";
		return result;
	}
	
	/**
	 * Turns any value into an SQL string literal: DatabaseUtils.sqlEscapeString wraps it in single
	 * quotes and doubles every quote inside, so it's becomes 'it''s'. String.valueOf turns null
	 * into the text null, so a null note is stored as 'null'.
	 */
	private static String quote(Object value){
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Converts a transfer amount between the currencies named _bz1 and _bz2 by way of 人民币 (RMB).
	 */
	private Double JinEHS(DataZDDao zdmx,Double _jine,String _bz1,String _bz2){
		Double qian = _jine;
		//判断转出账户是否为人民币，如果不是，则转换为人民币
		if (!"人民币".equals(_bz1)){
			// A source not named 人民币 is multiplied by its mrz value, and a target not named 人民币
			// then divides by its own. Example: 100 with mrz 2.0 for the source and 4.0 for the
			// target gives 100 × 2.0 ÷ 4.0 = 50.0; both named 人民币 return 100 unchanged.
			String ZChuHL = zdmx.GetName_GD("mrz", "where name='"+_bz1+"'");
			qian = qian * Double.parseDouble(ZChuHL);
		}
		//判断转入账户是否为人民币，如果不是，则由人民币换算为转入账户币种
		if (!"人民币".equals(_bz2)){		
			String ZRuHL = zdmx.GetName_GD("mrz", "where name='"+_bz2+"'");
			// An mrz text that is not a number makes Double.parseDouble throw
			// NumberFormatException, which reaches the caller of AddYeWu or UpdateYeWu before any
			// statement is run.
			qian = qian/Double.parseDouble(ZRuHL);			
		}
		return qian;		
	}
}
