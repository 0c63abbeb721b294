/*
 * Shows a yearly ledger, either for one account or, when the AccountID extra is empty, as an
 * overall summary filtered by kongzhi. onCreate sets up the custom title and views, fills the
 * header totals for the current year with initData, then loads the grouped list through
 * ReInitData. The year label is the shared state. The prev and next buttons and returning editors
 * read its first four characters, rerun initData and reload the list. Row clicks and the add
 * button open IncomeAddActivity for a result, and any result that is not a cancel refreshes totals
 * and list.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.model.accountInfo;
import com.belredor.wisdom.model.incRunningInfo;
import com.belredor.wisdom.task.IncomeListAsyncTask;
import com.belredor.wisdom.util.AccImage;
import com.belredor.wisdom.util.LogHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;

// 流水账
public class AccountRunning extends Activity implements android.view.View.OnClickListener {

	private AccountDao accDao;
	private IncomeDao incDao;
	private TextView textViewAccName, textViewAccMoney, textViewSum,
			textViewBZ, textViewSR, textViewZC, txtYear;
	/**
	 * An empty AccountID selects the summary view. kongzhi starts as "0", and initData replaces it
	 * with the account's own value before it is passed to every scalar query and to the list task.
	 */
	private String AccountID = "", kongzhi = "0";
	private ImageView imageViewAcc;
	private IncomeListAsyncTask task;
	private MyDBHelper dbHelper;
	private ExpandableListView expand;
	/**
	 * Being static, the last expanded group index outlives this activity instance and is handed to
	 * each new list task; -1 means no group has been expanded yet.
	 */
	private static int groupState = -1;
	private static final int RESULT_CODE = 200;// 请求码
	private TextView tviewSR, tviewZC, tviewJY;
	private ImageButton imgBtnPrev, imgBtnNext;
	private ImageButton imgTitleR, imgTitleL;
	private ImageButton imgTitleRR;
	private RelativeLayout RLayoutR;
	private RelativeLayout RLayoutL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature has to be requested before super.onCreate and setContentView,
		// and the title layout can only be set once the content view exists.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_running);

		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.activity_title3);
		setTitle();

		// Order matters: setTitle and getByID assign the buttons, views and AccountID that
		// initData reads, and initData sets kongzhi before ReInitData passes it to the task.
		getByID();
		init();
		setEvent();
		ReInitData();

		expand.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// The child comes from the adapter of the most recent list task, so the positions
				// refer to the list it loaded.
				incRunningInfo model = (incRunningInfo) task.getmMainAdapter()
						.getChild(groupPosition, childPosition);
 
				// Rows with an empty ID are ignored. Expense, income and transfer rows open the
				// editor with isAdd false and their ID, and any other type only shows a toast.
				if (!"".equals(model.getID())) {
					if ("支出".equals(model.getCol4())
							|| "收入".equals(model.getCol4())
							|| "转账".equals(model.getCol4())) {
						Intent intent = new Intent();
						intent.setClass(AccountRunning.this,
								IncomeAddActivity.class);
						intent.putExtra("isAdd", false);
						intent.putExtra("photo", false);
						intent.putExtra("incomeID", model.getID());
						startActivityForResult(intent, RESULT_CODE);
					} else {
						Toast.makeText(AccountRunning.this,
								"[" + model.getCol4() + "] 业务建设中...",
								Toast.LENGTH_SHORT).show();
					}
				}

				return true;
			}
		});

	}

	/**
	 * 添加按钮事件
	 */
	private void setEvent() {
		// Must run after setTitle, which assigns both title layouts and buttons registered here.
		RLayoutL.setOnClickListener(this);
		RLayoutR.setOnClickListener(this);
		imgTitleL.setOnClickListener(this);
		imgBtnPrev.setOnClickListener(this);
		imgBtnNext.setOnClickListener(this);
		imgTitleR.setOnClickListener(this);
	}

	/**
	 * 设置标题
	 */
	private void setTitle() {
		((TextView) this.findViewById(R.id.txtTitle)).setText("流水账");

		imgTitleR = (ImageButton) this.findViewById(R.id.imgBtnTitleR);
		imgTitleRR = (ImageButton) this.findViewById(R.id.imgBtnTitleRR); // 放大镜
		imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);

		imgTitleR.setBackgroundResource(R.drawable.imagebutton_add_bg);
		imgTitleRR.setBackgroundResource(R.drawable.fangdajing);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);

		((ImageButton) this.findViewById(R.id.imgBtnTitleLL))
				.setVisibility(View.GONE);
		imgTitleRR.setVisibility(View.GONE);
		RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
		RLayoutR = (RelativeLayout) findViewById(R.id.RLayoutR);
	}

	/**
	 * 初始化按钮和布局
	 */
	private void getByID() {
		accDao = new AccountDao(this);
		incDao = new IncomeDao(this);
		Intent mIntent = this.getIntent();
		Bundle mBundle = mIntent.getExtras();
		// Callers must pass an AccountID string extra, using an empty string for the summary,
		// because initData calls equals on it.
		AccountID = mBundle.getString("AccountID"); // accountinfoID
		textViewAccName = (TextView) this.findViewById(R.id.textViewAccName);
		textViewAccMoney = (TextView) this.findViewById(R.id.textViewAccMoney);
		textViewSum = (TextView) this.findViewById(R.id.textViewSum);
		textViewBZ = (TextView) this.findViewById(R.id.textViewBZ);
		textViewSR = (TextView) this.findViewById(R.id.textViewSR);
		textViewZC = (TextView) this.findViewById(R.id.textViewZC);
		imageViewAcc = (ImageView) this.findViewById(R.id.imageViewAcc);
		expand = (ExpandableListView) this.findViewById(R.id.expand1);
		txtYear = (TextView) this.findViewById(R.id.txtYear);
		tviewJY = (TextView) this.findViewById(R.id.tviewJY);
		tviewZC = (TextView) this.findViewById(R.id.tviewZC);
		tviewSR = (TextView) this.findViewById(R.id.tviewSR);
		imgBtnPrev = (ImageButton) this.findViewById(R.id.imgBtnPrev);
		imgBtnNext = (ImageButton) this.findViewById(R.id.imgBtnNext);

		dbHelper = new MyDBHelper(this);
		TextPaint tp = textViewAccName.getPaint();
		tp.setFakeBoldText(true);
		TextPaint tpm = textViewAccMoney.getPaint();
		tpm.setFakeBoldText(true);

		expand.setGroupIndicator(null);

		expand.setOnGroupExpandListener(new OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Remembering the group lets the next ReInitData reopen it, and collapsing the
				// rest keeps at most one group open.
				groupState = groupPosition;
				for (int i = 0; i < expand.getCount(); i++) {
					if (groupPosition != i) {
						expand.collapseGroup(i);
					}
				}
			}
		});
	}

	private void init() {
		Calendar now = Calendar.getInstance();
		String year = String.valueOf(now.get(Calendar.YEAR));
		initData(year);
	}

	/**
	 * 填充页面
	 * 
	 * @param year
	 */
	private void initData(String year) {
		// No integer digit is required, so 1234567.5 formats as "1,234,567.50" and 0 as ".00".
		DecimalFormat df = new DecimalFormat("#,###,###,###.00");
		txtYear.setText(year + "年");
		if (AccountID.equals("")) {
			LogHelper.i(kongzhi);
			this.findViewById(R.id.linearLayoutA).setVisibility(View.GONE);
			// Net is yearly income rows (收入) minus expense rows (支出 or 资产支出), so 500 income and
			// 120 expense show "380.00".
			tviewJY.setText(df
					.format(incDao.GetScalarObject("sum(SR)", kongzhi,
							" and strftime('%Y',incomedate)='" + year
									+ "' and ywlxName='收入'").doubleValue()
							- incDao.GetScalarObject(
									"sum(ZC)",
									kongzhi,
									" and strftime('%Y',incomedate)='" + year
											+ "' and (ywlxName='支出' or ywlxName='资产支出')").doubleValue()));
			tviewZC.setText(df.format(incDao.GetScalarObject("sum(ZC)",
					kongzhi,
					" and strftime('%Y',incomedate)='" + year
							+ "' and (ywlxName='支出' or ywlxName='资产支出')")));
			tviewSR.setText(df.format(incDao.GetScalarObject("sum(SR)",
					kongzhi,
					" and strftime('%Y',incomedate)='" + year
							+ "' and ywlxName='收入'")));
		} else {
			// Account mode hides the summary block instead and takes the account's kongzhi for the
			// queries below and for the list task.
			this.findViewById(R.id.linearLayoutB).setVisibility(View.GONE);
			accountInfo model = accDao.getAccData(AccountID);
			kongzhi = model.getKongzhi();
			textViewAccName.setText(model.getAccNameString());
			textViewBZ.setText("币种>" + model.getAccBzString());
			// The stored balance string is parsed by BigDecimal, so it must be a plain decimal
			// number.
			textViewSum.setText(df.format(new BigDecimal(model
					.getAccMoneyString())));
			// These sums cover only this account, with its ID quoted through sqlEscapeString, and
			// only the year matched by strftime on incomedate.
			textViewZC.setText(df.format(incDao.GetScalarObject(
					"sum(expensemoney)", kongzhi,
					"and account=" + DatabaseUtils.sqlEscapeString(AccountID)
							+ " and strftime('%Y',incomedate)='" + year + "'")));
			textViewSR.setText(df.format(incDao.GetScalarObject(
					"sum(incomemoney)", kongzhi,
					"and account=" + DatabaseUtils.sqlEscapeString(AccountID)
							+ " and strftime('%Y',incomedate)='" + year + "'")));

			((TextView) this.findViewById(R.id.txtTitle)).setText(textViewAccName.getText());
			imgTitleRR.setBackgroundResource(R.drawable.xiugai_btn);
			imageViewAcc.setImageResource(AccImage.GetAccImg(model
					.getAccTypeString()));
		}
	}

	/**
	 * 初始化列表
	 */
	private void ReInitData() {
		// The year is the first four characters of the label, so the label must always start with
		// a four-digit year, as initData and onClick write it.
		LogHelper.i(txtYear.getText().toString().substring(0, 4));
		// A new task is built on every call because an AsyncTask can execute only once.
		task = new IncomeListAsyncTask(expand, this, txtYear.getText()
				.toString().substring(0, 4), AccountID, kongzhi, groupState);

		task.execute(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A label starting with year Y becomes Y-1 (or Y+1 below), and both totals and list are
		// rebuilt for it.
		case R.id.imgBtnPrev:
			// 上一页
			String year = String.valueOf(Integer.parseInt(txtYear.getText()
					.toString().substring(0, 4)) - 1);
			txtYear.setText(year + "年");
			initData(year);
			ReInitData();
		
			break;
		case R.id.imgBtnNext:
			// 下一页
			String year1 = String.valueOf(Integer.parseInt(txtYear.getText()
					.toString().substring(0, 4)) + 1);
			txtYear.setText(year1 + "年");
			initData(year1);
			ReInitData();
			break;
		case R.id.RLayoutL:
		case R.id.imgBtnTitleL: // 退出
			this.setResult(Activity.RESULT_OK); // 关闭
			finish();
			break;
		case R.id.imgBtnTitleR:
		case R.id.RLayoutR:
			// 快速添加
			Intent intent = new Intent();
			intent.setClass(AccountRunning.this, IncomeAddActivity.class);
			// Add mode passes no incomeID but uses the same request code as editing, so
			// onActivityResult refreshes after either.
			intent.putExtra("isAdd", true);
			intent.putExtra("photo", false);
			startActivityForResult(intent, RESULT_CODE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogHelper.i(String.valueOf(requestCode));
		// A cancelled editor leaves the totals and list as they were.
		// RESULT_CODE is the request code used for both add and edit.
		if (requestCode == RESULT_CODE && resultCode != Activity.RESULT_CANCELED) {
			// Reloads the year currently shown, not the current calendar year.
			initData(txtYear.getText().toString().substring(0, 4));
			ReInitData();
		}
	}

}
