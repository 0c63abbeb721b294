/*
 * Closes (注销) an account. onCreate reads the AccountID extra and shows the account's name, type
 * and formatted balance. It also prepares a bottom popup whose wheel lists accounts from
 * AccountDao. Moving the wheel writes the chosen account's name and ID into the transfer-target
 * label. The save and cancellation buttons call acczx, which picks a DAO closing call from the
 * balance and the linked glID, and then show a toast.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.adapter.WheelView_Acc_Adapter;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.controls.OnWheelChangedListener;
import com.belredor.wisdom.controls.OnWheelScrollListener;
import com.belredor.wisdom.controls.WheelView;
import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.model.accountInfo;
import com.belredor.wisdom.util.ClientHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

public class AccountZxActivity extends Activity implements
		android.view.View.OnClickListener, OnWheelChangedListener,
		OnWheelScrollListener {

	private ImageButton imgTitleR, imgTitleL;
	private AccountDao accDao;
	private TextView txtAccName, txtAccType, txtAccMoney;
	private Button btnCancellation;
	/**
	 * Set from the launching intent; both init and acczx look the account up by it.
	 */
	private String AccountID;
	private TextView txtAccNamezr;
	private View pop_accountAcc_layout;
	private PopupWindow pop_accountAcc;
	private WheelView wheelviewAcc;
	/**
	 * True while the wheel is being dragged, so onChanged leaves the label alone until
	 * onScrollingFinished.
	 */
	private boolean scrolling = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_zx);

		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.activity_title);
		setTitle();

		// getByID must run first because it creates accDao, which init_pop_Acc uses to fill the
		// wheel; init_pop_Acc must precede setEvent, which adds listeners to that wheel.
		getByID();

		init_pop_Acc();
		setEvent();
		init();
	}

	private void setEvent() {
		txtAccNamezr.setOnClickListener(this);
		btnCancellation.setOnClickListener(this);

		wheelviewAcc.addChangingListener(this);
		wheelviewAcc.addScrollingListener(this);
	}

	private void init_pop_Acc() {
		pop_accountAcc_layout = getLayoutInflater().inflate(
				R.layout.pop_account_bz, null);

		// Full width and content height; onClick shows it anchored at the bottom.
		pop_accountAcc = new PopupWindow(pop_accountAcc_layout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 设置背景
		pop_accountAcc.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击窗口外边窗口消失
		pop_accountAcc.setOutsideTouchable(true);
		// 设置弹出和关闭的动画
		pop_accountAcc.setAnimationStyle(android.R.style.Animation_Translucent);
		// 刷新状态
		pop_accountAcc.update();

		// 获取到确定按钮，并且实现事件
		View popBtnOK = pop_accountAcc_layout
				.findViewById(R.id.popbtnOK_BZ);
		// The popup's OK button is routed to this activity's onClick, which only dismisses the
		// popup.
		popBtnOK.setOnClickListener(this);

		wheelviewAcc = (WheelView) pop_accountAcc_layout
				.findViewById(R.id.wheelviewBZ);
		List<accountInfo> lstAcc = accDao.getData();

		WheelView_Acc_Adapter adapterAcc = new WheelView_Acc_Adapter(this,
				lstAcc);
		wheelviewAcc.setViewAdapter(adapterAcc);
	}

	private void init() {
		accountInfo model = accDao.getAccData(AccountID);
		txtAccName.setText(model.getAccNameString());
		txtAccType.setText(model.getAccTypeString() + ">"
				+ model.getAccTypeNameString());
		// A stored balance of 1234.5 shows as "1,234.50"; the string must parse as a BigDecimal.
		txtAccMoney.setText(new DecimalFormat("#,###,###,###.00")
				.format(new BigDecimal(model.getAccMoneyString())));
	}

	private void getByID() {
		accDao = new AccountDao(this);
		Intent mIntent = this.getIntent();
		Bundle mBundle = mIntent.getExtras();
		// 从外页传递过来的账户id
		AccountID = mBundle.getString("AccountID"); // accountinfoID

		txtAccType = (TextView) this.findViewById(R.id.txtAccType);
		txtAccName = (TextView) this.findViewById(R.id.txtAccName);
		txtAccMoney = (TextView) this.findViewById(R.id.txtAccMoney);
		txtAccNamezr = (TextView) this.findViewById(R.id.txtAccNamezr);
		btnCancellation = (Button) this.findViewById(R.id.btnCancellation);
	}

	private void setTitle() {
		((TextView) this.findViewById(R.id.txtTitle)).setText("账户注销");

		imgTitleR = (ImageButton) this.findViewById(R.id.imgBtnTitleR);
		imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);

		imgTitleR.setBackgroundResource(R.drawable.imagebutton_save_bg);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);

		imgTitleR.setOnClickListener(this);
		imgTitleL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtAccNamezr:
			pop_accountAcc.showAtLocation(pop_accountAcc_layout,
					Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btnCancellation:
		case R.id.imgBtnTitleR: // 保存
			// The toast appears after acczx whichever branch ran, including when no closing call
			// was made.
			acczx();
			Toast.makeText(this, "开发中", Toast.LENGTH_SHORT).show();
			break;
		case R.id.imgBtnTitleL: // 退出
			finish();
			break;
		case R.id.popbtnOK_BZ:
			if (pop_accountAcc != null && pop_accountAcc.isShowing()) {
				pop_accountAcc.dismiss();
			}
			break;
		default:
			break;
		}
	}

	private void acczx() {
		// Stays empty if ClientHelper.getDate throws ParseException; the closing call still runs
		// with "".
		String alertString = "";
		try {
			alertString = ClientHelper.getDate((AppConstants) this
					.getApplication());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		accountInfo model = accDao.getAccData(AccountID);
		
		// The test compares text, so only the exact string "0" counts as a zero balance; "0.00"
		// takes the else branch. A zero balance with a linked glID closes by that glID, otherwise
		// by AccountID.
		if(model.getAccMoneyString().equals("0")){
			if (model.getGlID().equals("")) {
				accDao.AccountZXforID(AccountID,alertString);
			} else {
				accDao.AccountZXforglID(model.getGlID(),alertString);
			}
		} else {
			// With a non-zero balance, only an account with no linked glID is closed; a linked one
			// is left as it is.
			if (model.getGlID().equals("")) {
				accDao.AccountZXforID(AccountID,alertString);
			}
		}
	}


	private void setAccText(int pi) {
		// The tag holds the account ID and the text holds its display name, both read from the
		// wheel adapter at position pi.
		txtAccNamezr.setTag(((WheelView_Acc_Adapter) wheelviewAcc
				.getViewAdapter()).getItemID(pi));
		txtAccNamezr.setText(((WheelView_Acc_Adapter) wheelviewAcc
				.getViewAdapter()).getItemText(pi));
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		scrolling = false;
		// When dragging ends, the label takes the wheel's final item, which covers the changes
		// skipped during the drag.
		setAccText(wheelviewAcc.getCurrentItem());
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Changes made outside a drag update the label at once.
		if (!scrolling) {
			setAccText(newValue);
		}
	}
}
