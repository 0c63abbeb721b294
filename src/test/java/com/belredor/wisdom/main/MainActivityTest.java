/*
 * Seeds income entries for this month and one other month of the same year through IncomeDao. It
 * then checks MainActivity's monthly totals, its TOP 5 bar chart, the month picker, the switch
 * between expense and income, the buttons' target screens and the Back-to-exit warning. In
 * saveEntries this month's income is 5000 + 800 = 5800 and its expense is 300 + 50 + 1500 + 120 +
 * 100 + 45.5 + 20 = 2135.5. That leaves 3664.5, the figures that showsThisMonthAndTopFiveExpenses
 * expects.
 */
package com.belredor.wisdom.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belredor.wisdom.AccountActivity;
import com.belredor.wisdom.AccountRunning;
import com.belredor.wisdom.IncomeAddActivity;
import com.belredor.wisdom.MainActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.SettingsActivity;
import com.belredor.wisdom.Waits;
import com.belredor.wisdom.controls.WheelView;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.model.Model_Income;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private int month; // this month, 1..12
	private int other; // another month of this year

	@Before
	public void saveEntries() {
		Calendar now = Calendar.getInstance();
		month = now.get(Calendar.MONTH) + 1;
		// In January the other month is February, and otherwise it is the month before, so both
		// months always fall in the current year.
		other = month == 1 ? 2 : month - 1;
		// This month: six expense categories (衣服 twice) on two accounts, two incomes.
		save(month, "0001", "10101", 0, 300);
		save(month, "0004", "10101", 0, 50);
		save(month, "0001", "10403", 0, 1500);
		save(month, "0001", "10202", 0, 120);
		save(month, "0004", "10503", 0, 100);
		save(month, "0001", "10301", 0, 45.5);
		save(month, "0001", "10106", 0, 20);
		save(month, "0001", "20101", 5000, 0);
		save(month, "0004", "20102", 800, 0);
		// The other month.
		save(other, "0001", "10202", 0, 60);
		save(other, "0001", "20303", 12.5, 0);
	}

	/** An entry saved the way the entry screens save one: through IncomeDao.Fun_ADD. */
	private void save(int m, String acc, String typeID, double in, double out) {
		IncomeDao dao = new IncomeDao(RuntimeEnvironment.getApplication());
		// Each entry is dated the 5th of month m in the current year, for example 2 gives
		// YYYY-02-05.
		String date = Calendar.getInstance().get(Calendar.YEAR) + String.format("-%02d-05", m);
		Model_Income mod = new Model_Income();
		// The ID comes from getMaxID on the date's digits alone, for example YYYYMMDD with the
		// dashes removed.
		mod.set_ID(dao.getMaxID(date.replace("-", "")));
		mod.set_glID("");
		mod.set_incomedate(date);
		mod.set_account(acc);
		mod.set_accounttypeID(acc.equals("0001") ? "000017" : "000027"); // seeded types of 我的现金 / 支付宝
		mod.set_typeID(typeID);
		mod.set_incomemoney(in);
		mod.set_expensemoney(out);
		mod.set_beizhu("");
		// The alert string is the current time in the same format the screens use.
		mod.setAlertString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
		// Fun_ADD returns "OK" on success, so a failed insert stops the test here.
		assertEquals("OK", dao.Fun_ADD(mod, ""));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void assertFigures(Activity a, String sr, String zc, String yy) {
		assertEquals(sr, text(a, R.id.tViewDTMonthSR));
		assertEquals(zc, text(a, R.id.tViewDTMonthZC));
		assertEquals(yy, text(a, R.id.tViewDTMonthYY));
	}

	private static void assertChart(Activity a, String[] names, float[] values) {
		BarData data = ((BarChart) a.findViewById(R.id.Piechart)).getData();
		// The bar labels must match in order, and the values are compared within 0.001.
		assertEquals(java.util.Arrays.asList(names), data.getXVals());
		List<BarEntry> bars = data.getDataSetByIndex(0).getYVals();
		float[] got = new float[bars.size()];
		for (int i = 0; i < got.length; i++) {
			got[i] = bars.get(i).getVal();
		}
		assertArrayEquals(values, got, 0.001f);
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void showsThisMonthAndTopFiveExpenses() {
		MainActivity a = start();
		assertEquals(String.format("%02d", month), text(a, R.id.textMonth));
		assertFigures(a, "￥5,800.00", "￥2,135.50", "￥3,664.50");
		assertEquals("ZC", a.findViewById(R.id.sztypehead).getTag());
		// 饰品 (20) is the sixth category and stays out of the TOP 5.
		assertChart(a, new String[] { "房租", "衣服", "午餐", "手机费", "日用百货" },
				new float[] { 1500, 350, 120, 100, 45.5f });
	}

	@Test
	public void monthPickerShowsTheChosenMonth() {
		MainActivity a = start();
		a.findViewById(R.id.textMonth).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		((WheelView) pop.getContentView().findViewById(R.id.wheelviewBZ)).setCurrentItem(other - 1);
		pop.getContentView().findViewById(R.id.popbtnOK_BZ).performClick();
		assertFalse(pop.isShowing());
		assertEquals(String.format("%02d", other), text(a, R.id.textMonth));
		// The other month holds only 12.5 of income and 60 of lunch, so the balance is 12.5 - 60 =
		// -47.5 and the chart has one bar.
		assertFigures(a, "￥12.50", "￥60.00", "-￥47.50");
		assertChart(a, new String[] { "午餐" }, new float[] { 60 });
	}

	@Test
	public void switchTogglesTopFiveBetweenExpenseAndIncome() {
		MainActivity a = start();
		TextView head = a.findViewById(R.id.sztypehead);
		// Each click flips the tag between ZC and SR and switches the heading text, its colour and
		// the chart data together.
		a.findViewById(R.id.szORsr).performClick();
		assertEquals("SR", head.getTag());
		assertEquals("本月关注收入分析（TOP5）", head.getText().toString());
		assertEquals(Color.parseColor("#df3737"), head.getCurrentTextColor());
		assertChart(a, new String[] { "薪水收入", "奖金收入" }, new float[] { 5000, 800 });
		a.findViewById(R.id.szORsr).performClick();
		assertEquals("ZC", head.getTag());
		assertEquals("本月关注支出分析（TOP5）", head.getText().toString());
		assertEquals(Color.parseColor("#1f7c00"), head.getCurrentTextColor());
		assertEquals(5, ((BarChart) a.findViewById(R.id.Piechart)).getData().getXVals().size());
	}

	@Test
	public void buttonsOpenTheirScreensAndAResultRefreshes() {
		MainActivity a = start();
		ShadowActivity shadow = shadowOf(a);

		a.findViewById(R.id.btn_JZ).performClick();
		// Each getNextStarted... call takes the oldest start not yet read, so the checks follow
		// the order of the clicks.
		ShadowActivity.IntentForResult add = shadow.getNextStartedActivityForResult();
		assertEquals(IncomeAddActivity.class.getName(), add.intent.getComponent().getClassName());
		assertTrue(add.intent.getBooleanExtra("isAdd", false));
		assertFalse(add.intent.getBooleanExtra("photo", true));

		a.findViewById(R.id.img_xj).performClick();
		Intent photo = shadow.getNextStartedActivityForResult().intent;
		assertEquals(IncomeAddActivity.class.getName(), photo.getComponent().getClassName());
		assertTrue(photo.getBooleanExtra("photo", false));

		a.findViewById(R.id.img_lsz).performClick();
		Intent ls = shadow.getNextStartedActivity();
		assertEquals(AccountRunning.class.getName(), ls.getComponent().getClassName());
		assertEquals("", ls.getStringExtra("AccountID"));
		a.findViewById(R.id.img_zh).performClick();
		assertEquals(AccountActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.img_sz).performClick();
		assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.RLayoutR).performClick();
		assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		// An entry saved on the add screen shows once it returns with a result; a cancel leaves the figures.
		save(month, "0001", "10202", 0, 80);
		// The extra 80 is already saved, so an unchanged total after RESULT_CANCELED shows that
		// only RESULT_OK reloads the figures.
		shadow.receiveResult(add.intent, Activity.RESULT_CANCELED, null);
		assertEquals("￥2,135.50", text(a, R.id.tViewDTMonthZC));
		shadow.receiveResult(add.intent, Activity.RESULT_OK, null);
		// Lunch rises from 120 to 200, the expense total from 2135.5 to 2215.5, and the balance to
		// 5800 - 2215.5 = 3584.5.
		assertFigures(a, "￥5,800.00", "￥2,215.50", "￥3,584.50");
		assertChart(a, new String[] { "房租", "衣服", "午餐", "手机费", "日用百货" },
				new float[] { 1500, 350, 200, 100, 45.5f });
	}

	@Test
	public void backWarnsAgainOnceTheWindowHasPassed() throws Exception {
		// A second Back within 3 s calls System.exit(0), which would end the test JVM: each Back is
		// pressed only after the 3-second window has reset isExit.
		MainActivity a = start();
		Field isExit = MainActivity.class.getDeclaredField("isExit");
		isExit.setAccessible(true);
		// isExit is static and survives between tests in the same JVM, so it is cleared before the
		// first Back.
		isExit.set(null, false);
		for (int i = 0; i < 2; i++) {
			// The toasts are reset so that the assertion reads the toast from this press and not
			// one left from the loop's earlier pass.
			ShadowToast.reset();
			a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(a.isFinishing());
			// Waits until the timer started by this Back has set isExit back to false, so the next
			// press warns again.
			Waits.until(() -> {
				try {
					return !(Boolean) isExit.get(null);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			});
		}
	}
}
