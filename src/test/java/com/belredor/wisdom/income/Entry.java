package com.belredor.wisdom.income;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belredor.wisdom.IncomeAddActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.Waits;
import com.belredor.wisdom.adapter.WheelView_Acc_Adapter;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.controls.WheelView;
import com.belredor.wisdom.db.DatabaseHelper;

import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the entry-screen tests share: the host and its tab, popups, calculator keys, saving, the database. */
final class Entry {
	private static final String KEYS = "0123456789+-×÷.C=";
	private static final int[] KEY_IDS = { R.id.calculate0, R.id.calculate1, R.id.calculate2, R.id.calculate3,
			R.id.calculate4, R.id.calculate5, R.id.calculate6, R.id.calculate7, R.id.calculate8, R.id.calculate9,
			R.id.calculate_add, R.id.calculate_subtract, R.id.calculate_multiply, R.id.calculate_divide,
			R.id.calculate_dot, R.id.calculate_C, R.id.calculate_calc };

	private Entry() {
	}

	/** IncomeAddActivity with the extras MainActivity (add) or AccountRunning (edit: the entry's ID) give. */
	static IncomeAddActivity host(boolean isAdd, String incomeID) {
		// The clock LoadActivity sets from the time server; saving reads it.
		AppConstants app = (AppConstants) RuntimeEnvironment.getApplication();
		app.setServerC("2024-05-06 10:00:00");
		app.setClientC(Calendar.getInstance());
		Intent i = new Intent(app, IncomeAddActivity.class).putExtra("isAdd", isAdd).putExtra("photo", false);
		if (incomeID != null) {
			i.putExtra("incomeID", incomeID);
		}
		return Robolectric.buildActivity(IncomeAddActivity.class, i).setup().get();
	}

	/**
	 * The host's current tab. Robolectric's TabHost keeps the tab specs without starting them and its
	 * LocalActivityManager cannot launch, so the tab's own intent is started here, with the host as parent.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(IncomeAddActivity host) throws Exception {
		TabHost th = (TabHost) host.findViewById(R.id.tabhost);
		Intent i = shadowOf(shadowOf(th).getCurrentTabSpec()).getContentAsIntent();
		Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
				.setup().get();
		shadowOf(a).setParent(host);
		return (T) a;
	}

	static View pop() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the calculator from the amount and presses the keys. */
	static void keys(Activity a, String keys) {
		click(a.getWindow().getDecorView(), R.id.txtMoneyZC);
		for (char k : keys.toCharArray()) {
			click(pop(), KEY_IDS[KEYS.indexOf(k)]);
		}
		click(pop(), R.id.popbtnOK_calc);
	}

	/** Opens an account field's wheel, turns it to the account and confirms. */
	static void account(Activity a, int field, String accID) {
		click(a.getWindow().getDecorView(), field);
		WheelView w = (WheelView) pop().findViewById(R.id.wheelviewBZ);
		w.setCurrentItem(((WheelView_Acc_Adapter) w.getViewAdapter()).getItemIndex(accID));
		click(pop(), R.id.popbtnOK_BZ);
	}

	/** Presses a dialog's "确定"; the dialog hands the click on through the main looper. */
	static void ok(Dialog d) {
		((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void gridClick(Activity a, int grid, int position) {
		AdapterView<?> g = (AdapterView<?>) a.findViewById(grid);
		g.performItemClick(null, position, position);
	}

	/** Presses "save and continue" and returns the toast it answers with. */
	static String save(Activity a) {
		int before = ShadowToast.shownToastCount();
		click(a.getWindow().getDecorView(), R.id.btnSaveAddZC);
		Waits.until(() -> ShadowToast.shownToastCount() > before);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Sets up a case the seed data lacks (a credit limit, a fixed-term account, no default account). */
	static void exec(String sql, Object... args) {
		try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
			db.execSQL(sql, args);
		}
	}

	/** Each row's columns joined with "|", rows joined with "; ". */
	static String rows(String sql, String... args) {
		StringBuilder sb = new StringBuilder();
		try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
				Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext()) {
				sb.append(sb.length() > 0 ? "; " : "");
				for (int i = 0; i < c.getColumnCount(); i++) {
					sb.append(i > 0 ? "|" : "").append(c.getString(i));
				}
			}
		}
		return sb.toString();
	}

	static void assertBalance(String accID, double expected) {
		assertEquals(expected, Double.parseDouble(rows("select Vurrentbalance1 from account where accountID=?", accID)), 0.001);
	}
}
