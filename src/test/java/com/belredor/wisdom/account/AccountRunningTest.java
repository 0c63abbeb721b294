/*
 * Tests the ledger screen AccountRunning in its two modes: an empty AccountID gives a year ledger
 * of all entries in twelve month groups, and an account's ID gives that account's summary. open()
 * builds the activity and waits for the expandable list's adapter, refresh() clicks a year button
 * and waits for a new adapter instance, and shown() scrolls a flat position into view before
 * reading a row.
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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belredor.wisdom.AccountRunning;
import com.belredor.wisdom.IncomeAddActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.Waits;
import com.belredor.wisdom.model.incRunningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AccountRunningTest {
	private Activity run;
	private ExpandableListView ex;

	private void open(String accountID) {
		Intent intent = new Intent(app(), AccountRunning.class).putExtra("AccountID", accountID);
		run = Robolectric.buildActivity(AccountRunning.class, intent).setup().get();
		ex = run.findViewById(R.id.expand1);
		Waits.until(() -> ex.getExpandableListAdapter() != null);
		idle(100);
	}

	/**
	 * Compares adapter identity, like open()'s wait, so a reload that keeps the same adapter would
	 * not end it.
	 */
	private void refresh(int button) {
		ExpandableListAdapter old = ex.getExpandableListAdapter();
		run.findViewById(button).performClick();
		Waits.until(() -> ex.getExpandableListAdapter() != old);
		idle(100);
	}

	/** The text of view id inside the list row at flat position, scrolled into sight. */
	private String shown(int flat, int id) {
		// The flat position counts group rows and expanded child rows together; setSelection
		// followed by idle brings the row on screen, since getChildAt only reaches visible
		// children.
		ex.setSelection(flat);
		idle(100);
		return ((TextView) ex.getChildAt(flat - ex.getFirstVisiblePosition()).findViewById(id)).getText().toString();
	}

	private Intent next() {
		// Every entry opened from the ledger goes to IncomeAddActivity with photo false.
		Intent next = shadowOf(run).getNextStartedActivity();
		assertEquals(IncomeAddActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(next.getBooleanExtra("photo", true));
		return next;
	}

	@Test
	public void yearLedgerMonthsEntriesAndYears() {
		clock();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// g is the current month's group index, the groups running from December down: in May, g =
		// 12 - 5 = 7, and group 7 is labelled 05月.
		int g = 12 - (Calendar.getInstance().get(Calendar.MONTH) + 1);
		String acc = addAccount("日常卡", "现金", "1000");
		String out = entry(acc, TODAY, "10101", "衣服", 30);
		entry(acc, TODAY, "20101", "薪水收入", 100);
		// Last June's expense falls outside this year's totals and only shows after switching to
		// the previous year.
		entry(acc, (year - 1) + "-06-15", "10101", "衣服", 20);

		open("");
		assertEquals("流水账", text(run, R.id.txtTitle));
		assertEquals(year + "年", text(run, R.id.txtYear));
		// This year: income 100, expense 30, balance 70 = 100 - 30; last year's 20 is left out.
		assertEquals("100.00", text(run, R.id.tviewSR));
		assertEquals("30.00", text(run, R.id.tviewZC));
		assertEquals("70.00", text(run, R.id.tviewJY));
		assertEquals(View.GONE, run.findViewById(R.id.linearLayoutA).getVisibility());
		assertEquals(12, ex.getExpandableListAdapter().getGroupCount());
		assertEquals(String.format("%02d月", 12 - g), shown(g, R.id.gtvmonth));
		assertEquals("-30.00", shown(g, R.id.gtvex));
		assertEquals("+100.00", shown(g, R.id.gtvin));
		assertEquals("70.00", shown(g, R.id.gtvvi));

		// Expanding group g puts its children at flat positions g + 1 onward, so child c is at g +
		// 1 + c.
		ex.performItemClick(null, g, g);
		idle(100);
		assertTrue(ex.isGroupExpanded(g));
		// Searches from child 1 for the child whose ID is the expense's, because the order of
		// today's entries is not fixed here.
		int c = 1;
		while (!out.equals(((incRunningInfo) ex.getExpandableListAdapter().getChild(g, c)).getID())) {
			c++;
		}
		assertEquals("CNY 30.00", shown(g + 1 + c, R.id.ctvin));
		assertEquals("支出", shown(g + 1 + c, R.id.ctvvi));
		ex.performItemClick(null, g + 1 + c, c);
		Intent edit = next();
		assertFalse(edit.getBooleanExtra("isAdd", true));
		assertEquals(out, edit.getStringExtra("incomeID"));

		// The previous year shows only last year's 20; next goes back to this year's 30.
		refresh(R.id.imgBtnPrev);
		assertEquals((year - 1) + "年", text(run, R.id.txtYear));
		assertEquals("20.00", text(run, R.id.tviewZC));
		refresh(R.id.imgBtnNext);
		assertEquals(year + "年", text(run, R.id.txtYear));
		assertEquals("30.00", text(run, R.id.tviewZC));

		// The title's right button opens IncomeAddActivity in add mode.
		run.findViewById(R.id.imgBtnTitleR).performClick();
		assertTrue(next().getBooleanExtra("isAdd", false));

		open(acc);
		assertEquals("日常卡", text(run, R.id.txtTitle));
		assertEquals("币种>人民币", text(run, R.id.textViewBZ));
		// Account mode: the sum 1,050.00 equals 1000 + 100 - 30 - 20, so it counts last year's
		// entry, while the expense field shows only this year's 30.00.
		assertEquals("1,050.00", text(run, R.id.textViewSum));
		assertEquals("30.00", text(run, R.id.textViewZC));
		assertEquals("100.00", text(run, R.id.textViewSR));
		assertEquals(View.GONE, run.findViewById(R.id.linearLayoutB).getVisibility());
	}
}
