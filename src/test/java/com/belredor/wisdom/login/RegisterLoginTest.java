/*
 * Drives the register and login screens against the server started in ServerScreens. It covers the
 * name check made when the name field loses focus, format and duplicate refusals, and what happens
 * when the server is down. It also covers login for a user known only to the server and, offline,
 * for a user stored only on the device. Each success is checked on three sides:
 * ProjectBean.Userid, the server's Userinfo table and the local UserDao.
 */
package com.belredor.wisdom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.belredor.wisdom.LoginActivity;
import com.belredor.wisdom.MainActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.RegisterActivity;
import com.belredor.wisdom.bean.ProjectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest extends ServerScreens {

	/**
	 * Types the same value into both password fields, so only the name and email checks can refuse
	 * the form.
	 */
	private static void fill(Activity reg, String name, String email, String pwd) {
		type(reg, R.id.etxtname, name);
		type(reg, R.id.etxtemail, email);
		type(reg, R.id.etxtpwd, pwd);
		type(reg, R.id.etxtpwd1, pwd);
	}

	@Test
	public void registerChecksTheNameThenStoresTheUserHereAndOnTheServer() {
		server.addUser("alice", "alice@mail.example", "secret1");
		Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		EditText name = reg.findViewById(R.id.etxtname);
		name.requestFocus();
		name.setText("alice");
		// Moving focus away from the name field runs the duplicate check; a name that is taken is
		// cleared after the toast.
		reg.findViewById(R.id.etxtemail).requestFocus();
		waitToast("该用户名已存在,请重新输入!");
		assertEquals("", name.getText().toString());

		fill(reg, "bob_01", "bob", "secret1");
		click(reg, R.id.btnReg);
		waitToast("邮箱格式不正确");
		type(reg, R.id.etxtemail, "bob+1@mail.example");
		// A password containing &, + and % checks that these characters reach the server and the
		// local store unchanged.
		type(reg, R.id.etxtpwd, "se&c+1%");
		type(reg, R.id.etxtpwd1, "se&c+1%");
		click(reg, R.id.btnReg);
		assertNext(reg, MainActivity.class);
		waitLoadingHidden();
		String id = serverUserId("bob_01").toString();
		assertEquals(id, ProjectBean.Userid);
		assertEquals("bob+1@mail.example|se&c+1%", server.scalar("select Email||'|'||Password from Userinfo where Userid=?", id));
		assertEquals(id, users().GetScalarString("ServerID", "where YongName='bob_01'"));
		assertTrue(users().CheckLogin("bob_01", "se&c+1%"));
	}

	@Test
	public void registerRefusalsAndServerDownKeepTheScreen() {
		server.addUser("alice", "alice@mail.example", "secret1");
		Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		fill(reg, "alice", "new@mail.example", "secret1");
		click(reg, R.id.btnReg);
		waitToast("用户名已存在");
		// This email differs from alice's only in letter case and is still refused, so the server
		// compares emails without regard to case.
		fill(reg, "carol", "ALICE@mail.example", "secret1");
		click(reg, R.id.btnReg);
		waitToast("邮箱已存在");

		// With the server stopped, the screen stays open and hides its loading dialog. No next
		// screen starts and no user is stored locally.
		StandInServer.stop();
		type(reg, R.id.etxtemail, "carol@mail.example");
		click(reg, R.id.btnReg);
		waitLoadingHidden();
		assertFalse(reg.isFinishing());
		assertNull(shadowOf(reg).getNextStartedActivity());
		assertFalse(users().GetUserCount());
	}

	@Test
	public void serverOnlyUserLogsInAndIsStored() {
		String id = server.addUser("dave", "dave@mail.example", "secret1");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.userName, "dave");
		type(login, R.id.userPwd, "wrong99");
		click(login, R.id.btnLogin);
		// The refusal toasts differ: this one, from the server, ends in "!", while the offline
		// refusal below ends in "！".
		waitToast("用户名或密码错误!");

		type(login, R.id.userPwd, "secret1");
		click(login, R.id.btnLogin);
		assertNext(login, MainActivity.class);
		assertEquals(id, ProjectBean.Userid);
		assertTrue(users().CheckLogin("dave", "secret1"));
	}

	@Test
	public void storedUserLogsInOfflineWithItsPassword() {
		// The user is stored only locally, with ServerID 10001, and the server is stopped. The
		// login screen prefills that name, locks the field and hides the register button.
		users().Add("dave", "dave@mail.example", "secret1", "10001", "2024-05-01 08:00:00");
		StandInServer.stop();
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText name = login.findViewById(R.id.userName);
		assertEquals("dave", name.getText().toString());
		assertFalse(name.isEnabled());
		assertEquals(View.GONE, login.findViewById(R.id.btnRegister).getVisibility());

		type(login, R.id.userPwd, "secret2");
		click(login, R.id.btnLogin);
		waitToast("用户名或密码错误！");
		type(login, R.id.userPwd, "secret1");
		click(login, R.id.btnLogin);
		assertNext(login, MainActivity.class);
		assertEquals("10001", ProjectBean.Userid);
	}
}
