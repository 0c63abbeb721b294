/*
 * Drives the app's start-up path under Robolectric. startFromSplash launches LoadActivity, pumps
 * the main looper until another activity is started, and returns that intent. One test follows a
 * first start through the guide to the login screen, checking the database writes and the guide's
 * page indicator, then restarts to confirm the guide is skipped. The other test stores a gesture
 * password and checks that the next start goes to gesture verification.
 */
package com.belredor.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import org.robolectric.RuntimeEnvironment;

import com.belredor.wisdom.dao.BossDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

	private Intent startFromSplash() {
		Activity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(load);
		// A one-element array lets the lambda store the intent it is polling for.
		final Intent[] next = new Intent[1];
		Waits.until(() -> (next[0] = shadow.getNextStartedActivity()) != null);
		// The splash screen must finish itself once it hands off to the next screen.
		assertTrue(load.isFinishing());
		return next[0];
	}

	@Test
	public void firstStartShowsGuideThenLogin() {
		Intent next = startFromSplash();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("JMST.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// Uses the same yyyy-MM-dd form that the usedate column is queried with.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Cursor c = db.rawQuery("select usecount from useApp where usedate=?", new String[] { today });
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getInt(0));
		c.close();
		Cursor seeds = db.rawQuery("select count(*) from shouzhitype", null);
		seeds.moveToFirst();
		// The first start must have filled the type table with more than 100 rows.
		assertTrue(seeds.getInt(0) > 100);
		seeds.close();
		db.close();

		Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		// The current-page dot stands out from the first page behind it.
		Bitmap dot = ((BitmapDrawable) ((ImageView) ((ViewGroup) guide.findViewById(R.id.viewGroup)).getChildAt(0)).getDrawable()).getBitmap();
		Bitmap page = ((BitmapDrawable) ((ViewFlipper) guide.findViewById(R.id.viewPager)).getCurrentView().getBackground()).getBitmap();
		// Compares the centre pixel of the first indicator dot with the centre pixel of the first
		// page's background.
		assertNotEquals(page.getPixel(page.getWidth() / 2, page.getHeight() / 2), dot.getPixel(dot.getWidth() / 2, dot.getHeight() / 2));
		guide.findViewById(R.id.btnGuidOK).performClick();
		Intent login = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		Robolectric.buildActivity(LoginActivity.class, login).setup();

		// The guide has been seen: the next start goes straight to the login screen.
		assertEquals(LoginActivity.class.getName(), startFromSplash().getComponent().getClassName());
	}

	@Test
	public void gesturePasswordLeadsToGestureVerify() {
		Context context = RuntimeEnvironment.getApplication();
		// Marks the guide as seen so the first start skips it; that start runs before any gesture
		// password is stored.
		context.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("guide_activity", "false").commit();
		startFromSplash();
		new BossDao(context).setHandPassword("0124");
		// With a gesture password stored, the next start goes to verification instead of login.
		assertEquals(GestureVerifyActivity.class.getName(), startFromSplash().getComponent().getClassName());
	}
}
