/*
 * Tests the gesture lock: SettingsActivity's SlideSwitch opens GestureEditActivity for a result,
 * which needs two matching drawings of at least four points and stores them through BossDao. With
 * a gesture stored, the settings row opens GestureVerifyCloseActivity instead, which clears it
 * after a correct drawing. GestureVerifyActivity shows the stored user's name; a correct drawing
 * sets ProjectBean.Userid and starts MainActivity. draw feeds touch events through the point views
 * of gesture_container, and results are handed back to settings with receiveResult, after which
 * the switch shows the new state.
 */
package com.belredor.wisdom.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredor.wisdom.GestureEditActivity;
import com.belredor.wisdom.GestureVerifyActivity;
import com.belredor.wisdom.GestureVerifyCloseActivity;
import com.belredor.wisdom.LoginActivity;
import com.belredor.wisdom.MainActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.SettingsActivity;
import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.controls.SlideSwitch;
import com.belredor.wisdom.dao.BossDao;
import com.belredor.wisdom.dao.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final BossDao boss = new BossDao(context);

	/** Draws through the centres of the given points (0-8) with one finger. */
	static void draw(Activity a, int... nodes) {
		ViewGroup lock = (ViewGroup) a.findViewById(R.id.gesture_container);
		// x and y keep the last centre so the final ACTION_UP lands on the last point.
		float x = 0, y = 0;
		for (int k = 0; k < nodes.length; k++) {
			// Child k of the container is point k.
			View p = lock.getChildAt(nodes[k]);
			x = (p.getLeft() + p.getRight()) / 2f;
			y = (p.getTop() + p.getBottom()) / 2f;
			// The first point gets ACTION_DOWN and each later one ACTION_MOVE; the event times are
			// 0 since only positions matter.
			lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static String tip(Activity a) {
		return ((TextView) a.findViewById(R.id.text_tip)).getText().toString();
	}

	/**
	 * A horizontal drag from x 4 to x 50 at one height; the test relies on it switching the switch
	 * on.
	 */
	private static void slide(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 10, 0));
	}

	@Test
	public void settingsSwitchSetsAndClearsTheGesture() {
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		SlideSwitch sw = (SlideSwitch) settings.findViewById(R.id.switch1);
		assertFalse(sw.getStatus());
		ShadowActivity shadow = shadowOf(settings);

		// Sliding the switch on opens the editor.
		slide(sw);
		ShadowActivity.IntentForResult open = shadow.getNextStartedActivityForResult();
		assertEquals(GestureEditActivity.class.getName(), open.intent.getComponent().getClassName());
		// Settings asks for the editor's result with request code 100.
		assertEquals(100, open.requestCode);
		Activity edit = Robolectric.buildActivity(GestureEditActivity.class, open.intent).setup().get();
		draw(edit, 0, 1, 2);
		// Three points are refused with a tip, and nothing is stored.
		assertEquals("至少连接4个点", tip(edit));
		draw(edit, 0, 1, 2, 5);
		assertEquals("请再次绘制手势密码", tip(edit));
		draw(edit, 0, 1, 2, 4);
		// A different second drawing is refused and stores nothing, yet the first drawing is kept:
		// the next 0,1,2,5 completes the pair.
		assertEquals("与上一次绘制不一致，请重新绘制", tip(edit));
		assertEquals("", boss.GetScalarHandPwd());
		draw(edit, 0, 1, 2, 5);
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// The gesture is stored as its point numbers joined in drawing order.
		assertEquals("0125", boss.GetScalarHandPwd());
		// Robolectric does not deliver the result to settings on its own, so it is passed back
		// here; only then does the switch read on.
		shadow.receiveResult(open.intent, Activity.RESULT_OK, null);
		assertTrue(sw.getStatus());

		// With a gesture set, the row opens the screen that clears it.
		settings.findViewById(R.id.row_handpwd).performClick();
		open = shadow.getNextStartedActivityForResult();
		assertEquals(GestureVerifyCloseActivity.class.getName(), open.intent.getComponent().getClassName());
		Activity close = Robolectric.buildActivity(GestureVerifyCloseActivity.class, open.intent).setup().get();
		draw(close, 3, 4, 5, 8);
		// A wrong drawing keeps the screen open and the stored gesture unchanged.
		assertEquals("密码错误，请重新绘制", tip(close));
		assertFalse(close.isFinishing());
		assertEquals("0125", boss.GetScalarHandPwd());
		draw(close, 0, 1, 2, 5);
		assertEquals(Activity.RESULT_OK, shadowOf(close).getResultCode());
		// A correct drawing clears the stored gesture to an empty string.
		assertEquals("", boss.GetScalarHandPwd());
		shadow.receiveResult(open.intent, Activity.RESULT_OK, null);
		assertFalse(sw.getStatus());
	}

	@Test
	public void verifyAtStartLogsTheStoredUserIn() {
		new UserDao(context).Add("alice", "alice@example.com", "secret1", "U1001", "2024-05-01 10:00:00");
		// A five-point gesture stored directly, so the verify screen has something to match.
		boss.setHandPassword("03678");
		// Userid is static, so it is blanked to show that the verify screen sets it.
		ProjectBean.Userid = "";
		Activity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		assertEquals("alice", ((TextView) verify.findViewById(R.id.text_HPusername)).getText().toString());

		draw(verify, 0, 3, 6, 7);
		// A prefix of the stored gesture is refused, so the drawing must match in full.
		assertEquals("密码错误，请重新绘制", tip(verify));
		assertNull(shadowOf(verify).getNextStartedActivity());

		draw(verify, 0, 3, 6, 7, 8);
		assertEquals("U1001", ProjectBean.Userid);
		assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());

		Activity other = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		// The other-account link opens LoginActivity and finishes the verify screen.
		other.findViewById(R.id.text_other_account).performClick();
		Intent login = shadowOf(other).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(other.isFinishing());
	}
}
