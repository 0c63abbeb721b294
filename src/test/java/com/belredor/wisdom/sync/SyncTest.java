package com.belredor.wisdom.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.belredor.wisdom.AccountAddActivity;
import com.belredor.wisdom.LoginActivity;
import com.belredor.wisdom.MainActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.SZTypeEditActivity;
import com.belredor.wisdom.Waits;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.model.Model_Income;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Two-way sync from the home screen's title button against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	private final AppConstants app = (AppConstants) RuntimeEnvironment.getApplication();
	private StandInServer server;
	private String userid;

	@Before
	public void startServer() throws InterruptedException {
		// Other test JVMs may hold the ports for a while.
		for (int i = 0; server == null; i++) {
			try {
				server = StandInServer.start();
			} catch (UncheckedIOException e) {
				if (i == 120) {
					throw e;
				}
				Thread.sleep(1000);
			}
		}
		StandInServer.reset();
		userid = server.addUser("tongbu", "tongbu@mail.example", "mima123");
		app.setServerC(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		app.setClientC(Calendar.getInstance());
	}

	@After
	public void stopServer() {
		StandInServer.stop();
	}

	/** Logs in on the login screen (a database without a user asks the server) and opens the home screen. */
	private MainActivity login() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText("tongbu");
		((EditText) login.findViewById(R.id.userPwd)).setText("mima123");
		login.findViewById(R.id.btnLogin).performClick();
		Intent[] next = new Intent[1];
		Waits.until(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
	}

	/** Presses the sync button; returns the last of the toasts the chain shows. */
	private static String sync(MainActivity main, int toasts) {
		int shown = ShadowToast.shownToastCount();
		main.findViewById(R.id.RLayoutL).performClick();
		Waits.until(() -> ShadowToast.shownToastCount() == shown + toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Adds (typeID = parent) or renames a category on its edit screen. */
	private void category(boolean isAdd, String typeID, String name) {
		Intent intent = new Intent(app, SZTypeEditActivity.class).putExtra("isAdd", isAdd).putExtra("typeID", typeID);
		Activity edit = Robolectric.buildActivity(SZTypeEditActivity.class, intent).setup().get();
		((EditText) edit.findViewById(R.id.txt_typename)).setText(name);
		edit.findViewById(R.id.RLayoutR).performClick();
		Waits.until(edit::isFinishing);
	}

	/** An expense with a picture, saved as the entry screens save one. */
	private String entry(String account, String typeID, double money) {
		IncomeDao dao = new IncomeDao(app);
		Model_Income m = new Model_Income();
		m.set_ID(dao.getMaxID(TODAY.replace("-", "")));
		m.set_glID("");
		m.set_incomedate(TODAY);
		m.set_account(account);
		m.set_accounttypeID("000017");
		m.set_typeID(typeID);
		m.set_incomemoney(0.0);
		m.set_expensemoney(money);
		m.set_beizhu("");
		m.set_img(new byte[] { 1, 2, 3 });
		m.setAlertString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		assertEquals("OK", dao.Fun_ADD(m, ""));
		return m.get_ID();
	}

	private String q(String sql, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("JMST.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery(sql, args);
		String v = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return v;
	}

	private String onServer(String sql) {
		return String.valueOf(server.scalar(sql, userid));
	}

	/** Moves this device's database files into (or back out of) a folder of their own. */
	private void park(String device, boolean away) throws IOException {
		File dir = app.getDatabasePath("JMST.db").getParentFile();
		File kept = new File(dir, device);
		kept.mkdirs();
		for (File f : (away ? dir : kept).listFiles((d, n) -> n.startsWith("JMST.db"))) {
			Files.move(f.toPath(), new File(away ? kept : dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@Test
	public void twoDevicesOfOneUserExchangeTheirData() throws Exception {
		MainActivity phoneA = login();
		category(true, "102", "外卖");
		String typeID = q("select typeID from shouzhitype where typeName='外卖'");
		Activity acc = Robolectric.buildActivity(AccountAddActivity.class,
				new Intent(app, AccountAddActivity.class).putExtra("isAdd", true)).setup().get();
		((EditText) acc.findViewById(R.id.editAccName)).setText("饭卡");
		((EditText) acc.findViewById(R.id.txtMoney)).setText("100");
		acc.findViewById(R.id.btnAdd).performClick();
		String accountID = q("select accountID from account where accountname='饭卡'");
		String e1 = entry(accountID, typeID, 30);
		String e2 = entry(accountID, "10101", 20);
		for (int i = 0; i < 99; i++) {
			entry("0001", "10101", 1);
		}

		// A second press while the sync runs starts no second one (it would restart the icon's animation).
		int shown = ShadowToast.shownToastCount();
		View icon = phoneA.findViewById(R.id.imgBtnTitleL);
		phoneA.findViewById(R.id.RLayoutL).performClick();
		Animation running = icon.getAnimation();
		phoneA.findViewById(R.id.RLayoutL).performClick();
		assertSame(running, icon.getAnimation());
		Waits.until(() -> ShadowToast.shownToastCount() == shown + 1);
		assertEquals("同步完成", ShadowToast.getTextOfLatestToast());
		assertEquals("1", q("select TBcount from Boss"));
		assertEquals(19, q("select TBdate from Boss").length());
		// Every request of a step sends its own rows: 128 categories in two requests (100 + 28),
		// 101 entries in three (50 + 50 + 1).
		assertEquals("128", onServer("select count(*) from \"shouzhitype\" where \"Userid\"=?"));
		assertEquals("101", onServer("select count(*) from \"income\" where \"Userid\"=?"));

		// Phone B: a fresh database of the same user. Its login clears the seed accounts (the user has
		// data on the server) and its first sync brings everything down.
		park("A", true);
		ProjectBean.Userid = "";
		MainActivity phoneB = login();
		assertEquals(userid, ProjectBean.Userid);
		assertEquals("同步完成", sync(phoneB, 1));
		assertEquals("外卖", q("select typeName from shouzhitype where typeID=?", typeID));
		assertEquals("饭卡", q("select accountname from account where accountID=?", accountID));
		assertEquals(50, Double.parseDouble(q("select Vurrentbalance1 from account where accountID=?", accountID)), 0);
		assertEquals("6", q("select count(*) from account"));
		assertEquals(typeID + " 30.0 010203", q("select typeID||' '||cast(expensemoney as real)||' '||hex(img) from income where ID=?", e1));
		assertEquals("10101", q("select typeID from income where ID=?", e2));
		assertEquals("101", q("select count(*) from income"));

		// An edit on B (later than B's last sync) goes up and comes down to A.
		Thread.sleep(1100);
		category(false, typeID, "外卖快餐");
		assertEquals("同步完成", sync(phoneB, 1));
		assertEquals("2", q("select TBcount from Boss"));
		park("B", true);
		park("A", false);
		assertEquals("同步完成", sync(phoneA, 1));
		assertEquals("外卖快餐", q("select typeName from shouzhitype where typeID=?", typeID));
		assertEquals("2", q("select TBcount from Boss"));
	}

	@Test
	public void failingStepShowsItsMessageAndStopsTheChain() {
		// A user the server does not know: each of the two category requests is refused.
		ProjectBean.Userid = "99999";
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("同步失败!(上传收支分类or:用户不存在(99999))", sync(main, 2));
		StandInServer.stop();
		ProjectBean.Userid = userid;
		assertEquals("同步失败，请重新同步", sync(main, 2));
		// No later step ran: nothing marked as synced, the sync time and count unchanged.
		assertEquals("0", q("select count(*) from shouzhitype where TBFlag='1'"));
		assertEquals("", q("select TBdate from Boss"));
		assertEquals("0", q("select TBcount from Boss"));
	}
}
