/*
 * Exercises the update check that MainActivity runs at start, using StandInServer to publish an
 * update description and a package file from a temporary folder. Each test writes update.txt with
 * publish, sets the external storage state, builds the activity, then waits for the alert dialog
 * or a log line, since the check's outcome appears only after setup returns. The dialog's positive
 * button is driven through the main looper. Afterwards the test checks either the install intent
 * and the saved file, or the toast shown when storage is missing.
 */
package com.belredor.wisdom.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.belredor.wisdom.MainActivity;
import com.belredor.wisdom.Waits;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainUpdateTest {

	/**
	 * A fresh folder per test, so update.txt and the package written by one test never reach
	 * another; JUnit deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder down = new TemporaryFolder();

	/**
	 * Package bytes served for download; the first test compares the saved file byte for byte with
	 * this array and the progress bar's maximum with its length.
	 */
	private final byte[] apk = "PK\3\4 new package".getBytes(StandardCharsets.UTF_8);

	@Before
	public void serveDownloads() throws Exception {
		StandInServer.start();
		// Points StandInServer's downloads at this test's folder through a system property, which
		// clearDownloads removes so it does not outlive the folder.
		System.setProperty("standin.down.dir", down.getRoot().getPath());
		// The file name matches the last path segment of the URL that publish writes.
		Files.write(new File(down.getRoot(), "app-release.apk").toPath(), apk);
	}

	@After
	public void clearDownloads() {
		System.clearProperty("standin.down.dir");
	}

	/**
	 * Writes the update description as four ampersand-separated fields: an app name, the offered
	 * version, the text shown as the dialog message, and the package URL. Version 1.1 brings up
	 * the dialog while 1.0 does not, as the tests show.
	 */
	private void publish(String version) throws Exception {
		Files.write(new File(down.getRoot(), "update.txt").toPath(),
				("wisdom&" + version + "&修复若干问题&http://downloads.example:9875/Down/app-release.apk")
						.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Builds MainActivity through its whole lifecycle, then blocks until an alert dialog appears,
	 * because the update result arrives only after setup has returned.
	 */
	private MainActivity startAndWaitForDialog() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return a;
	}

	@Test
	public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		publish("1.1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity a = startAndWaitForDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title carries the published version and the message is the description's third
		// field.
		assertEquals("请升级APP至版本1.1", shadowOf(dialog).getTitle().toString());
		assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the button's listener runs from a message
		// The latest dialog shown is the progress bar (the download may already be over).
		ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
		// A one-element array lets the lambda store the intent it found, since a lambda may only
		// capture effectively final locals.
		Intent[] install = new Intent[1];
		Waits.until(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The intent's data is a file URI whose path must be the package name in the external
		// storage root.
		File file = new File(install[0].getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "app-release.apk"), file);
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		// A maximum equal to apk.length shows the bar was sized to the whole file; by now it must
		// also be hidden.
		assertEquals(apk.length, bar.getMax());
		assertFalse(bar.isShowing());
	}

	@Test
	public void withoutSdCardOkOnlyWarns() throws Exception {
		publish("1.1");
		// With storage removed, the positive button only shows a toast: no download, no activity
		// started.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MainActivity a = startAndWaitForDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SD卡不可用，请插入SD卡", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void sameVersionShowsNoDialog() throws Exception {
		publish("1.0");
		Robolectric.buildActivity(MainActivity.class).setup();
		// isNeedUpdate logs the version it compared, on the main thread, before it decides.
		Waits.until(() -> ShadowLog.getLogsForTag("AAA").stream().anyMatch(l -> "update:1.0".equals(l.msg)));
		// Null is meaningful here because Robolectric resets its shadow state between tests and
		// the log line proves the comparison already ran.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
