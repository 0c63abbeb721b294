/*
 * Drives social sign-in from the login screen for three platforms, whose open ids are set as
 * system properties before each test. An open id already bound on the server enters MainActivity
 * as its user. An unbound one leads to RegisterActivity, where the id is either bound to an
 * existing account or given a new account. The second test starts with a user already stored on
 * the device and checks the two refusals for ids bound elsewhere.
 */
package com.belredor.wisdom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.belredor.wisdom.LoginActivity;
import com.belredor.wisdom.MainActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.RegisterActivity;
import com.belredor.wisdom.bean.ProjectBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest extends ServerScreens {

	/**
	 * These are the platform names used in the property keys; signOut clears the key for each of
	 * them.
	 */
	private static final String[] PLATFORMS = { "QQ", "SinaWeibo", "Wechat" };

	private static void signInAs(String platform, String openid) {
		// System properties are JVM-wide, so any id set here would carry into later tests without
		// the @After cleanup.
		System.setProperty("sharesdk." + platform + ".userid", openid);
	}

	@After
	public void signOut() {
		for (String p : PLATFORMS) {
			System.clearProperty("sharesdk." + p + ".userid");
		}
	}

	/** Clicks a platform's button; an unbound open id leads to RegisterActivity with its extras. */
	private static Intent toRegister(Activity login, int button, String type, String username, String openid) {
		click(login, button);
		Intent reg = next(login);
		assertEquals(RegisterActivity.class.getName(), reg.getComponent().getClassName());
		assertEquals(type, reg.getStringExtra("type"));
		assertEquals(username, reg.getStringExtra("Username"));
		assertEquals(openid, reg.getStringExtra("openid"));
		return reg;
	}

	private Object boundTo(String type, String openid) {
		return server.scalar("select Userid from UserOpenid where type=? and openid=?", type, openid);
	}

	@Test
	public void newDeviceBindsOrRegistersUnboundIdsAndEntersWithABoundOne() {
		String ann = server.addUser("ann_1", "ann@mail.example", "se&c+1");
		String wendy = server.addUser("wendy", "wendy@mail.example", "secret2");
		// wx-1 is bound as wxlogin, so the imageButtonWeibo button, which here signs in with the
		// Wechat id wx-1, enters as wendy and stores her locally with her password.
		server.bindOpenid(wendy, "wxlogin", "wx-1");
		signInAs("QQ", "qq-1");
		signInAs("SinaWeibo", "sina-1");
		signInAs("Wechat", "wx-1");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Intent qq = toRegister(login, R.id.imageButtonQQ, "qqloginPhone", "", "qq-1");
		Intent sina = toRegister(login, R.id.imageButtonSina, "xinlangloginPhone", "", "sina-1");
		click(login, R.id.imageButtonWeibo);
		assertNext(login, MainActivity.class);
		assertEquals(wendy, ProjectBean.Userid);
		assertTrue(users().CheckLogin("wendy", "secret2"));

		Activity bind = Robolectric.buildActivity(RegisterActivity.class, qq).setup().get();
		((CheckBox) bind.findViewById(R.id.checkBox)).setChecked(true);
		type(bind, R.id.etxtname, "ann_1");
		type(bind, R.id.etxtpwd, "se&c+1");
		click(bind, R.id.btnReg);
		assertNext(bind, MainActivity.class);
		assertEquals(ann, ProjectBean.Userid);
		assertEquals(ann, boundTo("qqloginPhone", "qq-1"));
		assertEquals(ann, users().GetScalarString("ServerID", "where YongName='ann_1'"));

		// Without the checkbox, the same screen registers sam_1 and binds sina-1 to the new
		// account.
		Activity reg = Robolectric.buildActivity(RegisterActivity.class, sina).setup().get();
		type(reg, R.id.etxtname, "sam_1");
		type(reg, R.id.etxtemail, "sam@mail.example");
		type(reg, R.id.etxtpwd, "se&c+3");
		type(reg, R.id.etxtpwd1, "se&c+3");
		click(reg, R.id.btnReg);
		assertNext(reg, MainActivity.class);
		assertEquals(serverUserId("sam_1"), boundTo("xinlangloginPhone", "sina-1"));
		assertEquals("se&c+3", server.scalar("select Password from Userinfo where Username='sam_1'"));
		assertEquals(ProjectBean.Userid, users().GetScalarString("ServerID", "where YongName='sam_1'"));
	}

	@Test
	public void localUserBindsNewIdsAndIsToldOfIdsBoundElsewhere() {
		String dave = server.addUser("dave", "dave@mail.example", "se&c+1");
		users().Add("dave", "dave@mail.example", "se&c+1", dave, "2024-05-01 08:00:00");
		String erin = server.addUser("erin", "erin@mail.example", "secret2");
		// Dave already has sina-0 bound, so signing in with sina-1 is refused because this account
		// already has a Sina Weibo.
		server.bindOpenid(dave, "xinlangloginPhone", "sina-0");
		server.bindOpenid(dave, "wxlogin", "wx-1");
		signInAs("SinaWeibo", "sina-1");
		signInAs("QQ", "qq-1");
		signInAs("Wechat", "wx-1");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.imageButtonSina);
		waitToast("当前帐号已绑定其他新浪微博");
		server.bindOpenid(erin, "xinlangloginPhone", "sina-1");
		click(login, R.id.imageButtonSina);
		// Once sina-1 is bound to erin, the message changes, so the check for an id bound
		// elsewhere comes before the check for an account that already has one.
		waitToast("此新浪微博号已绑定其他帐号");

		Intent qq = toRegister(login, R.id.imageButtonQQ, "qqloginPhone", "dave", "qq-1");
		click(login, R.id.imageButtonWeibo);
		assertNext(login, MainActivity.class);
		assertEquals(dave, ProjectBean.Userid);

		// Userid is cleared so the next assertion proves that the bind itself sets it.
		ProjectBean.Userid = "";
		Activity bind = Robolectric.buildActivity(RegisterActivity.class, qq).setup().get();
		// The local user's name comes from the intent, so only the password is typed to bind qq-1.
		type(bind, R.id.etxtpwd, "se&c+1");
		click(bind, R.id.btnReg);
		assertNext(bind, MainActivity.class);
		assertEquals(dave, ProjectBean.Userid);
		assertEquals(dave, boundTo("qqloginPhone", "qq-1"));
	}
}
