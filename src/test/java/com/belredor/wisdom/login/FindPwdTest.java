/*
 * Walks from the login screen to the find-password screen and queries the server by user name. An
 * empty name gives a toast, an unknown name gives a message in the answer field, and a known name
 * gives the email on record. The title button and the hardware Back key both lead back to
 * LoginActivity.
 */
package com.belredor.wisdom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belredor.wisdom.FindPwdActivity;
import com.belredor.wisdom.LoginActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPwdTest extends ServerScreens {

	@Test
	public void findPasswordShowsTheEmailOnRecordAndBackLeadsToLogin() {
		server.addUser("fay_1", "fay@mail.example", "secret1");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.textViewFpwd);
		// The find screen is built from the intent the login screen started, which also closes the
		// login screen.
		Activity find = Robolectric.buildActivity(FindPwdActivity.class, next(login)).setup().get();
		assertTrue(login.isFinishing());
		TextView answer = find.findViewById(R.id.textpwd);

		click(find, R.id.btnReg);
		waitToast("用户名不允许为空");
		type(find, R.id.etxtname, "nobody");
		click(find, R.id.btnReg);
		// The answer is filled in only after the server replies, so the test waits for it instead
		// of reading it at once.
		Waits.until(() -> answer.getText().length() > 0);
		assertEquals("用户名不存在", answer.getText().toString());
		type(find, R.id.etxtname, "fay_1");
		click(find, R.id.btnReg);
		Waits.until(() -> answer.getText().toString().endsWith("fay@mail.example"));
		waitLoadingHidden();

		click(find, R.id.imgBtnTitleL);
		assertNext(find, LoginActivity.class);
		assertTrue(find.isFinishing());
		// This screen is built without an intent, to check that the Back key alone also returns to
		// login.
		Activity again = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNext(again, LoginActivity.class);
	}
}
