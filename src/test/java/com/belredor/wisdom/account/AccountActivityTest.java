/*
 * Drives the account list screen under Robolectric: header totals, type groups, the
 * hidden-accounts view, the swipe buttons and the long-press popup, checking both what the views
 * show and what the account rows hold. Each test seeds accounts and then calls open(), which sets
 * act and list; every row helper reads list and next() reads act, so open() must come first. Any
 * action that reloads the list goes through refresh(), so later lookups never read the adapter
 * that was just replaced.
 */
package com.belredor.wisdom.account;

import static com.belredor.wisdom.account.AccFix.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belredor.wisdom.AccountActivity;
import com.belredor.wisdom.AccountAddActivity;
import com.belredor.wisdom.AccountRunning;
import com.belredor.wisdom.AccountZxActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.Waits;
import com.belredor.wisdom.controls.ListViewEx;
import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.model.accountInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
	private AccountActivity act;
	private ListViewEx list;

	@Before
	public void setUp() {
		clock();
	}

	/**
	 * Builds the activity and waits for its first adapter, which arrives after setup; there is no
	 * earlier adapter to compare with, so it waits for non-null, unlike refresh().
	 */
	private void open() {
		act = Robolectric.buildActivity(AccountActivity.class).setup().get();
		list = act.findViewById(R.id.listView1);
		Waits.until(() -> list.getAdapter() != null);
		idle(100);
	}

	/** Runs action and waits until AccountListAsyncTask has put a new adapter on the list and it is laid out. */
	private void refresh(Runnable action) {
		// The wait compares object identity, so any new adapter instance ends it, even one with
		// the same rows; an action that keeps the adapter leaves the outcome to Waits.until.
		Object old = list.getAdapter();
		action.run();
		Waits.until(() -> list.getAdapter() != old);
		idle(100);
	}

	/**
	 * Scans every adapter item, not only the visible ones, and returns the first match or -1.
	 * Because && binds tighter than ||, a row matches by account name, or, if its name is
	 * "lvhead", by its type string; that is how pos("现金") finds the cash group header.
	 */
	private int pos(String name) {
		for (int i = 0; i < list.getCount(); i++) {
			accountInfo item = (accountInfo) list.getItemAtPosition(i);
			if (name.equals(item.getAccNameString()) || "lvhead".equals(item.getAccNameString())
					&& name.equals(item.getAccTypeString())) {
				return i;
			}
		}
		return -1;
	}

	private View row(String name) {
		// Turns the adapter position into a child index by subtracting the first visible position,
		// so the row has to be on screen; an unknown name gives pos -1 and an index outside the
		// children.
		return list.getChildAt(pos(name) - list.getFirstVisiblePosition());
	}

	private String rowText(String name, int id) {
		return ((TextView) row(name).findViewById(id)).getText().toString();
	}

	/** Swipes the row left on the list and returns it. */
	private View swipe(String name) {
		View row = row(name);
		// The touch lands 20 px inside the list's right edge at the row's vertical middle;
		// getTop() is relative to the list, as the touch coordinates here are.
		touch(list, list.getWidth() - 20, row.getTop() + row.getHeight() / 2f, 0, -200);
		return row;
	}

	private PopupWindow longPress(String name) {
		View row = row(name);
		// Lands near the left edge (x = 40), not at the right edge that swipe uses, and passes
		// 1000 where the plain tap in the first test passes 0; the popup is read back from the
		// application shadow and must be showing.
		touch(list, 40, row.getTop() + row.getHeight() / 2f, 1000, 0);
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		return pop;
	}

	private void yes() {
		// Takes the newest alert dialog, so it has to follow the action that showed the
		// confirmation at once; the positive click is wrapped in refresh() because confirming
		// reloads the list.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		refresh(() -> d.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
	}

	private Intent next(Class<?> cls, String accountID) {
		// Takes the next activity started for result, so each call uses up one launch; it checks
		// the target class, the AccountID extra and request code 1, and returns the intent for
		// further extra checks.
		IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(cls.getName(), r.intent.getComponent().getClassName());
		assertEquals(accountID, r.intent.getStringExtra("AccountID"));
		assertEquals(1, r.requestCode);
		return r.intent;
	}

	@Test
	public void totalsGroupsHiddenAccountsAndLedger() {
		String cash = addAccount("零钱包", "现金", "150");
		addAccount("招行信用卡", "信用卡", "200");
		// The third account is hidden through AccountDao before the screen opens, so the first
		// load already has to leave it out.
		new AccountDao(app()).showAndhdide(false, addAccount("私房钱", "现金", "50"), NOW);
		open();
		// Header: the visible cash 150 and the card 200 appear in the two fields, and the net
		// -50.00 = 150 - 200; the hidden 50 is counted in none of them.
		assertEquals("-50.00", text(act, R.id.tViewJZC));
		assertEquals("150.00", text(act, R.id.tViewZC));
		assertEquals("200.00", text(act, R.id.tViewFZ));
		assertEquals("折合后 -￥ 150.00", rowText("现金", R.id.AccMoney));
		// An account row comes straight after its type header.
		assertEquals(pos("现金") + 1, pos("零钱包"));
		assertEquals("150.00", rowText("零钱包", R.id.AccMoney));
		assertEquals("折合后 -￥ 200.00", rowText("信用卡", R.id.AccMoney));
		// The 隐藏账户 entry is the last row, and the hidden account itself is not listed.
		assertEquals(list.getCount() - 1, pos("隐藏账户"));
		assertEquals(-1, pos("私房钱"));

		View row = row("零钱包");
		// A tap with both last arguments 0 opens AccountRunning for that account, not the swipe
		// buttons or the popup.
		touch(list, 40, row.getTop() + row.getHeight() / 2f, 0, 0);
		next(AccountRunning.class, cash);

		// Clicking the hidden-accounts row turns the same activity into a hidden-only list: new
		// title, header block GONE, visible accounts gone.
		refresh(() -> list.performItemClick(row("隐藏账户"), pos("隐藏账户"), 0));
		assertEquals("隐藏账户", text(act, R.id.txtTitle));
		assertEquals(View.GONE, act.findViewById(R.id.linearTop).getVisibility());
		assertEquals("50.00", rowText("私房钱", R.id.AccMoney));
		assertEquals(-1, pos("零钱包"));

		// RLayoutL goes back to the normal list without finishing the activity, which the last
		// assert checks.
		refresh(() -> act.findViewById(R.id.RLayoutL).performClick());
		assertEquals("账户", text(act, R.id.txtTitle));
		assertEquals(View.VISIBLE, act.findViewById(R.id.linearTop).getVisibility());
		assertEquals(-1, pos("私房钱"));
		assertFalse(act.isFinishing());
	}

	@Test
	public void swipeShowsDeleteEditAndDefault() {
		// old has no entries and card gets one entry dated today, so only old can be deleted.
		String old = addAccount("旧钱包", "现金", "0");
		String card = addAccount("工资卡", "银行卡活期", "10");
		entry(card, TODAY, "10101", "衣服", 5);
		open();
		View row = swipe("旧钱包");
		View del = row.findViewById(R.id.btnDel);
		// After the swipe the row is scrolled by a positive amount, and Delete's left edge and
		// Hide's right edge, shifted by that scroll, both fall inside the row's width, so every
		// button is in view.
		assertTrue(row.getScrollX() > 0);
		assertTrue(del.getLeft() - row.getScrollX() >= 0);
		assertTrue(row.findViewById(R.id.btnHide).getRight() - row.getScrollX() <= row.getWidth());
		del.performClick();
		yes();
		// Deleting sets AccFlag to 'Delete' instead of removing the row, and the account still
		// drops out of the list.
		assertEquals("Delete", q("select AccFlag from account where accountID=?", old));
		assertEquals(-1, pos("旧钱包"));

		View row2 = swipe("工资卡");
		row2.findViewById(R.id.btnDel).performClick();
		// An account with a linked entry is refused with a toast and no dialog, and its AccFlag
		// stays 'Update'.
		assertEquals("有关联记录无法删除", ShadowToast.getTextOfLatestToast());
		assertEquals("Update", q("select AccFlag from account where accountID=?", card));
		row2.findViewById(R.id.btnEdit).performClick();
		// Edit opens the form in edit mode (isAdd false) and closes the swipe, so scrollX returns
		// to 0.
		assertFalse(next(AccountAddActivity.class, card).getBooleanExtra("isAdd", true));
		assertEquals(0, row2.getScrollX());

		// The btnHide button makes the card the default here: its Flag becomes 1, account 0001's
		// becomes 0, and the default icon shows on its row.
		refresh(() -> swipe("工资卡").findViewById(R.id.btnHide).performClick());
		assertEquals("1", q("select Flag from account where accountID=?", card));
		assertEquals("0", q("select Flag from account where accountID='0001'"));
		assertEquals(View.VISIBLE, row("工资卡").findViewById(R.id.imgAccdefault).getVisibility());
	}

	@Test
	public void longPressMenuActions() {
		String id = addAccount("备用金", "现金", "30");
		open();
		// Net shows 30.00 before hiding; after hiding, the header reads .00 in both fields.
		assertEquals("30.00", text(act, R.id.tViewJZC));
		PopupWindow pop = longPress("备用金");
		Button hide = pop.getContentView().findViewById(R.id.btnpop_hide);
		assertEquals("隐藏", hide.getText().toString());
		refresh(() -> hide.performClick());
		// Hiding from the popup writes kongzhi '2', and showing writes '0'.
		assertEquals("2", q("select kongzhi from account where accountID=?", id));
		assertEquals(-1, pos("备用金"));
		// The header counts the hidden account out at once, as a freshly opened screen does.
		assertEquals(".00", text(act, R.id.tViewJZC));
		assertEquals(".00", text(act, R.id.tViewZC));

		refresh(() -> list.performItemClick(row("隐藏账户"), pos("隐藏账户"), 0));
		longPress("备用金");
		// hide still points at the button from the first long press and now reads 显示, so the
		// popup's content view is reused between presses and its label follows the account's
		// state.
		assertEquals("显示", hide.getText().toString());
		refresh(() -> hide.performClick());
		assertEquals("0", q("select kongzhi from account where accountID=?", id));
		refresh(() -> act.findViewById(R.id.RLayoutL).performClick());
		assertEquals("30.00", text(act, R.id.tViewZC));

		// Default, edit, close and delete each need a new long press; each next() call uses up one
		// started-for-result intent.
		refresh(() -> longPress("备用金").getContentView().findViewById(R.id.btnpop_default).performClick());
		assertEquals("1", q("select Flag from account where accountID=?", id));
		longPress("备用金").getContentView().findViewById(R.id.btnpop_edit).performClick();
		next(AccountAddActivity.class, id);
		longPress("备用金").getContentView().findViewById(R.id.btnpop_zx).performClick();
		next(AccountZxActivity.class, id);
		longPress("备用金").getContentView().findViewById(R.id.btnpop_delete).performClick();
		yes();
		assertEquals("Delete", q("select AccFlag from account where accountID=?", id));
		assertEquals(-1, pos("备用金"));
	}
}
