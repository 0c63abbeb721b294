package com.belredor.wisdom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belredor.wisdom.Waits;
import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.dao.UserDao;
import com.belredor.wisdom.dialog.DialogLoading;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Shared steps for the login screens' tests: a fresh stand-in server and ways to drive a screen. */
abstract class ServerScreens {

	StandInServer server;

	@Before
	public void freshServer() {
		server = StandInServer.start();
		StandInServer.reset();
		ProjectBean.Userid = "";
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The next screen the activity starts, once its server answer has come. */
	static Intent next(Activity a) {
		Intent[] n = new Intent[1];
		Waits.until(() -> (n[0] = shadowOf(a).getNextStartedActivity()) != null);
		return n[0];
	}

	static void assertNext(Activity a, Class<?> screen) {
		assertEquals(screen.getName(), next(a).getComponent().getClassName());
	}

	static void waitToast(String text) {
		Waits.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the request's loading dialog, shown while it ran, is hidden again. */
	static void waitLoadingHidden() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DialogLoading);
		assertFalse(d.isShowing());
	}

	static UserDao users() {
		return new UserDao(RuntimeEnvironment.getApplication());
	}

	Object serverUserId(String name) {
		return server.scalar("select Userid from Userinfo where Username=?", name);
	}
}
