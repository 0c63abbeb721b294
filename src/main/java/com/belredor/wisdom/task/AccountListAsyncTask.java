/*
 * Builds, off the UI thread, a flat list of account rows grouped by account type and binds it to
 * the list view. doInBackground reads each account type with its summed balance; for every type
 * that has matching accounts it adds a "lvhead" header row, one row per account and an "empty" row
 * after them. The adapter built there is kept in a field and only attached in onPostExecute, which
 * also resizes the list and hides the loading dialog that onPreExecute showed.
 */
package com.belredor.wisdom.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.belredor.wisdom.adapter.ListAdapter;
import com.belredor.wisdom.controls.ListViewEx;
import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.dialog.DialogLoading;
import com.belredor.wisdom.model.accountInfo;
import com.belredor.wisdom.util.TBDataType;
import com.belredor.wisdom.util.setListViewHeight;

import java.util.ArrayList;
import java.util.List;

public class AccountListAsyncTask extends AsyncTask<Integer, Integer, String> {
	private ListAdapter mMainAdapter;
	private ListViewEx listView;
	private Context context;
	private Boolean hideAcc;
	private DialogLoading dialogLoading;
	public AccountListAsyncTask(ListViewEx lv,Context _context,Boolean hideAccBoolean) {
		super();
		this.listView = lv;
		this.context = _context;
		this.hideAcc =hideAccBoolean;
	}
	
	@Override
	protected String doInBackground(Integer... params) {
		List<accountInfo> mList = new ArrayList<accountInfo>();
        MyDBHelper dbHelper = new MyDBHelper(context);
		dbHelper.open();
		// The kongzhi filter is '2' when hideAcc is true and '0' otherwise. The left join keeps
		// types that have no accounts, the case expression turns their null sum into 0.00, and
		// rows come ordered by dqz.
		Cursor  myCursor = dbHelper.Query("select VIEW_AllAccType.beizhuone,dqz,(case when sum(ye) is null then 0.00 else sum(ye) end) as ye from VIEW_AllAccType left join VIEW_AccountCX on VIEW_AllAccType.beizhuone=accType and kongzhi='"+(hideAcc?"2":"0")+"' and zhsyzt='0' and AccFlag<>'Delete' group by VIEW_AllAccType.beizhuone order by dqz");
		while(myCursor.moveToNext()){
			// Second query per type: accounts of this type whose gplx is empty or null, with the
			// highest accountID first.
			Cursor  myitemCursor = dbHelper.Query("select accountID,accountname,Vurrentbalance1,bzName,zhsyzt,Flag from VIEW_AccountCX where (gplx='' or gplx is null) and accType='"+myCursor.getString(myCursor.getColumnIndex("beizhuone"))+"' and kongzhi='"+(hideAcc?"2":"0")+"' and AccFlag<>'"+TBDataType.delString+"' order by accountID desc");
			// A type with no matching accounts adds no rows at all, not even its header, even
			// though the outer query returned it.
			if (myitemCursor.getCount()>0) {
				accountInfo acc = new accountInfo();
				acc.setAccTypeString(myCursor.getString(myCursor.getColumnIndex("beizhuone")));
				acc.setAccNameString("lvhead");
				acc.setAccMoneyString(myCursor.getString(myCursor.getColumnIndex("ye")));
				mList.add(acc);
				while (myitemCursor.moveToNext()) {
					accountInfo item = new accountInfo();
					item.setAccID(myitemCursor.getString(myitemCursor.getColumnIndex("accountID")));
					item.setAccNameString(myitemCursor.getString(myitemCursor.getColumnIndex("accountname")));
					item.setAccMoneyString(myitemCursor.getString(myitemCursor.getColumnIndex("Vurrentbalance1")));
					item.setAccBzString(myitemCursor.getString(myitemCursor.getColumnIndex("bzName")));
					item.setAcczhsyzt(myitemCursor.getString(myitemCursor.getColumnIndex("zhsyzt")));
					item.setAccFlag(myitemCursor.getString(myitemCursor.getColumnIndex("Flag")).toString());
					mList.add(item);
				}
				accountInfo accempty = new accountInfo();
				accempty.setAccNameString("empty");
				mList.add(accempty);
			}
			myitemCursor.close();
		}
		myCursor.close();
		dbHelper.close();
		// When accounts are not hidden, one more header row with a fixed label and a 0.00 balance
		// is added after all type groups. No account rows follow it.
		if (hideAcc!=true) {
			accountInfo accYC = new accountInfo();
			accYC.setAccTypeString("隐藏账户");
			accYC.setAccNameString("lvhead");
			accYC.setAccMoneyString("0.00");
			mList.add(accYC);
		}
		// Only built here; it is attached to the view on the UI thread in onPostExecute.
		mMainAdapter= new ListAdapter(context,mList,listView);
		return null;
	}
	@Override
	protected void onPostExecute(String result) {
		listView.setAdapter(mMainAdapter);
		// Runs after the adapter is set so the height is computed from the new rows.
		new setListViewHeight().setListViewHeightBasedOnChildren(listView);
		dialogLoading.hide();

	}
	
	@Override
	protected void onPreExecute() {
		// The dialog is created here because onPostExecute hides this same instance.
		dialogLoading=new DialogLoading(context);
		dialogLoading.show();

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}
}
