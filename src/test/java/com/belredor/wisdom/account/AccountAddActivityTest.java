/*
 * Tests the account form for adding and editing. The add test follows the real round trip: the
 * list's title button starts the form for result, the form is built from that same intent and
 * saved, and RESULT_OK is handed back to the list, which must reload and show the new card. The
 * edit test builds the form with isAdd false and an AccountID, checks the refusal of a blank name,
 * saves changes and rebuilds the form to see them reloaded.
 */
package com.belredor.wisdom.account;

import static com.belredor.wisdom.account.AccFix.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belredor.wisdom.AccountActivity;
import com.belredor.wisdom.AccountAddActivity;
import com.belredor.wisdom.AccountZxActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.Waits;
import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.model.accountInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountAddActivityTest {
	@Before
	public void setUp() {
		clock();
	}

	/**
	 * Casts, so id must name an EditText in a; the text is set directly, without key events.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Matches on the exact account name only.
	 */
	private static boolean listed(List<accountInfo> items, String name) {
		for (accountInfo item : items) {
			if (name.equals(item.getAccNameString())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void addCreditCardFromTheAccountList() {
		AccountActivity list = Robolectric.buildActivity(AccountActivity.class).setup().get();
		// The title's right button starts the form for result with request code 1 and isAdd true.
		list.findViewById(R.id.imgBtnTitleR).performClick();
		IntentForResult r = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(1, r.requestCode);
		assertTrue(r.intent.getBooleanExtra("isAdd", false));

		Activity add = Robolectric.buildActivity(AccountAddActivity.class, r.intent).setup().get();
		// New-form defaults: cash type, 人民币 currency, bank section hidden.
		assertEquals("现金", text(add, R.id.txtAcctype));
		assertEquals("人民币", text(add, R.id.txtAccBZ));
		assertEquals(View.GONE, add.findViewById(R.id.layoutBank).getVisibility());
		// Picking 信用卡 as the type brings up the bill-day section used by the later picks.
		pick(add, R.id.txtAcctype, "信用卡");
		assertEquals(View.VISIBLE, add.findViewById(R.id.layoutzdr).getVisibility());
		pick(add, R.id.txtAccBZ, "美元");
		pick(add, R.id.txtAccBank, "中国银行");
		pick(add, R.id.txtAccZDR, "5");
		pick(add, R.id.txtAccHKR, "25");
		type(add, R.id.editAccName, "旅行信用卡");
		type(add, R.id.txtMoney, "-300.5");
		type(add, R.id.editAccCard, "6225");
		type(add, R.id.editRemark, "出国用");
		// Saving sets RESULT_OK and finishes; the expected string joins the columns in the query's
		// order, and shows the card number 6225, bill day 5, repayment day 25, balance -300.5, the
		// remark and AccFlag 'Add'.
		add.findViewById(R.id.btnAdd).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		assertTrue(add.isFinishing());
		assertEquals("0006,000022,000089,000001,6225,5,25,-300.5,出国用,Add,0,0,0,", q("select accountID||','||"
				+ "accounttype||','||bizhongoneID||','||bankNameID||','||zhanghao||','||billri||','||Repaymentdate"
				+ "||','||Vurrentbalance1||','||beizhu||','||AccFlag||','||Flag||','||kongzhi||','||zhsyzt||','||glID"
				+ " from account where accountname=?", "旅行信用卡"));

		// The list refreshes on RESULT_OK, and the entry screens' account wheel (AccountDao.getData) offers it.
		shadowOf(list).receiveResult(r.intent, Activity.RESULT_OK, null);
		// Polls the list's adapter for the new name; the adapter can still be null or be swapped
		// while the reload runs, so each poll reads it afresh and checks for null.
		Waits.until(() -> {
			android.widget.Adapter a = ((android.widget.ListView) list.findViewById(R.id.listView1)).getAdapter();
			for (int i = 0; a != null && i < a.getCount(); i++) {
				if ("旅行信用卡".equals(((accountInfo) a.getItem(i)).getAccNameString())) {
					return true;
				}
			}
			return false;
		});
		// Reads AccountDao.getData directly to confirm the new account is offered there as well.
		assertTrue(listed(new AccountDao(app()).getData(), "旅行信用卡"));
	}

	@Test
	public void editAccountAndRefuseEmptyName() {
		// Type 公交卡 keeps the card section hidden, and the stored 30 shows as 30.00.
		String id = addAccount("公交卡", "公交卡", "30");
		Intent intent = new Intent(app(), AccountAddActivity.class).putExtra("isAdd", false).putExtra("AccountID", id);
		Activity edit = Robolectric.buildActivity(AccountAddActivity.class, intent).setup().get();
		assertEquals("公交卡", text(edit, R.id.editAccName));
		assertEquals("公交卡", text(edit, R.id.txtAcctype));
		assertEquals("30.00", text(edit, R.id.txtMoney));
		assertEquals(View.GONE, edit.findViewById(R.id.layoutCard).getVisibility());

		// A single space counts as empty: the toast shows, the form stays open and the stored name
		// is unchanged.
		type(edit, R.id.editAccName, " ");
		edit.findViewById(R.id.btnAdd).performClick();
		assertEquals("账户名称不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		assertEquals("公交卡", q("select accountname from account where accountID=?", id));

		type(edit, R.id.editAccName, "地铁卡");
		type(edit, R.id.txtMoney, "12.5");
		type(edit, R.id.editRemark, "月票");
		edit.findViewById(R.id.btnAdd).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// After editing, AccFlag is 'Update' and the balance is stored as 12.5, not in the
		// two-decimal form the field shows.
		assertEquals("地铁卡,000025,12.5,月票,Update", q("select accountname||','||accounttype||','||Vurrentbalance1"
				+ "||','||beizhu||','||AccFlag from account where accountID=?", id));

		// A new form from the same intent reloads the saved remark; its close button starts
		// AccountZxActivity with a plain start, so getNextStartedActivity reads it, not the
		// for-result queue.
		Activity again = Robolectric.buildActivity(AccountAddActivity.class, intent).setup().get();
		assertEquals("月票", text(again, R.id.editRemark));
		again.findViewById(R.id.btnZX).performClick();
		Intent zx = shadowOf(again).getNextStartedActivity();
		assertEquals(AccountZxActivity.class.getName(), zx.getComponent().getClassName());
		assertEquals(id, zx.getStringExtra("AccountID"));
	}
}
