/*
 * Checks FeedbackActivity against StandInServer: blank content is refused with a toast and nothing
 * is stored, while filled content is sent with the contact fields and ProjectBean.Userid, and the
 * activity finishes. reset empties the server's data so the row count starts at zero.
 */
package com.belredor.wisdom.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.belredor.wisdom.FeedbackActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.Waits;
import com.belredor.wisdom.bean.ProjectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void emptyTextIsRefusedAndFeedbackReachesTheServer() {
		StandInServer server = StandInServer.start();
		StandInServer.reset();
		ProjectBean.Userid = "U2002";
		Activity fb = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		type(fb, R.id.etxtqq, "10001");
		type(fb, R.id.etxtphone, "13800000000");
		type(fb, R.id.etxtemail, "bob@example.com");
		// Whitespace alone counts as empty, so the content is trimmed before the check.
		type(fb, R.id.etxtcontent, "  ");
		fb.findViewById(R.id.btnSend).performClick();
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		assertEquals(0L, ((Number) server.scalar("select count(*) from Feedback")).longValue());
		assertFalse(fb.isFinishing());

		// Content with spaces and an ampersand must arrive unchanged, so the request has to encode
		// it.
		type(fb, R.id.etxtcontent, "希望能导出 Excel & 备份");
		fb.findViewById(R.id.btnSend).performClick();
		// Sending completes later; the test waits for the activity to finish before reading the
		// toast and the server row.
		Waits.until(fb::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertEquals("希望能导出 Excel & 备份", server.scalar("select content from Feedback where qq=? and phone=? and email=? and Userid=?",
				"10001", "13800000000", "bob@example.com", "U2002"));
	}
}
