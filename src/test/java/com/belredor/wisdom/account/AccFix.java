package com.belredor.wisdom.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belredor.wisdom.AccountAddActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.adapter.WheelViewAdapter;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.controls.WheelView;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.model.Model_Income;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/** Shared steps of the account tests: the app's clock, accounts and entries made through the app, JMST.db reads. */
final class AccFix {
	static final String NOW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	static final String TODAY = NOW.substring(0, 10);

	static AppConstants app() {
		return (AppConstants) RuntimeEnvironment.getApplication();
	}

	static void clock() {
		app().setServerC(NOW);
		app().setClientC(Calendar.getInstance());
	}

	/** Adds an account on AccountAddActivity (name, type from the wheel, balance) and returns its ID. */
	static String addAccount(String name, String type, String money) {
		Intent intent = new Intent(app(), AccountAddActivity.class).putExtra("isAdd", true);
		Activity a = Robolectric.buildActivity(AccountAddActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.editAccName)).setText(name);
		((EditText) a.findViewById(R.id.txtMoney)).setText(money);
		pick(a, R.id.txtAcctype, type);
		a.findViewById(R.id.btnAdd).performClick();
		return q("select accountID from account where accountname=?", name);
	}

	/** Opens the wheel popup behind field, turns the wheel to the item showing text and presses OK. */
	static void pick(Activity a, int field, String text) {
		a.findViewById(field).performClick();
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		WheelView wheel = pop.getContentView().findViewById(R.id.wheelviewBZ);
		WheelViewAdapter ad = wheel.getViewAdapter();
		for (int i = 0; i < ad.getItemsCount(); i++) {
			View item = ad.getItem(i, null, null);
			if (text.equals(((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString())) {
				wheel.setCurrentItem(i);
			}
		}
		pop.getContentView().findViewById(R.id.popbtnOK_BZ).performClick();
	}

	/** Records an expense (type 1xxxx) or income (2xxxx) through IncomeDao.Fun_ADD; returns the entry's ID. */
	static String entry(String acc, String date, String typeID, String typeName, double money) {
		IncomeDao dao = new IncomeDao(app());
		Model_Income m = new Model_Income();
		m.set_ID(dao.getMaxID(date.replace("-", "")));
		m.set_glID("");
		m.set_incomedate(date);
		m.set_account(acc);
		m.set_accounttypeID(q("select accounttype from account where accountID=?", acc));
		m.set_typeID(typeID);
		boolean in = typeID.startsWith("2");
		m.set_incomemoney(in ? money : 0.0);
		m.set_expensemoney(in ? 0.0 : money);
		m.set_handler("");
		m.set_beizhu("");
		m.set_beizhutwo("");
		m.set_xmid("");
		m.set_shangjia("");
		m.set_fukuanfang("");
		m.set_chengyuan("");
		m.setAlertString(NOW);
		assertEquals("OK", dao.Fun_ADD(m, typeName));
		return m.get_ID();
	}

	/** First column of the first row, read straight from JMST.db. */
	static String q(String sql, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("JMST.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery(sql, args);
		String r = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return r;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A finger put down on view at (x, y), held for holdMs, moved by dx and lifted. */
	static void touch(View view, float x, float y, long holdMs, float dx) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		idle(holdMs);
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					x + dx * i / 4, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
		idle(1000);
	}
}
