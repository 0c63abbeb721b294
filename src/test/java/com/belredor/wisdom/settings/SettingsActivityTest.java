/*
 * Checks the rows of SettingsActivity: the activity or toast each row leads to, the update check
 * run against StandInServer, the share chooser, and the reset that clears data and restarts at
 * LoadActivity. The activity is built in a field initialiser, so each test gets its own.
 * checkUpdate writes update.txt into a temporary folder, points the server at it with a system
 * property and starts the server before clicking, and clearDownloads removes the property
 * afterwards.
 */
package com.belredor.wisdom.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredor.wisdom.AboutActivity;
import com.belredor.wisdom.FeedbackActivity;
import com.belredor.wisdom.LoadActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.SZTypeActivity;
import com.belredor.wisdom.SettingsActivity;
import com.belredor.wisdom.Waits;
import com.belredor.wisdom.dao.BossDao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Rule
	public TemporaryFolder down = new TemporaryFolder();

	private final Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

	@After
	public void clearDownloads() {
		System.clearProperty("standin.down.dir");
	}

	/**
	 * Clicks a row and returns the class name of the activity it started.
	 */
	private String clickAndNext(int row) {
		settings.findViewById(row).performClick();
		return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void rowsOpenTheirScreens() throws Exception {
		// Runs pending main-looper work so the view positions read next are settled.
		shadowOf(Looper.getMainLooper()).idle();
		// The gesture switch shows whole inside its row, and the feedback row has its icon.
		View toggle = settings.findViewById(R.id.switch1), row = settings.findViewById(R.id.row_handpwd);
		// The switch must have a width and must end before the row's right padding.
		assertTrue(toggle.getWidth() > 0 && toggle.getRight() <= row.getWidth() - row.getPaddingRight());
		assertNotNull(((ImageView) ((ViewGroup) settings.findViewById(R.id.row_fk)).getChildAt(0)).getDrawable());
		assertEquals(SZTypeActivity.class.getName(), clickAndNext(R.id.row_sztype));
		assertEquals(FeedbackActivity.class.getName(), clickAndNext(R.id.row_fk));
		assertEquals(AboutActivity.class.getName(), clickAndNext(R.id.row_gy));
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
		// The about screen shows V followed by the package's versionName, read here from the
		// package manager.
		assertEquals("V" + version, ((TextView) about.findViewById(R.id.txtversion)).getText().toString());

		// The rating row only shows a toast.
		settings.findViewById(R.id.row_hp).performClick();
		assertEquals("好评", ShadowToast.getTextOfLatestToast());
	}

	/** Publishes a version whose package is not in the download folder, then checks for updates. */
	private void checkUpdate(String version) throws Exception {
		Files.write(new File(down.getRoot(), "update.txt").toPath(),
				("wisdom&" + version + "&修复若干问题&http://downloads.example:9875/Down/app-release.apk").getBytes(StandardCharsets.UTF_8));
		System.setProperty("standin.down.dir", down.getRoot().getPath());
		StandInServer.start();
		// The click runs the check, whose outcome appears later as a toast or a dialog, so the
		// tests wait for it.
		settings.findViewById(R.id.row_gx).performClick();
	}

	@Test
	public void updateCheckSaysLatestWhenServerHasSameVersion() throws Exception {
		// Publishing the installed versionName makes the check report that the app is current.
		checkUpdate(settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName);
		Waits.until(() -> "您当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void failedDownloadClosesItsProgressBar() throws Exception {
		// Storage is mounted so the download is attempted and fails on the missing file, not on
		// storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		checkUpdate("9.9");
		Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Right after the click the latest dialog is the progress bar; it is kept so the test can
		// check that it closes after the failure toast.
		Dialog bar = ShadowDialog.getLatestDialog();
		Waits.until(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bar.isShowing());
		// No installer intent follows a failed download.
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void shareOpensTheChooser() {
		settings.findViewById(R.id.row_fx).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.ledger-app.example/downapp.htm"));
	}

	@Test
	public void resetClearsDataAndRestarts() {
		Context context = RuntimeEnvironment.getApplication();
		// A stored gesture serves as data that the reset must clear.
		new BossDao(context).setHandPassword("0124");
		settings.findViewById(R.id.row_csh).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work runs from the main looper, so the looper is idled before
		// checking.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("", new BossDao(context).GetScalarHandPwd());
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(LoadActivity.class.getName(), restart.getComponent().getClassName());
		// The restart intent carries FLAG_ACTIVITY_CLEAR_TOP.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
