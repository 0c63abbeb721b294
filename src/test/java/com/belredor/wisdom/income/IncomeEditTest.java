/*
 * Reopens saved entries in IncomeAddActivity in edit mode. Each test saves through an add host,
 * builds a second host with isAdd false, takes its tab activity and checks the filled form, then
 * checks the rows and balances after saving; saving again from that same form adds a new entry.
 * delete() reuses this flow with the confirmation dialog.
 */
package com.belredor.wisdom.income;

import static com.belredor.wisdom.income.Entry.account;
import static com.belredor.wisdom.income.Entry.assertBalance;
import static com.belredor.wisdom.income.Entry.click;
import static com.belredor.wisdom.income.Entry.keys;
import static com.belredor.wisdom.income.Entry.ok;
import static com.belredor.wisdom.income.Entry.rows;
import static com.belredor.wisdom.income.Entry.save;
import static com.belredor.wisdom.income.Entry.tab;
import static com.belredor.wisdom.income.Entry.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.belredor.wisdom.IncomeAddActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.model.Model_Income;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opening a saved entry the way the ledger does: the form is filled, saving updates it, delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class IncomeEditTest {

	/** The ledger opens an entry with its ID, a transfer with its glID; delete closes the host with 200. */
	private static void delete(String id) throws Exception {
		// A fresh host on each call, so delete() works whatever form the test was using before.
		IncomeAddActivity host = Entry.host(false, id);
		Activity form = tab(host);
		// btnAddZC is pressed as delete here; it asks for confirmation, which ok() accepts.
		click(form.getWindow().getDecorView(), R.id.btnAddZC);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(200, shadowOf(host).getResultCode());
		assertTrue(host.isFinishing());
	}

	@Test
	public void editAndDeleteAnExpense() throws Exception {
		Activity zc = tab(Entry.host(true, null));
		keys(zc, "15.5");
		assertEquals("保存成功", save(zc));
		String id = rows("select ID from income");
		IncomeAddActivity host = Entry.host(false, id);
		// In edit mode the host hides the first type radio button.
		assertEquals(View.GONE, host.findViewById(R.id.radio_button0).getVisibility());
		Activity ed = tab(host);
		assertEquals("15.50|衣服|我的现金", text(ed, R.id.txtMoneyZC) + "|" + text(ed, R.id.txtSZtypeZC) + "|"
				+ text(ed, R.id.txtAccZC));
		assertEquals(View.VISIBLE, ed.findViewById(R.id.btnAddZC).getVisibility());
		keys(ed, "C20");
		account(ed, R.id.txtAccZC, "0004");
		assertEquals("保存成功", save(ed));
		// The same ID is updated in place to account 0004, amount 20 and AccFlag Update; the 20
		// leaves 0001 (back to 0) and lands on 0004 (-20).
		assertEquals(id + "|0004|20|Update", rows("select ID,account,expensemoney,AccFlag from income"));
		assertBalance("0001", 0);
		assertBalance("0004", -20);
		keys(ed, "7"); // the cleared form adds a new entry
		assertEquals("保存成功", save(ed));
		// Ordered by ID, the edited row stays first and the new 7 comes after it.
		assertEquals("Update|20; Add|7", rows("select AccFlag,expensemoney from income order by ID"));
		// turned into an income of 20: the old expense is put back first
		assertEquals("OK", new IncomeDao(RuntimeEnvironment.getApplication()).Fun_Update(new Model_Income(id, "", "2024-05-06", "0004",
				"000027", "20101", 20d, 0d, "", "", "", "", "", "", "", "", "", "", "", "", "", null, "", "", "", "", ""), "薪水收入", "0004", 20));
		// 0004 goes from -20 to 20: +20 to undo the expense, then +20 for the income.
		assertBalance("0004", 20);
		delete(id);
		assertEquals("Delete", rows("select AccFlag from income where ID=?", id));
		// Deleting takes the income's 20 off 0004, leaving 0.
		assertBalance("0004", 0);
	}

	@Test
	public void anIncomeFormLeftOpenAfterAnEditAddsANewEntry() throws Exception {
		IncomeAddActivity add = Entry.host(true, null);
		// radio_button1 switches the host to the income tab before the tab activity is built.
		click(add.getWindow().getDecorView(), R.id.radio_button1);
		Activity sr = tab(add);
		keys(sr, "100");
		assertEquals("保存成功", save(sr));
		Activity ed = tab(Entry.host(false, rows("select ID from income")));
		keys(ed, "C80");
		assertEquals("保存成功", save(ed));
		keys(ed, "5");
		assertEquals("保存成功", save(ed));
		// The edit stores 80 over the 100 entry, then the same form saves 5 as a new row.
		assertEquals("80; 5", rows("select incomemoney from income order by ID"));
	}

	@Test
	public void editAndDeleteATransfer() throws Exception {
		IncomeAddActivity add = Entry.host(true, null);
		click(add.getWindow().getDecorView(), R.id.radio_button2);
		Activity zz = tab(add);
		keys(zz, "300");
		account(zz, R.id.txtAccZR, "0003");
		assertEquals("保存成功", save(zz));
		// The transfer is reopened by its glID, 000001, which the later glID query confirms.
		IncomeAddActivity host = Entry.host(false, "000001");
		assertEquals("转账", text(host, R.id.txtTitle));
		Activity ed = tab(host);
		assertEquals("300.00|我的现金|银行储蓄卡", text(ed, R.id.txtMoneyZC) + "|" + text(ed, R.id.txtAccZC) + "|"
				+ text(ed, R.id.txtAccZR));
		keys(ed, "C120");
		account(ed, R.id.txtAccZR, "0004");
		assertEquals("保存成功", save(ed));
		// A transfer is two rows sharing a glID: an expense of 120 on 0001 and an income of 120 on
		// 0004; moving the in-account returns 0003 to 0.
		assertEquals("0001|0|120; 0004|120|0",
				rows("select account,ifnull(incomemoney,0),ifnull(expensemoney,0) from income order by ID"));
		assertBalance("0001", -120);
		assertBalance("0003", 0);
		assertBalance("0004", 120);
		keys(ed, "5"); // the cleared form adds a new transfer
		account(ed, R.id.txtAccZR, "0003");
		assertEquals("保存成功", save(ed));
		// The second transfer gets glID 000002 and its own pair of rows.
		assertEquals("000001; 000001; 000002; 000002", rows("select glID from income order by ID"));
		delete("000001");
		assertEquals("Delete; Delete", rows("select AccFlag from income where glID='000001'"));
		// Deleting by glID marks both rows; 0001 keeps -5 from the second transfer and 0004 drops
		// to 0.
		assertBalance("0001", -5);
		assertBalance("0004", 0);
	}
}
