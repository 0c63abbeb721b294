/*
 * Lets the user create an account or change an existing one. onCreate sets the custom title, finds
 * the views and registers click handlers. init then loads the picker lists and fills the form,
 * either with defaults or with the stored account. Each picker field shows the item's name as its
 * text and keeps the item's ID in its tag. The bottom wheel popup writes both through setPopText,
 * and save reads the tags back. save checks the name and balance, starts from newAccInfo or
 * oldAccInfo, overlays the form values, writes the record through AccountDao and closes with
 * RESULT_OK.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.adapter.WheelView_Left_Adapter;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.controls.OnWheelChangedListener;
import com.belredor.wisdom.controls.OnWheelScrollListener;
import com.belredor.wisdom.controls.PopupWindowSEx;
import com.belredor.wisdom.controls.WheelView;
import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.dao.DataZDDao;
import com.belredor.wisdom.model.AccInfo;
import com.belredor.wisdom.model.DataSJZDMXInfo;
import com.belredor.wisdom.model.View_Account;
import com.belredor.wisdom.util.ClientHelper;
import com.belredor.wisdom.util.TBDataType;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 账户添加/编辑。isAdd=true 添加新账户；isAdd=false 编辑 AccountID 指定的账户。保存成功返回 RESULT_OK。
 */
public class AccountAddActivity extends Activity implements View.OnClickListener,
		OnWheelChangedListener, OnWheelScrollListener {

	private ImageButton imgTitleR, imgTitleL;
	private RelativeLayout RLayoutL, RLayoutR;
	private EditText editAccName, txtMoney, editAccCard, editRemark;
	private TextView txtAcctype, txtAccBZ, txtAccBank, txtAccZDR, txtAccHKR;
	private View layoutBank, layoutCard, layoutzdr, layouthkr;
	private Button btnAdd, btnZX;

	private AccountDao accDao;
	private DataZDDao dataDao;
	/**
	 * lstDay is built in code, not loaded, and both the billing-day and repayment-day pickers
	 * share it.
	 */
	private List<DataSJZDMXInfo> lstType, lstBZ, lstBank, lstDay;

	// 滚轮弹出框：popText 是当前选择要写入的控件
	private PopupWindowSEx pop;
	private WheelView wheel;
	/**
	 * popText is null while the popup is being refilled, so any wheel callback fired during that
	 * refresh writes nothing.
	 */
	private TextView popText;
	/**
	 * True between onScrollingStarted and onScrollingFinished, so onChanged skips the items passed
	 * during a scroll.
	 */
	private boolean scrolling = false;

	private boolean isAdd = true;
	private String AccountID = "";
	/**
	 * Loaded only in edit mode. oldAccInfo copies the fields this page does not show from it, so
	 * it must be set before save runs in edit mode.
	 */
	private View_Account model;// 编辑时读出的账户

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, and setFeatureInt after it, for
		// the custom title layout to take effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_add);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.activity_title);

		// The order matters: setEvent needs the views found by setTitle and getByID, and init
		// writes into those views.
		setTitle();
		getByID();
		setEvent();
		init();
	}

	private void setTitle() {
		imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
		imgTitleR = (ImageButton) findViewById(R.id.imgBtnTitleR);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);
		imgTitleR.setBackgroundResource(R.drawable.imagebutton_save_bg);
		RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
		RLayoutR = (RelativeLayout) findViewById(R.id.RLayoutR);
	}

	private void getByID() {
		accDao = new AccountDao(this);
		dataDao = new DataZDDao(this);

		editAccName = (EditText) findViewById(R.id.editAccName);
		txtAcctype = (TextView) findViewById(R.id.txtAcctype);
		txtMoney = (EditText) findViewById(R.id.txtMoney);
		txtAccBZ = (TextView) findViewById(R.id.txtAccBZ);
		layoutBank = findViewById(R.id.layoutBank);
		txtAccBank = (TextView) findViewById(R.id.txtAccBank);
		layoutCard = findViewById(R.id.layoutCard);
		editAccCard = (EditText) findViewById(R.id.editAccCard);
		layoutzdr = findViewById(R.id.layoutzdr);
		txtAccZDR = (TextView) findViewById(R.id.txtAccZDR);
		layouthkr = findViewById(R.id.layouthkr);
		txtAccHKR = (TextView) findViewById(R.id.txtAccHKR);
		editRemark = (EditText) findViewById(R.id.editRemark);
		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnZX = (Button) findViewById(R.id.btnZX);

		// The activity is passed as the click, wheel-change and wheel-scroll listener. The popup's
		// OK button therefore comes back to onClick as popbtnOK_BZ.
		pop = new PopupWindowSEx(this, this, this, this);
		wheel = (WheelView) pop.findViewById(R.id.wheelviewBZ);
	}

	private void setEvent() {
		RLayoutL.setOnClickListener(this);
		RLayoutR.setOnClickListener(this);
		imgTitleL.setOnClickListener(this);
		imgTitleR.setOnClickListener(this);
		txtAcctype.setOnClickListener(this);
		txtAccBZ.setOnClickListener(this);
		txtAccBank.setOnClickListener(this);
		txtAccZDR.setOnClickListener(this);
		txtAccHKR.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		btnZX.setOnClickListener(this);
	}

	private void init() {
		// 账户类别、币种取固定字典，开户行取可维护字典，账单日和还款日为每月1到31日
		lstType = dataDao.getDataBD("where ZDID='0001' order by pxzt");
		lstBZ = dataDao.getDataBD("where ZDID='0002' order by pxzt");
		lstBank = dataDao.getData("where zdID='0003'");
		lstDay = new ArrayList<DataSJZDMXInfo>();
		// Each day uses its number as both ID and name, so a stored day string also works as its
		// own tag.
		for (int i = 1; i <= 31; i++) {
			lstDay.add(new DataSJZDMXInfo(String.valueOf(i), String.valueOf(i)));
		}

		Bundle bundle = getIntent().getExtras();
		// A missing isAdd extra reads as false, which selects edit mode.
		isAdd = bundle.getBoolean("isAdd");
		if (isAdd) {
			((TextView) findViewById(R.id.txtTitle)).setText("添加账户");
			// 新账户默认取第一个类别和币种（现金、人民币）
			setText(txtAcctype, lstType.get(0).getName(), lstType.get(0).getMxID());
			setText(txtAccBZ, lstBZ.get(0).getName(), lstBZ.get(0).getMxID());
		} else {
			((TextView) findViewById(R.id.txtTitle)).setText("编辑账户");
			AccountID = bundle.getString("AccountID");
			model = accDao.getAccInfo(AccountID);
			editAccName.setText(model.getAccountname());
			setText(txtAcctype, model.getAcctypeName(), model.getAccounttype());
			// The balance is shown with two decimals, so 12.5 appears as "12.50".
			txtMoney.setText(new DecimalFormat("0.00").format(model.getVurrentbalance1()));
			setText(txtAccBZ, model.getBzName(), model.getBizhongoneID());
			setText(txtAccBank, model.getBankName(), model.getBankNameID());
			editAccCard.setText(model.getZhanghao());
			// The stored day is used as both text and tag, matching the entries built in lstDay.
			setText(txtAccZDR, model.getBillri(), model.getBillri());
			setText(txtAccHKR, model.getRepaymentdate(), model.getRepaymentdate());
			editRemark.setText(model.getBeizhu());
			btnZX.setVisibility(View.VISIBLE);
		}
		// Runs after the type field is set in either branch, so the visible groups match the type
		// that was loaded.
		showGroups();
	}

	/**
	 * The text is what the user sees; the tag holds the ID that save stores.
	 */
	private void setText(TextView view, String text, String tag) {
		view.setText(text);
		view.setTag(tag);
	}

	private String getTag(TextView view) {
		// An untagged view yields "", so a picker left unset saves an empty ID instead of null.
		return view.getTag() == null ? "" : view.getTag().toString();
	}

	/**
	 * 信用卡显示开户行、卡号、账单日和还款日；银行卡和存折显示开户行和卡号；其余类别都不显示。
	 */
	private void showGroups() {
		// Decides by the displayed type name, not by its ID. Hidden groups keep their tags, and
		// save still writes them.
		String type = txtAcctype.getText().toString();
		boolean credit = type.equals("信用卡");
		boolean bank = credit || type.startsWith("银行卡") || type.endsWith("存折");
		layoutBank.setVisibility(bank ? View.VISIBLE : View.GONE);
		layoutCard.setVisibility(bank ? View.VISIBLE : View.GONE);
		layoutzdr.setVisibility(credit ? View.VISIBLE : View.GONE);
		layouthkr.setVisibility(credit ? View.VISIBLE : View.GONE);
	}

	/**
	 * 弹出滚轮，停在控件当前的值上。
	 */
	private void showPop(TextView view, List<DataSJZDMXInfo> lst) {
		popText = null;
		pop.setViewAdapter(lst);
		// Starts the wheel on the item whose ID matches the field's tag. Any negative index is
		// clamped to 0, the first item.
		wheel.setCurrentItem(Math.max(((WheelView_Left_Adapter) wheel.getViewAdapter()).getItemIndex(getTag(view)), 0));
		popText = view;
		pop.showBottom();
	}

	private void setPopText(int index) {
		if (popText == null) {
			return;
		}
		// Copies both the label and the ID of the chosen item. Changing the account type also
		// recomputes which groups are shown.
		setText(popText, pop.getItemText(index).toString(), pop.getItemID(index).toString());
		if (popText == txtAcctype) {
			showGroups();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RLayoutL:
		case R.id.imgBtnTitleL:
			finish();
			break;
		case R.id.txtAcctype:
			showPop(txtAcctype, lstType);
			break;
		case R.id.txtAccBZ:
			showPop(txtAccBZ, lstBZ);
			break;
		case R.id.txtAccBank:
			showPop(txtAccBank, lstBank);
			break;
		case R.id.txtAccZDR:
			showPop(txtAccZDR, lstDay);
			break;
		case R.id.txtAccHKR:
			showPop(txtAccHKR, lstDay);
			break;
		// Commits the wheel's current item before dismissing; the end of a scroll commits the same
		// way.
		case R.id.popbtnOK_BZ:
			setPopText(pop.getCurrentItem());
			pop.dismiss();
			break;
		// The title save button, its surrounding layout and the bottom add button all trigger the
		// same save.
		case R.id.RLayoutR:
		case R.id.imgBtnTitleR:
		case R.id.btnAdd:
			save();
			break;
		// btnZX is made visible only in edit mode, so AccountID has been read from the extras
		// whenever this runs.
		case R.id.btnZX:
			Intent intent = new Intent();
			intent.setClass(this, AccountZxActivity.class);
			intent.putExtra("AccountID", AccountID);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: an empty trimmed name stops first, then a balance that cannot be
	 * parsed. Nothing is written unless both pass.
	 */
	private void save() {
		String name = editAccName.getText().toString().trim();
		if (name.equals("")) {
			Toast.makeText(this, "账户名称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		Double money;
		try {
			String m = txtMoney.getText().toString().trim();
			// A blank balance counts as 0. Input such as "abc" or "1.2.3" reaches the
			// NumberFormatException branch and aborts the save.
			money = Double.valueOf(m.equals("") ? "0" : m);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "余额格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		String alertString = "";
		try {
			// If the date cannot be parsed, alterDate is stored as "".
			alertString = ClientHelper.getDate((AppConstants) getApplication());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The base record supplies the fields this page does not edit. The lines below overwrite
		// every form field, including fields in hidden groups.
		AccInfo info = isAdd ? newAccInfo() : oldAccInfo();
		info.setAccountname(name);
		info.setAccounttype(getTag(txtAcctype));
		info.setVurrentbalance1(money);
		info.setBizhongoneID(getTag(txtAccBZ));
		info.setBankNameID(getTag(txtAccBank));
		info.setZhanghao(editAccCard.getText().toString());
		info.setBillri(getTag(txtAccZDR));
		info.setRepaymentdate(getTag(txtAccHKR));
		info.setBeizhu(editRemark.getText().toString());
		info.setAlterDate(alertString);
		if (isAdd) {
			accDao.Add(info);
		} else {
			accDao.Update(info);
		}
		// Set right after the DAO call, without checking its outcome.
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * 新账户：编号取现有最大编号加1（4位），本页不填的字段置空或0，未隐藏、未注销、非默认。
	 */
	private AccInfo newAccInfo() {
		// Takes the maximum of every accountID cast to an integer, and null means no rows. For
		// example, a maximum of "0012" gives "0013", an empty table gives "0001", and anything
		// above 9999 formats to five digits.
		String max = accDao.GetScalarString("max(cast(accountID as integer))", "");
		AccInfo info = new AccInfo();
		info.setAccountID(String.format("%04d", (max == null ? 0 : Integer.parseInt(max)) + 1));
		info.setGlID("");
		info.setRiqi("");
		info.setKaihurenID("");
		info.setChiyourenID("");
		info.setKaihudate("");
		info.setDaoqidate("");
		info.setNianlilv(0.0);
		info.setCunqi("");
		info.setCunrunmoney(0.0);
		info.setDaoqimoney(0.0);
		info.setOverdraftlinit1(0.0);
		info.setLinmitremind("0");
		info.setKongzhi("0");
		info.setZhsyzt("0");
		info.setFlag("0");
		// Marks the record as added; oldAccInfo uses updateString instead.
		info.setAccFlag(TBDataType.addString);
		return info;
	}

	/**
	 * 编辑：本页不改的字段照原账户写回。
	 */
	private AccInfo oldAccInfo() {
		// Builds a new AccInfo instead of reusing model, copying only the fields that are not on
		// the form. nz turns a null string into "".
		AccInfo info = new AccInfo();
		info.setAccountID(AccountID);
		info.setGlID(nz(model.getGlID()));
		info.setRiqi(nz(model.getRiqi()));
		info.setKaihurenID(nz(model.getKaihurenID()));
		info.setChiyourenID(nz(model.getChiyourenID()));
		info.setKaihudate(nz(model.getKaihudate()));
		info.setDaoqidate(nz(model.getDaoqidate()));
		info.setNianlilv(model.getNianlilv());
		info.setCunqi(nz(model.getCunqi()));
		info.setCunrunmoney(model.getCunrunmoney());
		info.setDaoqimoney(model.getDaoqimoney());
		info.setOverdraftlinit1(model.getOverdraftlinit1());
		info.setLinmitremind(nz(model.getLinmitremind()));
		info.setKongzhi(nz(model.getKongzhi()));
		info.setZhsyzt(nz(model.getZhsyzt()));
		info.setFlag(nz(model.getFlag()));
		info.setAccFlag(TBDataType.updateString);
		return info;
	}

	private String nz(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The final wheel item is written to the target field as soon as the scroll stops, even
		// before OK is pressed.
		scrolling = false;
		setPopText(wheel.getCurrentItem());
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// 滚动过程中不处理，滚动结束时取最终项
		if (!scrolling) {
			setPopText(newValue);
		}
	}
}
