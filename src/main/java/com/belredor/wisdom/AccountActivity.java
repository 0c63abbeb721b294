/*
 * Lists the user's accounts and shows net assets, total assets and total liabilities computed from
 * account, asset and income records. The list loads through an async task, while the head totals
 * are computed on the UI thread. A long press stores the row's account id in selectID and opens a
 * bottom popup whose buttons edit, delete, hide or show, set as default, or transfer that account.
 * The hideAcc flag switches the screen between the normal list and the hidden-account list, and
 * the back control and list loading both depend on it. Child screens are started with request code
 * 1 and trigger a refresh when they return RESULT_OK.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.controls.ListViewEx;
import com.belredor.wisdom.controls.ListViewEx.RemoveDirection;
import com.belredor.wisdom.controls.ListViewEx.RemoveListener;
import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.dao.AssestDao;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.model.accountInfo;
import com.belredor.wisdom.task.AccountListAsyncTask;
import com.belredor.wisdom.util.ClientHelper;
import com.belredor.wisdom.util.DialogTool;
import com.belredor.wisdom.util.LogHelper;

import java.text.DecimalFormat;
import java.text.ParseException;

public class AccountActivity extends Activity implements RemoveListener,
		OnClickListener {

	private PopupWindow pop;
	private View pop_layout;
	private ListViewEx mListView;
	private TextView tViewJZC;

	private TextView tViewZC;

	private TextView tViewFZ;
	private Button btndel, btnedit, btnhide, btndefault, btnzx;
	private AccountDao accountDao;
	private LinearLayout linearTop;
	private RelativeLayout RLayoutL, RLayoutR;
	private IncomeDao incomeDao;
	private AssestDao assestDao;
	private String selectID;// 长按选中的账户id
	/**
	 * Timestamp from ClientHelper.getDate passed to the dao writes; if getDate throws, the
	 * previous value is reused.
	 */
	private String alertString;
	private ImageButton imgTitleR, imgTitleL;
	private TextView thead;
	/**
	 * False shows normal accounts and the head totals; true shows hidden accounts with the head
	 * hidden. It is also passed to showAndhdide and the list task.
	 */
	private Boolean hideAcc = false;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 自定义标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.activity_title);
		setTitle();
		GetByID();
		Init();
		SetListener();
	}

	private void setTitle() {
		// 本页面标头
		thead = (TextView) findViewById(R.id.txtTitle);
		thead.setText(R.string.account);
		imgTitleR = (ImageButton) findViewById(R.id.imgBtnTitleR);
		imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);
		imgTitleR.setBackgroundResource(R.drawable.imagebutton_add_bg);
		RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
		RLayoutR = (RelativeLayout) findViewById(R.id.RLayoutR);
	}

	private void GetByID() {
		linearTop = (LinearLayout) findViewById(R.id.linearTop);
		pop_layout = getLayoutInflater().inflate(R.layout.pop_account_menu,
				null);
		// Full width and content height; it is shown at the bottom of the screen on a long press.
		pop = new PopupWindow(pop_layout, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		mListView = (ListViewEx) findViewById(R.id.listView1);
		tViewJZC = (TextView) findViewById(R.id.tViewJZC);
		tViewZC = (TextView) findViewById(R.id.tViewZC);
		tViewFZ = (TextView) findViewById(R.id.tViewFZ);
		btndel = (Button) pop_layout.findViewById(R.id.btnpop_delete);
		btnedit = (Button) pop_layout.findViewById(R.id.btnpop_edit);
		btnhide = (Button) pop_layout.findViewById(R.id.btnpop_hide);
		btndefault = (Button) pop_layout.findViewById(R.id.btnpop_default);
		btnzx = (Button) pop_layout.findViewById(R.id.btnpop_zx);
		accountDao = new AccountDao(AccountActivity.this);
		assestDao = new AssestDao(AccountActivity.this);
		incomeDao = new IncomeDao(AccountActivity.this);
	}

	private void SetListener() {
		mListView.setRemoveListener(this);
		mListView.setOnItemClickListener(new ItemClickListener());
		mListView.setOnItemLongClickListener(new ItemLongClickListener());
		RLayoutL.setOnClickListener(this);
		RLayoutR.setOnClickListener(this);
		imgTitleR.setOnClickListener(this);
		imgTitleL.setOnClickListener(this);
		btnedit.setOnClickListener(this);
		btndel.setOnClickListener(this);
		btnhide.setOnClickListener(this);
		btndefault.setOnClickListener(this);
		btnzx.setOnClickListener(this);
	}

	private void Init() {
		// PopupWindow only closes on an outside touch when it has a background drawable, so an
		// empty one is set.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setAnimationStyle(android.R.style.Animation_Translucent);
		pop.update();
		// Totals are ready when this returns; the list fills in later from its async task.
		initHeadData();
		ReInitData();
	}

	/**
	 * 初始化头部数据
	 * */
	public void initHeadData() {
		// 总资产=账户余额+实物资产+债权，总负债=负债+信用卡欠款，净资产=总资产-总负债
		Double Xianj = accountDao.GetScalarObject("sum(YE)",
				"and accTypeName<>'信用卡'");
		// Credit card accounts in credit (Vurrentbalance1 < 0) count as assets by absolute value.
		// For example, Xianj 1000, XinYKch -200, Shiwzc 500 and Zhaiq 300 give Zhongzc 2000.
		Double XinYKch = accountDao
				.GetScalarObject("sum(YE)",
						"and accTypeName='信用卡' and Vurrentbalance1<0");
		Double Shiwzc = assestDao.GetScalarObject("sum(BenMoney)", "");
		// Money lent or collected, summed as outflow minus inflow, gives what others still owe.
		Double Zhaiq = incomeDao.GetScalarObject("sum(ZC-SR)", "0",
				"and (ywlxName='借出' or ywlxName='收款'" + ")");
		Double Zhongzc = Xianj + Math.abs(XinYKch) + Shiwzc + Zhaiq;
		// Continuing the example, Fuz 400 plus Xinyk 100 gives Zhongfz 500, and Jingzc = 2000 -
		// 500 = 1500.
		Double Fuz = incomeDao.GetScalarObject("sum(SR-ZC)", "0",
				"and (ywlxName='借入' or ywlxName='还款'" + ")");
		Double Xinyk = accountDao.GetScalarObject("sum(YE)",
				"and accTypeName='信用卡' and Vurrentbalance1>0");
		Double Zhongfz = Fuz + Xinyk;
		Double Jingzc = Zhongzc - Zhongfz;
		// 1234.5 formats as "1,234.50"; with '#' before the point, 0.5 formats as ".50".
		DecimalFormat df = new DecimalFormat("#,###,###,###.00");
		tViewJZC.setText(df.format(Jingzc));
		tViewZC.setText(df.format(Zhongzc));
		tViewFZ.setText(df.format(Zhongfz));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RLayoutL:
		case R.id.imgBtnTitleL:
			// In the hidden view, back restores the normal view and reloads the list and totals
			// instead of closing.
			if (hideAcc) {
				thead.setText(R.string.account);
				hideAcc=false;
				linearTop.setVisibility(View.VISIBLE);
				btnhide.setText("隐藏");
				ReInitData();
				initHeadData();
			} else
				finish();
			break;
		case R.id.RLayoutR:
		case R.id.imgBtnTitleR:
			Intent intent = new Intent();
			intent.setClass(AccountActivity.this, AccountAddActivity.class);
			intent.putExtra("isAdd", true);// true为添加
			// Every child screen shares request code 1, so any successful return refreshes
			// everything.
			startActivityForResult(intent, 1);
			break;
		case R.id.btnpop_edit:
			pop.dismiss();
			Intent intentUp = new Intent();
			intentUp.setClass(AccountActivity.this, AccountAddActivity.class);
			intentUp.putExtra("isAdd", false);// false为不添加
			intentUp.putExtra("AccountID", selectID);
			startActivityForResult(intentUp, 1);
			break;
		case R.id.btnpop_delete:
			// An account cannot be deleted while any income record not flagged 'Delete' still
			// references it.
			int count = incomeDao.GetCount("where account='" + selectID
					+ "' and AccFlag<>'Delete'");
			if (count > 0) {
				Toast.makeText(AccountActivity.this, "有关联记录无法删除",
						Toast.LENGTH_SHORT).show();
				break;
			}
			Dialog dialog = DialogTool.createYesNoDialog(AccountActivity.this,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								alertString = ClientHelper
										.getDate((AppConstants) getApplication());
							} catch (ParseException e) {
								e.printStackTrace();
							}
							// The delete runs only after the user confirms, then the list and
							// totals are reloaded.
							accountDao.Delete(selectID, alertString);
							ReInitData();
							initHeadData();
						}
					});
			pop.dismiss();
			dialog.show();
			break;
		case R.id.btnpop_zx:
			pop.dismiss();
			Intent intentzx = new Intent();
			intentzx.setClass(AccountActivity.this, AccountZxActivity.class);
			intentzx.putExtra("AccountID", selectID);
			startActivityForResult(intentzx, 1);
			break;
		case R.id.btnpop_hide:
			pop.dismiss();
			try {
				alertString = ClientHelper
						.getDate((AppConstants) getApplication());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The current hideAcc is passed in, so the same button hides from the normal view and
			// shows from the hidden view.
			accountDao.showAndhdide(hideAcc, selectID, alertString);
			ReInitData();
			initHeadData();
			break;
		case R.id.btnpop_default:
			pop.dismiss();
			// Created on the UI thread, so handleMessage runs the dao update and list reload
			// there.
			final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					if (msg.what == 0x111) {
						accountDao.setDefaultAcc(selectID, alertString);
						ReInitData();
					}
				}
			};
			// The date is fetched on a worker thread, which then posts 0x111 so the default is set
			// afterwards.
			new Thread() {
				@Override
				public void run() {
					// 执行耗时操作（在子线程中执行）
					try {
						alertString = ClientHelper
								.getDate((AppConstants) getApplication());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Message m = new Message();
					m.what = 0x111;
					handler.sendMessage(m);
				}
			}.start();
			break;
		}
	}

	/**
	 * Swipe removal is accepted from the list but no direction changes anything.
	 */
	public void removeItem(RemoveDirection direction, final int position) {
		switch (direction) {
		default:
			break;
		}
	}

	class ItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			accountInfo item = (accountInfo) parent.getItemAtPosition(position);
			LogHelper.i (item.toString());
			// Rows named "empty" are placeholders and ignore clicks.
			if (item.getAccNameString().equals("empty"))
				return;

			// A row with an id opens that account's entries; id-less rows are headers, and only
			// the "隐藏账户" header switches to the hidden view.
			if (!item.getAccID().equals("")) {
				// 点击进入账户流水
				Intent intent = new Intent();
				intent.setClass(AccountActivity.this, AccountRunning.class);
				LogHelper.i (item.getAccID());
				intent.putExtra("AccountID", item.getAccID());
				startActivityForResult(intent, 1);
			} else if (item.getAccTypeString().equals("隐藏账户")) {
				thead.setText("隐藏账户");
				btnhide.setText("显示");
				hideAcc=true;
				linearTop.setVisibility(View.GONE);
				ReInitData();
			}

		}
	}

	class ItemLongClickListener implements OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			accountInfo item = (accountInfo) parent.getItemAtPosition(position);
			// Long presses on header rows are consumed without a menu; returning true keeps a
			// click from following.
			if (item.getAccID().equals(""))
				return true;
			// selectID changes only when the popup is closed, so the open menu always acts on the
			// row that opened it.
			if (null != pop && !pop.isShowing()) {
				selectID = item.getAccID();
				pop.showAtLocation(pop_layout, Gravity.BOTTOM, 0, 0);
			}

			return true;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先关闭弹出菜单
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back only closes an open popup; super is skipped, so the activity stays.
			if (null != pop && pop.isShowing()) {
				pop.dismiss();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 子页面返回成功后刷新数据
	 * */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from other request codes or cancelled children are ignored.
		if (1 == requestCode && Activity.RESULT_OK == resultCode) {
			ReInitData();
			initHeadData();
		}
	}

	public void ReInitData() {
		// Each call starts a new task that loads the list for the current hideAcc.
		new AccountListAsyncTask(mListView, AccountActivity.this,hideAcc)
				.execute(0);
	}
}
