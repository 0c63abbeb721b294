/*
 * Builds a twelve-month summary for one year to show in an expandable list. Each group row is a
 * month, December first, with its expense total, income total and their difference. Each child
 * list holds that month's detail records. doInBackground runs one total query per month and then
 * initChild for that month, so gList and cList always stay index-aligned. onPostExecute binds the
 * adapter and can expand and select one group.
 */
package com.belredor.wisdom.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ExpandableListView;

import com.belredor.wisdom.adapter.AccRunningExpandableAdapter;
import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.dialog.DialogLoading;
import com.belredor.wisdom.model.incRunningInfo;

import java.util.ArrayList;
import java.util.List;

public class IncomeListAsyncTask extends AsyncTask<Integer, Integer, String> {
	private AccRunningExpandableAdapter mMainAdapter;
	private ExpandableListView listView;
	private Context context;
	private String yearString;
	private String AccountID;
	private String kongzhi;
	private DialogLoading dialogLoading;
	private int liststate;
	
	/**
	 * Returns null until doInBackground has assigned the adapter.
	 */
	public AccRunningExpandableAdapter getmMainAdapter() {
		return mMainAdapter;
	}
	
	public IncomeListAsyncTask(ExpandableListView lv,Context _context,String year,String idString,String _kongzhi,int state){
		super();
		this.listView = lv;
		this.context = _context;
		this.yearString=year;
		this.AccountID=idString;
		this.kongzhi=_kongzhi;
		this.liststate=state;
	}
	/**
	 * Loads the records of one month, newest first, into a new child list and appends it to cList.
	 * A "Head" row goes first only when the month has records, so a month without records adds an
	 * empty list. The day label is shown only when it differs from the previous row: days 15, 15,
	 * 03 become "15日", "", "03日".
	 */
	private void initChild(List<List<incRunningInfo>> cList,MyDBHelper dbHelper,String col1,String accWhereString){
		Cursor  myitemCursor = dbHelper.Query("select IncomeID,substr(incomedate,9,2) as col1,col2,col3,je,ywlxName,dqz,byb from View_IncomeRunning where substr(incomedate,1,7)='"+yearString+"-"+col1+"' and kongzhi='"+kongzhi+"'"+accWhereString+" order by incomedate desc");
		List<incRunningInfo>  ccList = new ArrayList<incRunningInfo>();
		Boolean flag = true;
		String bdayString = "";
		while (myitemCursor.moveToNext()) {
			if (flag) {
				incRunningInfo item1 = new incRunningInfo();
				item1.setID("");
				item1.setCol1("Head");
				item1.setCol2("");
				item1.setCol3("");
				item1.setCol4("");
				ccList.add(item1);
				flag = false;
			}
			incRunningInfo item = new incRunningInfo();
			// An empty bdayString means this is the first record, so its day is always shown.
			if (!bdayString.equals("")) {
				if (bdayString.equals(myitemCursor.getString(myitemCursor.getColumnIndex("col1")))) {
					item.setCol1("");
				}else {
					bdayString = myitemCursor.getString(myitemCursor.getColumnIndex("col1"));
					item.setCol1(myitemCursor.getString(myitemCursor.getColumnIndex("col1"))+"日");
				}
			} else {
				bdayString = myitemCursor.getString(myitemCursor.getColumnIndex("col1"));
				item.setCol1(myitemCursor.getString(myitemCursor.getColumnIndex("col1"))+"日");
			}
			item.setID(myitemCursor.getString(myitemCursor.getColumnIndex("IncomeID")));
			// The child's second column joins col2 and col3 with ">".
			item.setCol2(myitemCursor.getString(myitemCursor.getColumnIndex("col2"))+">"+myitemCursor.getString(myitemCursor.getColumnIndex("col3")));
			item.setCol3(myitemCursor.getString(myitemCursor.getColumnIndex("je")));
			item.setCol4(myitemCursor.getString(myitemCursor.getColumnIndex("ywlxName")));
			
			item.setCol5(myitemCursor.getString(myitemCursor.getColumnIndex("dqz")));
			item.setCol6(myitemCursor.getString(myitemCursor.getColumnIndex("byb")));
			ccList.add(item);
		}
		myitemCursor.close();
		cList.add(ccList);
	}
	@Override
	protected String doInBackground(Integer... params) {
		
		List<incRunningInfo> gList = new ArrayList<incRunningInfo>();
		List<List<incRunningInfo>> cList = new ArrayList<List<incRunningInfo>>();
        MyDBHelper dbHelper = new MyDBHelper(context);
		dbHelper.open();
		Integer myMonth = 12;
		String accWhereString = "";
		// An empty AccountID means every account is included; otherwise the same account clause is
		// added to both the total query and the detail query.
		if (this.AccountID.equals("")) {
			accWhereString="";
			
		}else {
			accWhereString=" and account='"+this.AccountID+"'";
		}
		
		// Counts down from 12 to 1, so group index 0 is December and index 11 is January.
		for (int i = myMonth; i > 0 ; i--) {
			// Zero-padding gives two characters, e.g. "03", to match the two-character month cut
			// from incomedate.
			String col1=String.format("%02d", i);
			// The query filters on a single month and groups by month, so it yields at most one
			// row.
			Cursor myCursor = dbHelper.Query("select substr(incomedate,6,2) as col1,sum(SR) sr,sum(ZC) zc from VIEW_IncomeLHCX_RMB where substr(incomedate,1,4)='"+yearString+"' and kongzhi='"+kongzhi+"' and AccFlag<>'Delete' and substr(incomedate,6,2)='"+col1+"' and (ywlxName='收入' or ywlxName='支出' or ywlxName='资产支出')"+accWhereString+" group by substr(incomedate,6,2) order by substr(incomedate,6,2) desc");
			boolean ishavedata = false;
			while(myCursor.moveToNext()){//有数据
				incRunningInfo acc = new incRunningInfo();
				acc.setID("");
				acc.setCol1(col1+"月");
				acc.setCol2(myCursor.getString(myCursor.getColumnIndex("zc")));
				acc.setCol3(myCursor.getString(myCursor.getColumnIndex("sr")));
				// Difference is income minus expense: sr "500.00" and zc "120.50" give "379.5",
				// because String.valueOf of a double drops trailing zeros.
				acc.setCol4(String.valueOf(Double.parseDouble(acc.getCol3())-Double.parseDouble(acc.getCol2())));
				gList.add(acc);
				initChild(cList, dbHelper, col1, accWhereString);
				ishavedata=true;
			}
			myCursor.close();
			
			// A month without totals still gets a zero group and its child list, which keeps group
			// and child indices aligned.
			if (!ishavedata) {//无数据
				incRunningInfo acc = new incRunningInfo();
				acc.setID("");
				acc.setCol1(col1+"月");
				acc.setCol2("0.00");
				acc.setCol3("0.00");
				acc.setCol4("0.00");
				gList.add(acc);
				initChild(cList, dbHelper, col1, accWhereString);
			}
		}
		dbHelper.close();
		mMainAdapter= new AccRunningExpandableAdapter(context,gList,cList);
		return null;
	}
	@Override
	protected void onPostExecute(String result) {
		listView.setAdapter(mMainAdapter);
		dialogLoading.hide();
		// A negative liststate leaves every group collapsed. Otherwise it is a group index counted
		// from December.
		if(liststate>=0){
			listView.expandGroup(liststate);//展开并选中指定的组
			listView.setSelectedGroup(liststate);

		}
	}
	
	@Override
	protected void onPreExecute() {
		dialogLoading=new DialogLoading(context);
		dialogLoading.show();

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}
}
