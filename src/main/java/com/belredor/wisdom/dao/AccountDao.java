/*
 * Reads and writes account rows in a local SQLite database through MyDBHelper, building every SQL
 * statement as a string. Writers change the account table and stamp changed rows with an AccFlag
 * marker and the caller's AlterDate. Readers mostly query the VIEW_AccountCX view and turn rows
 * into model objects or JSON text. Each database method opens the helper, runs its statement,
 * closes any cursor and then closes the helper, so nothing stays open between calls. Several
 * methods paste a raw SQL fragment (where, condition, zd) into the statement exactly as given.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;

import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.model.AccInfo;
import com.belredor.wisdom.model.View_Account;
import com.belredor.wisdom.model.accountInfo;
import com.belredor.wisdom.util.TBDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户数据库操作类
 */
public class AccountDao {
	/**
	 * One helper per DAO, shared by all methods; each call opens it at the start and closes it
	 * before returning.
	 */
	MyDBHelper dbHelper;

	public AccountDao(Context context) {
		dbHelper = new MyDBHelper(context);
	}

	/**
	 * Turns any value into text with String.valueOf and doubles each single quote so it fits
	 * inside a single-quoted SQL literal, e.g. O'Neil becomes O''Neil; a null value becomes the
	 * text null, not SQL NULL.
	 */
	private static String esc(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 更新账户状态是否显示
	 * 
	 * @param kz
	 * @param accID
	 * @param AlterDate
	 */
	public void showAndhdide(Boolean kz, String accID, String AlterDate) {
		// kz true writes kongzhi '0' and false writes '2'. GetDefaultAccount and getData skip rows
		// with '2', and GetScalarObject counts only '0'. kz must not be null, since it is unboxed
		// after the helper is opened.
		dbHelper.open();
		String sql = "update account set kongzhi='";
		if (kz) {
			sql += "0";
		} else {
			sql += "2";
		}
		sql += "',AccFlag='" + TBDataType.updateString + "',AlterDate='"
				+ esc(AlterDate) + "' where accountID='" + esc(accID) + "'";
		dbHelper.insert(sql);
		dbHelper.close();
	}
	
	/**
	 * 设置账户结束
	 */
	public void AccountZXforID(String accID, String AlterDate) {
		// Ending an account also clears its default mark (Flag '0'), so GetDefaultAccount, which
		// needs zhsyzt<>'1' and Flag='1', cannot return it afterwards.
		dbHelper.open();
		String sql = "update account set zhsyzt='1',Flag='0',AccFlag='" + TBDataType.updateString + "',AlterDate='"
				+ esc(AlterDate) + "' where accountID='" + esc(accID) + "'";
		dbHelper.insert(sql);
		dbHelper.close();
	}
	
	public void AccountZXforglID(String glID, String AlterDate) {
		// Same update as AccountZXforID but matched on glID, so every row sharing that glID is
		// ended in one statement.
		dbHelper.open();
		String sql = "update account set zhsyzt='1',Flag='0',AccFlag='" + TBDataType.updateString + "',AlterDate='"
				+ esc(AlterDate) + "' where glID='" + esc(glID) + "'";
		dbHelper.insert(sql);
		dbHelper.close();
	}

	/**
	 * 设置默认账户
	 * 
	 * @param accID
	 * @param AlterDate
	 */
	public void setDefaultAcc(String accID, String AlterDate) {
		dbHelper.open();
		// The first statement clears Flag on the current default rows and the second sets it on
		// accID. If accID matches no row, the old default is still cleared.
		Map<Integer, String> maps = new HashMap<Integer, String>();
		String sql = "update account set Flag='0',AccFlag='"+TBDataType.updateString+"'," +
				"AlterDate='" + esc(AlterDate) + "' where Flag='1'";
		// The clearing statement is keyed 1 and the setting one 2; run the other way round, the
		// clear would also wipe the flag just set.
		maps.put(1, sql);
		sql = "update account set Flag='1',AccFlag='"+TBDataType.updateString+"'," +
				"AlterDate='" + esc(AlterDate) + "' where accountID='" + esc(accID) + "'";
		maps.put(2, sql);
		dbHelper.trans(maps);
		dbHelper.close();
	}

	/**
	 * 删除账户
	 * 
	 * @param accID
	 * @param AlterDate
	 */
	public void Delete(String accID, String AlterDate) {
		// The row stays in Account and only AccFlag and AlterDate change, unlike DeleteAll, which
		// removes rows outright.
		dbHelper.open();
		String sql = "update Account set AccFlag='"+TBDataType.delString+"',AlterDate='" + esc(AlterDate)
				+ "' where accountID='" + esc(accID) + "'";
		dbHelper.delete(sql);
		dbHelper.close();
	}

	/**
	 * 删除所有账户
	 */
	public void DeleteAll() {
		// Removes every row with no AccFlag marking, so setTBFlag and getAccount find nothing of
		// them afterwards.
		dbHelper.open();
		dbHelper.delete("delete from account");
		dbHelper.close();
	}

	/**
	 * 获得账户数量
	 * 
	 * @param where
	 * @return
	 */
	public int GetCount(String where) {
		int count = 0;
		// where is pasted after the table name, so it must carry its own where keyword, e.g.
		// "where kongzhi='0'". An empty string counts all rows, and count stays 0 if no row comes
		// back.
		dbHelper.openRead();
		Cursor myitemCursor = dbHelper.Query("select count(*) from Account " + where);
		if (myitemCursor.moveToNext()) {
			count = myitemCursor.getInt(0);
		}
		myitemCursor.close();
		dbHelper.close();
		return count;
	}

	/**
	 * 获得Account列表
	 * 
	 * @param where
	 * @param startId 从第几行开始
	 */
	public String getAccount(String where, int startId) throws JSONException {
		JSONArray jsonarray = new JSONArray();
		dbHelper.openRead();
		// Returns one page of at most 100 rows. Ordering by accountID keeps the pages stable, so
		// startId 200 yields the 201st to 300th rows. where needs its own where keyword, and an
		// empty page returns "[]".
		Cursor myitemCursor = dbHelper.Query("select * from Account " + where
				+ " order by accountID asc Limit " + 100 + " Offset " + startId);
		while (myitemCursor.moveToNext()) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("accountID",
					myitemCursor.getString(myitemCursor.getColumnIndex("accountID")));
			jsonObj.put("glID",
					myitemCursor.getString(myitemCursor.getColumnIndex("glID")));
			jsonObj.put(
					"accounttype",
					myitemCursor.getString(myitemCursor.getColumnIndex("accounttype")));
			jsonObj.put(
					"accountname",
					myitemCursor.getString(myitemCursor.getColumnIndex("accountname")));
			jsonObj.put(
					"bankNameID",
					myitemCursor.getString(myitemCursor.getColumnIndex("bankNameID")));

			// JSONObject.put with a null value removes the key, so null riqi and beizhuone are
			// written as "" to keep the key. Other null text columns are left out of the object.
			if (myitemCursor.getString(myitemCursor.getColumnIndex("riqi")) == null) {
				jsonObj.put("riqi", "");
			} else {
				jsonObj.put("riqi",
						myitemCursor.getString(myitemCursor.getColumnIndex("riqi")));
			}
			jsonObj.put(
					"kaihurenID",
					myitemCursor.getString(myitemCursor.getColumnIndex("kaihurenID")));
			jsonObj.put(
					"chiyourenID",
					myitemCursor.getString(myitemCursor.getColumnIndex("chiyourenID")));
			jsonObj.put(
					"kaihudate",
					myitemCursor.getString(myitemCursor.getColumnIndex("kaihudate")));
			jsonObj.put("daoqidate",
					myitemCursor.getString(myitemCursor.getColumnIndex("daoqidate")));
			jsonObj.put("zhanghao",
					myitemCursor.getString(myitemCursor.getColumnIndex("zhanghao")));
			jsonObj.put(
					"bizhongoneID",
					myitemCursor.getString(myitemCursor.getColumnIndex("bizhongoneID")));
			jsonObj.put("nianlilv",
					myitemCursor.getDouble(myitemCursor.getColumnIndex("nianlilv")));
			jsonObj.put("cunqi",
					myitemCursor.getString(myitemCursor.getColumnIndex("cunqi")));
			jsonObj.put("cunrunmoney",
					myitemCursor.getDouble(myitemCursor.getColumnIndex("cunrunmoney")));
			jsonObj.put("daoqimoney",
					myitemCursor.getDouble(myitemCursor.getColumnIndex("daoqimoney")));
			jsonObj.put("billri",
					myitemCursor.getString(myitemCursor.getColumnIndex("billri")));
			jsonObj.put(
					"Repaymentdate",
					myitemCursor.getString(myitemCursor.getColumnIndex("Repaymentdate")));
			jsonObj.put(
					"Overdraftlinit1",
					myitemCursor.getDouble(myitemCursor.getColumnIndex("Overdraftlinit1")));
			jsonObj.put("Linmitremind",
					myitemCursor.getString(myitemCursor.getColumnIndex("Linmitremind")));
			jsonObj.put("Vurrentbalance1",
					myitemCursor.getDouble(myitemCursor.getColumnIndex("Vurrentbalance1")));
			jsonObj.put("kongzhi",
					myitemCursor.getString(myitemCursor.getColumnIndex("kongzhi")));
			jsonObj.put("zhsyzt",
					myitemCursor.getString(myitemCursor.getColumnIndex("zhsyzt")));
			jsonObj.put("beizhu",
					myitemCursor.getString(myitemCursor.getColumnIndex("beizhu")));
			if (myitemCursor.getString(myitemCursor.getColumnIndex("beizhuone")) == null) {
				jsonObj.put("beizhuone", "");
			} else {
				jsonObj.put(
						"beizhuone",
						myitemCursor.getString(myitemCursor.getColumnIndex("beizhuone")));
			}
			jsonObj.put("AlterDate",
					myitemCursor.getString(myitemCursor.getColumnIndex("AlterDate")));
			jsonObj.put("AccFlag",
					myitemCursor.getString(myitemCursor.getColumnIndex("AccFlag")));
			jsonObj.put("Flag",
					myitemCursor.getString(myitemCursor.getColumnIndex("Flag")));
			jsonObj.put("gplx",
					myitemCursor.getString(myitemCursor.getColumnIndex("gplx")));
			jsonObj.put("TBFlag",
					myitemCursor.getString(myitemCursor.getColumnIndex("TBFlag")));
			// Not a column: each object gets the static ProjectBean.Userid as it stands at call
			// time.
			jsonObj.put("Userid", ProjectBean.Userid);
			jsonarray.put(jsonObj);
		}
		myitemCursor.close();
		dbHelper.close();
		return jsonarray.toString();
	}

	/**
	 * 获得AccountID列表
	 * 
	 * @param where
	 */
	public String getAccountID(String where) throws JSONException {
		// Uses the same where handling as getAccount, but with no ordering or page limit. Every
		// matching id comes back in its own object, such as {"accountID":"…"}.
		JSONArray jsonarray = new JSONArray();
		dbHelper.openRead();
		Cursor myitemCursor = dbHelper.Query("select accountID from Account "
				+ where);
		while (myitemCursor.moveToNext()) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("accountID",
					myitemCursor.getString(myitemCursor.getColumnIndex("accountID")));
			jsonarray.put(jsonObj);
		}
		myitemCursor.close();
		dbHelper.close();
		return jsonarray.toString();
	}

	/**
	 * 更新Account表TBFlag
	 */
	public void setTBFlag() {
		dbHelper.open();
		// AND binds tighter than OR. The first two terms together match any non-null TBFlag with
		// AccFlag not 'Delete', and the third adds TBFlag '1' with AccFlag 'Delete'. A row with
		// TBFlag '0' and AccFlag 'Delete' is left alone, and a NULL in either column never
		// matches.
		String sql = "update Account set TBFlag='1' where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')";
		dbHelper.insert(sql);
		dbHelper.close();
	}

	/**
	 * 获得Double数据
	 * 
	 * @param zd
	 * @param condition
	 * @return
	 */
	public Double GetScalarObject(String zd, String condition) {
		dbHelper.openRead();
		// Only rows with kongzhi '0', not marked 'Delete' and with zhsyzt '0' count. condition
		// follows directly, so it must be empty or start with and. zd is the select expression,
		// such as a column or sum(...).
		String where = "where kongzhi='0' and AccFlag<>'Delete' and zhsyzt='0' "
				+ condition;
		Double obj = Double.valueOf(0);
		Cursor myitemCursor = dbHelper.Query("select " + zd + " from VIEW_AccountCX " + where);
		if (myitemCursor.moveToNext()) {
			// Only the first column of the first row is read; the result stays 0 when no row
			// returns.
			obj = Double.valueOf(myitemCursor.getDouble(0));
		}
		myitemCursor.close();
		dbHelper.close();
		return obj;
	}

	/**
	 * 获得String数据
	 * 
	 * @param zd
	 * @param where
	 * @return
	 */
	public String GetScalarString(String zd, String where) {
		// Adds no filter, unlike GetScalarObject: where is used as given, with its own where
		// keyword. Returns "" when no row matches.
		dbHelper.openRead();
		String obj = "";
		Cursor myitemCursor = dbHelper.Query("select " + zd + " from VIEW_AccountCX " + where);
		if (myitemCursor.moveToNext()) {
			obj = myitemCursor.getString(0);
		}
		myitemCursor.close();
		dbHelper.close();
		return obj;
	}

	/**
	 * 获得默认账户
	 * 
	 * @return
	 */
	public accountInfo GetDefaultAccount() {
		dbHelper.open();
		accountInfo model = null;
		// Takes the first row that is not hidden (kongzhi '2'), not ended (zhsyzt '1') and not
		// marked 'Delete', and that has Flag '1' as set by setDefaultAcc. Returns null if none
		// exists, and fills only the id and name.
		Cursor myitemCursor = dbHelper
				.Query("select accountID,accountname from VIEW_AccountCX where "
						+ "kongzhi<>'2' and zhsyzt<>'1' and AccFlag<>'Delete' and Flag='1'");
		if (myitemCursor.moveToNext()) {
			model = new accountInfo();
			model.setAccID(myitemCursor.getString(myitemCursor.getColumnIndex("accountID")));
			model.setAccNameString(myitemCursor.getString(myitemCursor.getColumnIndex("accountname")));
		}
		myitemCursor.close();
		dbHelper.close();
		return model;
	}

	// 获取账户列表
	public List<accountInfo> getData() {
		List<accountInfo> mList = new ArrayList<accountInfo>();
		dbHelper.open();
		// Uses the same visibility filter as GetDefaultAccount without the Flag test, so the
		// default account is listed too, while rows with a non-empty gplx are left out. An empty
		// list comes back when nothing matches.
		Cursor listCursor = dbHelper.Query("select accountID,accountname from VIEW_AccountCX where "
				+ "kongzhi<>'2' and zhsyzt<>'1' and AccFlag<>'Delete' and (gplx='' or gplx is null)");
		while (listCursor.moveToNext()) {
			accountInfo item = new accountInfo();
			item.setAccID(listCursor.getString(listCursor.getColumnIndex("accountID")));
			item.setAccNameString(listCursor.getString(listCursor.getColumnIndex("accountname")));
			mList.add(item);
		}
		listCursor.close();
		dbHelper.close();
		return mList;
	}

	/**
	 * 获得账户详细数据
	 * 
	 * @param accountID
	 * @return
	 */
	public accountInfo getAccData(String accountID) {
		dbHelper.open();
		accountInfo model = null;
		// Applies no visibility filter, so hidden, ended or 'Delete'-marked accounts are returned
		// too. Returns null for an unknown id. The balance is read as text for setAccMoneyString.
		Cursor myitemCursor = dbHelper
				.Query("select accountname,glID,Vurrentbalance1,bzName,acctypeName," +
						"accType,kongzhi from VIEW_AccountCX where accountID='"
						+ esc(accountID) + "'");
		if (myitemCursor.moveToNext()) {
			model = new accountInfo();
			model.setAccNameString(myitemCursor.getString(myitemCursor.getColumnIndex("accountname")));
			model.setAccBzString(myitemCursor.getString(myitemCursor.getColumnIndex("bzName")));
			model.setAccMoneyString(myitemCursor.getString(myitemCursor.getColumnIndex("Vurrentbalance1")));
			model.setAccTypeNameString(myitemCursor.getString(myitemCursor.getColumnIndex("acctypeName")));
			model.setAccTypeString(myitemCursor.getString(myitemCursor.getColumnIndex("accType")));
			model.setKongzhi(myitemCursor.getString(myitemCursor.getColumnIndex("kongzhi")));
			model.setGlID(myitemCursor.getString(myitemCursor.getColumnIndex("glID")));
		}
		myitemCursor.close();
		dbHelper.close();
		return model;
	}

	/**
	 * 获得账户视图数据实体
	 * 
	 * @param AccountID
	 * @return
	 */
	public View_Account getAccInfo(String AccountID) {
		dbHelper.open();
		View_Account model = null;
		// Returns the whole view row for one account, including joined columns such as bankName,
		// bzName, HuiLv and YE that getAccount does not read. Returns null when not found, and
		// applies no visibility filter.
		Cursor myitemCursor = dbHelper.Query("select * from VIEW_AccountCX where accountID='"
				+ esc(AccountID) + "'");
		if (myitemCursor.moveToNext()) {
			model = new View_Account();
			model.setAccountID(myitemCursor.getString(myitemCursor
					.getColumnIndex("accountID")));
			model.setGlID(myitemCursor.getString(myitemCursor
					.getColumnIndex("glID")));
			model.setAccounttype(myitemCursor.getString(myitemCursor
					.getColumnIndex("accounttype")));
			model.setAccountname(myitemCursor.getString(myitemCursor
					.getColumnIndex("accountname")));
			model.setBankNameID(myitemCursor.getString(myitemCursor
					.getColumnIndex("bankNameID")));
			model.setRiqi(myitemCursor.getString(myitemCursor
					.getColumnIndex("riqi")));
			model.setKaihurenID(myitemCursor.getString(myitemCursor
					.getColumnIndex("kaihurenID")));
			model.setChiyourenID(myitemCursor.getString(myitemCursor
					.getColumnIndex("chiyourenID")));
			model.setKaihudate(myitemCursor.getString(myitemCursor
					.getColumnIndex("kaihudate")));
			model.setDaoqidate(myitemCursor.getString(myitemCursor
					.getColumnIndex("daoqidate")));
			model.setZhanghao(myitemCursor.getString(myitemCursor
					.getColumnIndex("zhanghao")));
			model.setBizhongoneID(myitemCursor.getString(myitemCursor
					.getColumnIndex("bizhongoneID")));
			model.setNianlilv(myitemCursor.getDouble(myitemCursor
					.getColumnIndex("nianlilv")));
			model.setCunqi(myitemCursor.getString(myitemCursor
					.getColumnIndex("cunqi")));
			model.setCunrunmoney(myitemCursor.getDouble(myitemCursor
					.getColumnIndex("cunrunmoney")));
			model.setDaoqimoney(myitemCursor.getDouble(myitemCursor
					.getColumnIndex("daoqimoney")));
			model.setBillri(myitemCursor.getString(myitemCursor
					.getColumnIndex("billri")));
			model.setRepaymentdate(myitemCursor.getString(myitemCursor
					.getColumnIndex("Repaymentdate")));
			model.setOverdraftlinit1(myitemCursor.getDouble(myitemCursor
					.getColumnIndex("Overdraftlinit1")));
			model.setLinmitremind(myitemCursor.getString(myitemCursor
					.getColumnIndex("Linmitremind")));
			model.setVurrentbalance1(myitemCursor.getDouble(myitemCursor
					.getColumnIndex("Vurrentbalance1")));
			model.setKongzhi(myitemCursor.getString(myitemCursor
					.getColumnIndex("kongzhi")));
			model.setZhsyzt(myitemCursor.getString(myitemCursor
					.getColumnIndex("zhsyzt")));
			model.setBeizhu(myitemCursor.getString(myitemCursor
					.getColumnIndex("beizhu")));
			model.setAlterDate(myitemCursor.getString(myitemCursor
					.getColumnIndex("AlterDate")));
			model.setAccFlag(myitemCursor.getString(myitemCursor
					.getColumnIndex("AccFlag")));
			model.setFlag(myitemCursor.getString(myitemCursor
					.getColumnIndex("Flag")));
			model.setGplx(myitemCursor.getString(myitemCursor
					.getColumnIndex("gplx")));
			model.setKaihuren(myitemCursor.getString(myitemCursor.getColumnIndex("kaihuren")));
			model.setChiyouren(myitemCursor.getString(myitemCursor.getColumnIndex("chiyouren")));
			model.setAcctypeName(myitemCursor.getString(myitemCursor.getColumnIndex("acctypeName")));
			model.setBzName(myitemCursor.getString(myitemCursor.getColumnIndex("bzName")));
			model.setBankName(myitemCursor.getString(myitemCursor.getColumnIndex("bankName")));
			model.setHuiLv(myitemCursor.getDouble(myitemCursor.getColumnIndex("HuiLv")));
			model.setCS(myitemCursor.getDouble(myitemCursor.getColumnIndex("CS")));
			model.setYE(myitemCursor.getDouble(myitemCursor.getColumnIndex("YE")));
			model.setAccType(myitemCursor.getString(myitemCursor.getColumnIndex("accType")));
			model.setLxname(myitemCursor.getString(myitemCursor.getColumnIndex("lxname")));
			model.setType(myitemCursor.getString(myitemCursor.getColumnIndex("type")));
			model.setTypelx(myitemCursor.getString(myitemCursor.getColumnIndex("typelx")));
			model.setZqbz(myitemCursor.getString(myitemCursor.getColumnIndex("zqbz")));
		}
		myitemCursor.close();
		dbHelper.close();
		return model;
	}

	/**
	 * 添加账户
	 * 
	 * @param accInfo
	 */
	public void Add(AccInfo accInfo) {
		dbHelper.open();
		// The 27 column names and the values in A to F must stay in the same order: A to D hold
		// five each, E four and F three. Every value, numbers included, is written as a quoted
		// text literal. gplx and TBFlag are not set.
		String sql = "insert into account(accountID,glID,accounttype,accountname,bankNameID,riqi,kaihurenID,chiyourenID,kaihudate,daoqidate,zhanghao,bizhongoneID,nianlilv," +
				"cunqi,cunrunmoney,daoqimoney,billri,Repaymentdate,Overdraftlinit1,Linmitremind,Vurrentbalance1,kongzhi,zhsyzt,beizhu,AlterDate,AccFlag,Flag) values(";
		String A = "'" + esc(accInfo.getAccountID()) + "','" + esc(accInfo.getGlID()) + "','"
				+ esc(accInfo.getAccounttype()) + "','" + esc(accInfo.getAccountname()) + "','" + esc(accInfo.getBankNameID()) + "',";
		String B = "'" + esc(accInfo.getRiqi()) + "','" + esc(accInfo.getKaihurenID()) + "','"
				+ esc(accInfo.getChiyourenID()) + "','" + esc(accInfo.getKaihudate()) + "','" + esc(accInfo.getDaoqidate()) + "',";
		String C = "'" + esc(accInfo.getZhanghao()) + "','" + esc(accInfo.getBizhongoneID()) + "','"
				+ esc(accInfo.getNianlilv()) + "','" + esc(accInfo.getCunqi())+ "','" + esc(accInfo.getCunrunmoney()) + "',";
		String D = "'" + esc(accInfo.getDaoqimoney()) + "','" + esc(accInfo.getBillri()) + "','"
				+ esc(accInfo.getRepaymentdate()) + "','" + esc(accInfo.getOverdraftlinit1()) + "','" + esc(accInfo.getLinmitremind()) + "',";
		String E = "'" + esc(accInfo.getVurrentbalance1()) + "','" + esc(accInfo.getKongzhi()) + "','"
				+ esc(accInfo.getZhsyzt()) + "','" + esc(accInfo.getBeizhu()) + "',";
		String F = "'" + esc(accInfo.getAlterDate()) + "','" + esc(accInfo.getAccFlag()) + "','" + esc(accInfo.getFlag()) + "'";
		sql += A + B + C + D + E + F + ")";
		dbHelper.insert(sql);
		dbHelper.close();
	}

	/**
	 * 更新账户
	 * 
	 * @param accInfo
	 */
	public void Update(AccInfo accInfo) {
		dbHelper.open();
		// Overwrites every column except accountID, gplx and TBFlag, matched by accountID. A null
		// getter result is stored as the text null rather than keeping the old value.
		String sql = "update account set ";
		String B = "glID='" + esc(accInfo.getGlID()) + "',";
		String C = "accounttype='" + esc(accInfo.getAccounttype()) + "',";
		String D = "accountname='" + esc(accInfo.getAccountname()) + "',";
		String E = "bankNameID='" + esc(accInfo.getBankNameID()) + "',";
		String F = "riqi='" + esc(accInfo.getRiqi()) + "',";
		String G = "kaihurenID='" + esc(accInfo.getKaihurenID()) + "',";
		String H = "chiyourenID='" + esc(accInfo.getChiyourenID()) + "',";
		String I = "kaihudate='" + esc(accInfo.getKaihudate()) + "',";
		String J = "daoqidate='" + esc(accInfo.getDaoqidate()) + "',";
		String K = "zhanghao='" + esc(accInfo.getZhanghao()) + "',";
		String L = "bizhongoneID='" + esc(accInfo.getBizhongoneID()) + "',";
		String M = "nianlilv='" + esc(accInfo.getNianlilv()) + "',";
		String N = "cunqi='" + esc(accInfo.getCunqi())+ "',";
		String O = "cunrunmoney='" + esc(accInfo.getCunrunmoney()) + "',";
		String P = "daoqimoney='" + esc(accInfo.getDaoqimoney()) + "',";
		String Q = "billri='" + esc(accInfo.getBillri()) + "',";
		String R = "Repaymentdate='" + esc(accInfo.getRepaymentdate()) + "',";
		String S = "Overdraftlinit1='" + esc(accInfo.getOverdraftlinit1()) + "',";
		String T = "Linmitremind='" + esc(accInfo.getLinmitremind()) + "',";
		String U = "Vurrentbalance1='" + esc(accInfo.getVurrentbalance1()) + "',";
		String V = "kongzhi='" + esc(accInfo.getKongzhi()) + "',";
		String W = "zhsyzt='" + esc(accInfo.getZhsyzt()) + "',";
		String X = "beizhu='" + esc(accInfo.getBeizhu()) + "',";
		String Y = "AlterDate='" + esc(accInfo.getAlterDate()) + "',";
		String Z = "AccFlag='" + esc(accInfo.getAccFlag()) + "',";
		String AA = "Flag='" + esc(accInfo.getFlag()) + "'";
		// AA has no trailing comma because it is the last assignment before this where clause.
		String AB = " where accountID='" + esc(accInfo.getAccountID()) + "'";
		sql += B + C + D + E + F + G + H + I + J + K + L + M + N + O + P + Q + R + S + T + U + V + W + X + Y + Z + AA + AB;
		dbHelper.insert(sql);
		dbHelper.close();
	}
	
}
