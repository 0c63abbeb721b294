/*
 * Renders account rows from a list of accountInfo. The account name field chooses the row kind:
 * "empty" gives a placeholder, "lvhead" gives a section header coloured by account type, and
 * anything else gives an account row with delete, edit and default buttons. Each button gets a
 * btnClick, which picks an action by the button's visible label and writes changes to the Account
 * table through MyDBHelper. It then casts context to AccountActivity to reload data, so buttons
 * only work when the adapter is hosted by that activity.
 */
package com.belredor.wisdom.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.AccountActivity;
import com.belredor.wisdom.AccountAddActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.controls.ListViewEx;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.model.accountInfo;
import com.belredor.wisdom.util.AccImage;
import com.belredor.wisdom.util.DialogTool;
import com.belredor.wisdom.util.TBDataType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * The constructor replaces this with the caller's list, so removeItem changes the caller's
	 * list too.
	 */
	private List<accountInfo> data = new ArrayList<accountInfo>();

	private ListViewEx lvEx;

	private MyDBHelper dbHelper;

	public ListAdapter(Context context, List<accountInfo> list, ListViewEx lv) {
		this.context = context;
		this.data = list;
		this.lvEx = lv;
		// The helper is opened and closed around each write in the click handlers, not held open.
		dbHelper = new MyDBHelper(context);
	}

	public void removeItem(int position) {
		// Throws IndexOutOfBoundsException for a bad position; otherwise the list redraws without
		// that row.
		data.remove(position);
		notifyDataSetChanged();// 通知ListView刷新数据
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		// "empty" and "lvhead" are marker values in the name field, not real account names.
		if (data.get(position).getAccNameString().equals("empty")) {
			view = LayoutInflater.from(context).inflate(
					R.layout.account_list_item_empty, null);
		} else if (data.get(position).getAccNameString().equals("lvhead")) {// 头
			view = LayoutInflater.from(context).inflate(
					R.layout.account_list_head, null);
			// Cash headers get colorItem1, credit-card headers get colorItem2, and every other
			// type gets colorItem3.
			if ("现金".equals(data.get(position).getAccTypeString())) {
				view.findViewById(R.id.linearHead).setBackgroundResource(
						R.color.colorItem1);
			} else if ("信用卡".equals(data.get(position).getAccTypeString())) {
				view.findViewById(R.id.linearHead).setBackgroundResource(
						R.color.colorItem2);
			} else {
				view.findViewById(R.id.linearHead).setBackgroundResource(
						R.color.colorItem3);
			}
			view.findViewById(R.id.imgviewAcc).setBackgroundResource(
					AccImage.GetAccImg(data.get(position).getAccTypeString()));
			TextView AccType = (TextView) view.findViewById(R.id.AccType);
			AccType.setText(data.get(position).getAccTypeString());
			TextView AccMoney = (TextView) view.findViewById(R.id.AccMoney);
			// The hidden-account header shows no total at all.
			if (AccType.getText().equals("隐藏账户")) {
				AccMoney.setVisibility(View.GONE);
			} else {
				BigDecimal bd = new BigDecimal(data.get(position)
						.getAccMoneyString());
				// This pattern has no required integer digit, so 0.5 shows ".50" while 1234.5
				// shows "1,234.50".
				DecimalFormat df = new DecimalFormat("#,###,###,###.00");
				AccMoney.setText("折合后 -￥ " + df.format(bd));
			}

		} else {
			view = LayoutInflater.from(context).inflate(R.layout.account_list_item, null);
			TextView AccName = (TextView) view.findViewById(R.id.AccName);
			TextView AccMoney = (TextView) view.findViewById(R.id.AccMoney);
			TextView AccBz = (TextView) view.findViewById(R.id.AccBZ);
			AccName.setText(data.get(position).getAccNameString());
			AccBz.setText("币种：" + data.get(position).getAccBzString());
			BigDecimal bd = new BigDecimal(data.get(position).getAccMoneyString());
			DecimalFormat df = new DecimalFormat("#,###,###,###.00");
			AccMoney.setText(df.format(bd));
			// Accounts with flag "1" get a narrower name field and the imgAccdefault marker; all
			// others show imgAccdefaulte.
			if (data.get(position).getAccFlag().equals("1")) {
				AccName.setWidth(context.getResources().getDimensionPixelSize(
						R.dimen.dimen_75_dip));
				view.findViewById(R.id.imgAccdefault).setVisibility(
						View.VISIBLE);
			} else {
				view.findViewById(R.id.imgAccdefaulte).setVisibility(
						View.VISIBLE);
			}
			// setFlags replaces the paint's flags rather than adding to them, so it sets
			// strike-through alone on these three fields.
			if(data.get(position).getAcczhsyzt().equals("1")){
				AccName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				AccBz.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				AccMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
			
			Button delButton = (Button) view.findViewById(R.id.btnDel);
			Button editButton = (Button) view.findViewById(R.id.btnEdit);
			Button hideButton = (Button) view.findViewById(R.id.btnHide);
			// Each button gets its own listener that captures this row's position.
			delButton.setOnClickListener(new btnClick(position));
			editButton.setOnClickListener(new btnClick(position));
			hideButton.setOnClickListener(new btnClick(position));
		}

		return view;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * 自定义监听类
	 */
	class btnClick implements View.OnClickListener {

		/**
		 * Captured when the row is bound and used to index data when the click happens.
		 */
		private int position;

		btnClick(int pos) {
			this.position = pos;
		}

		@Override
		public void onClick(View v) {
			// 判断按钮类型
			if (((Button) (v)).getText().equals("删除")) {
				IncomeDao incomeDao = new IncomeDao(context);
				// Counts income records that point at this account and are not marked Delete; if
				// any exist, deletion is refused before a dialog is shown.
				int count = incomeDao.GetCount("where account='"
						+ data.get(position).getAccID()
						+ "' and AccFlag<>'Delete'");
				if (count > 0) {
					Toast.makeText(context, "有关联记录无法删除",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// On confirm, the account is soft-deleted: AccFlag is set to TBDataType.delString
				// and AlterDate is stamped, and the row stays in the table.
				Dialog dialog = DialogTool.createYesNoDialog(context,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								SimpleDateFormat sDateFormat = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");
								String date = sDateFormat
										.format(new Date());
								dbHelper.open();
								dbHelper.delete("update Account set AccFlag='"
										+ TBDataType.delString
										+ "',AlterDate='" + date
										+ "' where accountID='"
										+ data.get(position).getAccID() + "'");
								dbHelper.close();
								((AccountActivity) context).initHeadData();
								((AccountActivity) context).ReInitData();
							}

						});
				// show does not wait for an answer, so the resotr call below runs before the user
				// confirms or cancels.
				dialog.show();
			} else if (((Button) (v)).getText().equals("编辑")) {
				Intent intentUp = new Intent();
				intentUp.setClass(context, AccountAddActivity.class);
				intentUp.putExtra("isAdd", false);
				// Opens the editor in edit mode for this account, with request code 1.
				intentUp.putExtra("AccountID", data.get(position).getAccID());
				((AccountActivity) context).startActivityForResult(intentUp, 1);
			} else if (((Button) (v)).getText().equals("默认")) {
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String date = sDateFormat.format(new Date());
				dbHelper.open();
				// Statement 1 clears Flag on whichever account has Flag '1', and statement 2 sets
				// Flag '1' on this account; both are passed to trans together.
				Map<Integer, String> maps = new HashMap<Integer, String>();
				maps.put(1, "update account set Flag='0',AccFlag='"
						+ TBDataType.updateString + "',AlterDate='" + date
						+ "' where Flag='1'");
				maps.put(2, "update account set Flag='1',AccFlag='"
						+ TBDataType.updateString + "',AlterDate='" + date
						+ "' where accountID='"
						+ data.get(position).getAccID() + "'");
				dbHelper.trans(maps);
				dbHelper.close();
				((AccountActivity) context).ReInitData();
			}

			// Runs after every action except the early return when linked records block deletion.
			lvEx.resotr();
		}

	}
}
