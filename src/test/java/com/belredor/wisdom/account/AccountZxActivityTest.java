/*
 * Checks the close-account screen for a stored-value card: it shows the account's name, type and
 * balance, and picking a receiving account puts its name in the field and its ID in the field's
 * tag. Pressing the close button only shows a toast; the account's zhsyzt and Flag stay '1,0' and
 * the screen stays open.
 */
package com.belredor.wisdom.account;

import static com.belredor.wisdom.account.AccFix.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.belredor.wisdom.AccountZxActivity;
import com.belredor.wisdom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountZxActivityTest {
	@Test
	public void closeAccountChoosingTheReceivingAccount() {
		clock();
		String id = addAccount("饭卡", "储值卡", "80");
		Intent intent = new Intent(app(), AccountZxActivity.class).putExtra("AccountID", id);
		Activity zx = Robolectric.buildActivity(AccountZxActivity.class, intent).setup().get();
		assertEquals("饭卡", text(zx, R.id.txtAccName));
		assertEquals("储值>储值卡", text(zx, R.id.txtAccType));
		assertEquals("80.00", text(zx, R.id.txtAccMoney));

		pick(zx, R.id.txtAccNamezr, "支付宝");
		assertEquals("支付宝", text(zx, R.id.txtAccNamezr));
		assertEquals("0004", zx.findViewById(R.id.txtAccNamezr).getTag());

		zx.findViewById(R.id.btnCancellation).performClick();
		assertEquals("开发中", ShadowToast.getTextOfLatestToast());
		assertEquals("1,0", q("select zhsyzt||','||Flag from account where accountID=?", id));
		assertFalse(zx.isFinishing());
	}
}
