/*
 * Records expenses, incomes and transfers through the Entry helpers and checks the forms, the
 * stored rows and the balances. Each test builds a new host with isAdd true and starts its current
 * tab by hand; the tests cover the calculator popup, the category grid and two-level wheels, the
 * date, tag and remark pickers, and photos from camera or album. After every save the form resets,
 * and several asserts check that. Expected IDs are today's date followed by a four-digit counter,
 * so TODAY uses the same yyyyMMdd pattern.
 */
package com.belredor.wisdom.income;

import static com.belredor.wisdom.income.Entry.account;
import static com.belredor.wisdom.income.Entry.assertBalance;
import static com.belredor.wisdom.income.Entry.click;
import static com.belredor.wisdom.income.Entry.gridClick;
import static com.belredor.wisdom.income.Entry.keys;
import static com.belredor.wisdom.income.Entry.ok;
import static com.belredor.wisdom.income.Entry.pop;
import static com.belredor.wisdom.income.Entry.rows;
import static com.belredor.wisdom.income.Entry.save;
import static com.belredor.wisdom.income.Entry.tab;
import static com.belredor.wisdom.income.Entry.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belredor.wisdom.IncomeAddActivity;
import com.belredor.wisdom.IncomeAdd_SRActivity;
import com.belredor.wisdom.IncomeAdd_ZC1Activity;
import com.belredor.wisdom.IncomeAdd_ZZActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.controls.WheelView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Recording expenses, incomes and transfers from the entry tabs of IncomeAddActivity. */
@RunWith(RobolectricTestRunner.class)
public class IncomeEntryTest {
	private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

	@Test
	public void calculatorOpensByItselfAndSetsTheAmount() throws Exception {
		IncomeAddActivity host = Entry.host(true, null);
		assertEquals(View.GONE, host.findViewById(R.id.radio_button3).getVisibility()); // 借贷 stays hidden
		IncomeAdd_ZC1Activity zc = tab(host);
		// The calculator opens by itself after a delay, so the main looper is idled 300 ms before
		// it is looked for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		PopupWindow calc = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(calc.getContentView().findViewById(R.id.calculateview_money));
		assertTrue(calc.isShowing());
		// Each = applies the pending operator to the running value: 12 + 3.5 = 15.5, × 2 = 31, - 1
		// = 30, ÷ 4 = 7.5, shown as 7.50.
		keys(zc, "C12+3.5=×2=-1=÷4=");
		assertEquals("7.50", text(zc, R.id.txtMoneyZC));
		keys(zc, "C0+-=C0+12+.5="); // second operands after a zero display and after an operator
		assertEquals("12.50", text(zc, R.id.txtMoneyZC));
		// Evaluates to 0 - 3 + 5 = 2, shown as 2.00.
		keys(zc, "C0+-3+5=");
		assertEquals("2.00", text(zc, R.id.txtMoneyZC));
		// keys() ends with OK, which closes the calculator.
		assertFalse(calc.isShowing());
	}

	@Test
	public void categoryFromTheQuickGridAndTheWheels() throws Exception {
		IncomeAdd_ZC1Activity zc = tab(Entry.host(true, null));
		assertEquals("衣服", text(zc, R.id.txtSZtypeZC)); // the default category
		GridView grid = (GridView) zc.findViewById(R.id.gridView_sztype);
		int n = grid.getAdapter().getCount();
		assertEquals(17, n); // 16 frequent expense categories, then "更多"
		// getView on the adapter builds cell 2 without layout, so its label and icon can be
		// checked directly.
		View cell = grid.getAdapter().getView(2, null, grid);
		assertEquals("午餐", ((TextView) cell.findViewById(R.id.ItemText)).getText().toString());
		assertNotNull(((ImageView) cell.findViewById(R.id.ItemImage)).getDrawable());
		gridClick(zc, R.id.gridView_sztype, 2);
		assertEquals("午餐", text(zc, R.id.txtSZtypeZC));
		// The chosen category's type ID is kept as the field's tag.
		assertEquals("10202", zc.findViewById(R.id.txtSZtypeZC).getTag());
		gridClick(zc, R.id.gridView_sztype, n - 1); // 更多: the two-level wheels, turned to the pick
		((WheelView) pop().findViewById(R.id.country)).setCurrentItem(3); // 居家生活
		// Turning only the parent wheel already updates the field, before any OK.
		assertEquals("父母赡养", text(zc, R.id.txtSZtypeZC));
		((WheelView) pop().findViewById(R.id.city)).setCurrentItem(2);
		click(pop(), R.id.popbtnOK);
		// The child wheel at 2 gives 房租 with ID 10403, and OK keeps it.
		assertEquals("房租", text(zc, R.id.txtSZtypeZC));
		assertEquals("10403", zc.findViewById(R.id.txtSZtypeZC).getTag());
		Entry.exec("update shouzhitype set typesx=1 where typeID='10106'"); // default: the 6th child of the 1st parent
		// A new host is needed to pick up the changed default.
		zc = tab(Entry.host(true, null));
		click(zc.getWindow().getDecorView(), R.id.txtSZtypeZC);
		((WheelView) pop().findViewById(R.id.country)).setCurrentItem(7); // 人情费用, five children
		// After the parent wheel turns to a parent with fewer children, the field shows 礼金礼品.
		assertEquals("礼金礼品", text(zc, R.id.txtSZtypeZC));
	}

	@Test
	public void dateMerchantProjectMemberAndRemark() throws Exception {
		IncomeAdd_ZC1Activity zc = tab(Entry.host(true, null));
		click(zc.getWindow().getDecorView(), R.id.txtdateZC);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a 0-based month, so 0 is January, hence 2024-01-15.
		picker.updateDate(2024, 0, 15);
		ok(picker);
		assertEquals("2024-01-15", text(zc, R.id.txtdateZC));
		int[] picks = { 4, 1, 1 }; // 超市, 用车, 配偶
		for (int i = 0; i < 3; i++) {
			// Each of the first three grid buttons opens the same wheel popup, confirmed with
			// popbtnOK_BZ.
			gridClick(zc, R.id.gridView_button, i);
			((WheelView) pop().findViewById(R.id.wheelviewBZ)).setCurrentItem(picks[i]);
			click(pop(), R.id.popbtnOK_BZ);
		}
		gridClick(zc, R.id.gridView_button, 3);
		// The fourth button opens an alert whose view is the EditText for the remark.
		AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(remark).getView()).setText("周末聚餐");
		ok(remark);
		assertEquals("超市", label(zc, 0));
		assertEquals("用车", label(zc, 1));
		assertEquals("配偶", label(zc, 2));
		assertEquals("说说故事", label(zc, 3));
		keys(zc, "88");
		assertEquals("保存成功", save(zc));
		// The member column stores an ID, not the name shown on the button.
		assertEquals("2024-01-15|超市|用车|000067|周末聚餐|88",
				rows("select incomedate,sjname,proName,chengyuan,beizhu,expensemoney from VIEW_IncomeLHCX_RMB"));
		assertEquals("商家", label(zc, 0)); // the form is reset
	}

	@Test
	public void photoFromCameraOrAlbumIsScaledShownAndRemovable() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		IncomeAdd_ZC1Activity zc = tab(Entry.host(true, null));
		View img = zc.findViewById(R.id.IncImgZC);
		img.performClick();
		assertEquals(View.GONE, pop().findViewById(R.id.btnpop_deletePhoto).getVisibility()); // nothing to remove yet
		click(pop(), R.id.btnpop_camera);
		// The camera action starts ACTION_IMAGE_CAPTURE; its result is fed back on request code
		// 1002 with the bitmap in the "data" extra.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		Bitmap shot = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
		shadowOf(zc).callOnActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("data", shot));
		assertEquals(300, ((BitmapDrawable) img.getBackground()).getBitmap().getWidth()); // 900x600 scaled by 3
		img.performClick();
		click(pop(), R.id.btnpop_album);
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(1200, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(zc.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(zc).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(100, ((BitmapDrawable) img.getBackground()).getBitmap().getHeight()); // 1200x400 scaled by 4
		keys(zc, "9");
		assertEquals("保存成功", save(zc));
		// The saved row holds a non-empty image blob: the length must be a positive number with no
		// leading zero.
		assertTrue(rows("select length(img) from income").matches("[1-9][0-9]*"));
		img.performClick(); // the form was reset: no photo
		assertEquals(View.GONE, pop().findViewById(R.id.btnpop_deletePhoto).getVisibility());
		// A new camera result gives the delete button something to remove; deleting puts the
		// xiangji_btn drawable back as the background.
		shadowOf(zc).callOnActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("data", shot));
		img.performClick();
		click(pop(), R.id.btnpop_deletePhoto);
		assertEquals(R.drawable.xiangji_btn, shadowOf(img.getBackground()).getCreatedFromResId());
	}

	@SuppressWarnings("unchecked")
	private static String label(IncomeAdd_ZC1Activity zc, int position) {
		GridView grid = (GridView) zc.findViewById(R.id.gridView_button);
		HashMap<String, Object> item = (HashMap<String, Object>) grid.getAdapter().getItem(position);
		assertNotEquals(0, item.get("ItemImage")); // the icon named in gridbtnimage
		return (String) item.get("ItemText");
	}

	@Test
	public void expensesAndIncomeOnTwoAccounts() throws Exception {
		IncomeAddActivity host = Entry.host(true, null);
		IncomeAdd_ZC1Activity zc = tab(host);
		assertEquals("我的现金", text(zc, R.id.txtAccZC)); // the default account
		keys(zc, "25");
		assertEquals("保存成功", save(zc));
		// After a save the amount resets to 0.00.
		assertEquals("0.00", text(zc, R.id.txtMoneyZC));
		keys(zc, "40");
		account(zc, R.id.txtAccZC, "0004");
		assertEquals("支付宝", text(zc, R.id.txtAccZC));
		assertEquals("保存成功", save(zc));
		// The account also resets to the default after a save that used another account.
		assertEquals("我的现金", text(zc, R.id.txtAccZC));
		click(host.getWindow().getDecorView(), R.id.radio_button1);
		assertEquals("收入", text(host, R.id.txtTitle));
		IncomeAdd_SRActivity sr = tab(host);
		assertEquals("薪水收入", text(sr, R.id.txtSZtypeZC));
		keys(sr, "1000");
		account(sr, R.id.txtAccZC, "0004");
		assertEquals("保存成功", save(sr));
		// IDs continue one counter across the expense and income tabs: 0001, 0002, 0003 after
		// today's date.
		assertEquals(TODAY + "0001|我的现金|衣服|支出|0|25; " + TODAY + "0002|支付宝|衣服|支出|0|40; " + TODAY
				+ "0003|支付宝|薪水收入|收入|1000|0", rows("select ID,accountname,TypeName,ywlxName,incomemoney,"
						+ "expensemoney from VIEW_IncomeLHCX_RMB order by ID"));
		assertBalance("0001", -25);
		// 0004: -40 expense + 1000 income = 960; 0001: -25.
		assertBalance("0004", 960);
	}

	@Test
	public void transferBetweenTwoAccounts() throws Exception {
		IncomeAddActivity host = Entry.host(true, null);
		click(host.getWindow().getDecorView(), R.id.radio_button2);
		assertEquals("转账", text(host, R.id.txtTitle));
		IncomeAdd_ZZActivity zz = tab(host);
		assertEquals("我的现金", text(zz, R.id.txtAccZC));
		keys(zz, "300");
		account(zz, R.id.txtAccZR, "0003");
		assertEquals("银行储蓄卡", text(zz, R.id.txtAccZR));
		assertEquals("保存成功", save(zz));
		assertEquals("无", text(zz, R.id.txtAccZR)); // the in-account is chosen anew each time
		// Both legs share glID 000001 and take consecutive IDs: 转出 on the source account, 转入 on
		// the target.
		assertEquals(TODAY + "0001|000001|我的现金|转出|0|300; " + TODAY + "0002|000001|银行储蓄卡|转入|300|0",
				rows("select ID,glID,accountname,ywlxName,ifnull(incomemoney,0),ifnull(expensemoney,0) "
						+ "from VIEW_IncomeLHCX_RMB order by ID"));
		// The 300 leaves 0001 and arrives at 0003.
		assertBalance("0001", -300);
		assertBalance("0003", 300);
	}
}
