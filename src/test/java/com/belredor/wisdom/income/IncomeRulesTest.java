/*
 * Drives the income entry screen through the Entry helpers and checks what each save returns and
 * what reaches the database. tabOf opens a fresh host screen on one tab, and category picks a type
 * in the wheel popup; keys, account and save then fill in and submit the form. rows and
 * assertBalance read back the income table, its view and the account balances, and each refused
 * save is followed by a check that no income row was written.
 */
package com.belredor.wisdom.income;

import static com.belredor.wisdom.income.Entry.account;
import static com.belredor.wisdom.income.Entry.assertBalance;
import static com.belredor.wisdom.income.Entry.click;
import static com.belredor.wisdom.income.Entry.exec;
import static com.belredor.wisdom.income.Entry.keys;
import static com.belredor.wisdom.income.Entry.pop;
import static com.belredor.wisdom.income.Entry.rows;
import static com.belredor.wisdom.income.Entry.save;
import static com.belredor.wisdom.income.Entry.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belredor.wisdom.IncomeAddActivity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.adapter.WheelView_szType_Adapter;
import com.belredor.wisdom.controls.WheelView;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.model.Model_Debt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the entry screens refuse, and the rules that depend on the category (fixed-term accounts, 代支/代收). */
@RunWith(RobolectricTestRunner.class)
public class IncomeRulesTest {

	/**
	 * Builds a new host screen, clicks one of its radio buttons and returns the activity of the
	 * tab that shows. In these tests radio_button0 gives the expense tab, radio_button1 the income
	 * tab and radio_button2 the transfer tab.
	 */
	private static Activity tabOf(int radio) throws Exception {
		IncomeAddActivity host = Entry.host(true, null);
		click(host.getWindow().getDecorView(), radio);
		return tab(host);
	}

	/** Picks a first-level category that has no second level (代支, 余额调整支出, 代收 ...) in the wheels. */
	private static void category(Activity a, String typeID) {
		click(a.getWindow().getDecorView(), R.id.txtSZtypeZC);
		WheelView w = (WheelView) pop().findViewById(R.id.country);
		// The wheel index is looked up from the adapter by typeID, so the test does not depend on
		// where the category sits in the list.
		w.setCurrentItem(((WheelView_szType_Adapter) w.getViewAdapter()).getItemIndex(typeID));
		click(pop(), R.id.popbtnOK);
	}

	@Test
	public void refusesAnEntryWithoutAccount() throws Exception {
		exec("update account set Flag='0'"); // no default account to preselect
		Activity zc = tabOf(R.id.radio_button0);
		keys(zc, "5");
		assertEquals("账户不允许为空", save(zc));
		Activity zz = tabOf(R.id.radio_button2);
		keys(zz, "5");
		assertEquals("转出账户不允许为空", save(zz));
		// Once the out account is set, the same save fails on the in account instead, so the out
		// account is checked first.
		account(zz, R.id.txtAccZC, "0001");
		assertEquals("转入账户不允许为空", save(zz));
		assertEquals("0", rows("select count(*) from income"));
	}

	@Test
	public void refusesATransferToTheSameAccount() throws Exception {
		Activity zz = tabOf(R.id.radio_button2);
		keys(zz, "5");
		// Only the in account is chosen here, and the out account keeps the preselected default
		// 0001, so both sides are the same account.
		account(zz, R.id.txtAccZR, "0001");
		assertEquals("转出账户与转入账户不允许相同", save(zz));
		assertEquals("0", rows("select count(*) from income"));
	}

	@Test
	public void refusesSpendingPastTheCreditLimit() throws Exception {
		// Turns on the limit check for account 0002 with a limit of 100, so spending 150 is
		// refused and spending 80 is accepted.
		exec("update account set Linmitremind='1',Overdraftlinit1=? where accountID='0002'", 100);
		Activity zc = tabOf(R.id.radio_button0);
		account(zc, R.id.txtAccZC, "0002");
		keys(zc, "150");
		assertEquals("该账户透支额已超过可用额度", save(zc));
		keys(zc, "C80");
		assertEquals("保存成功", save(zc));
		assertBalance("0002", 80); // a credit card's balance is what is owed
		Activity zz = tabOf(R.id.radio_button2);
		account(zz, R.id.txtAccZC, "0002");
		account(zz, R.id.txtAccZR, "0001");
		keys(zz, "30");
		// The card already owes 80, and a further 30 would make 110, which is past the limit of
		// 100. The transfer is refused and 0001 stays at 0.
		assertEquals("该账户透支额已超过可用额度", save(zz));
		assertEquals("1", rows("select count(*) from income"));
		assertBalance("0001", 0);
		// a loan taken in on the card lowers what is owed, so the limit does not stop it
		assertEquals("OK", new IncomeDao(RuntimeEnvironment.getApplication()).AddDebt(new Model_Debt("202405060009", "",
				"2024-05-06", "0002", 50d, "借入", "", "", "", "", "", "", null, "", "", "", "")));
		// 80 owed less the 50 borrowed leaves 30.
		assertBalance("0002", 30);
	}

	@Test
	public void fixedTermAccountTakesOnlyBalanceAdjustments() throws Exception {
		exec("update account set accounttype='000019' where accountID='0003'"); // 银行卡定期
		Activity zc = tabOf(R.id.radio_button0);
		account(zc, R.id.txtAccZC, "0003");
		keys(zc, "10");
		// An ordinary expense category is refused on a fixed-term account, and only switching the
		// same entry to 113 lets it through.
		assertTrue(save(zc).startsWith("当前账户为定期账户"));
		category(zc, "113");
		assertEquals("余额调整支出", Entry.text(zc, R.id.txtSZtypeZC));
		assertEquals("保存成功", save(zc));
		assertEquals("0003|113|10", rows("select account,typeID,expensemoney from income"));
		assertBalance("0003", -10);
	}

	@Test
	public void daizhiAndDaishouCreateTheirLinkedLoanRows() throws Exception {
		Activity zc = tabOf(R.id.radio_button0);
		category(zc, "112");
		keys(zc, "50");
		assertEquals("保存成功", save(zc));
		Activity sr = tabOf(R.id.radio_button1);
		category(sr, "205");
		assertEquals("代收", Entry.text(sr, R.id.txtSZtypeZC));
		keys(sr, "70");
		assertEquals("保存成功", save(sr));
		// Each save writes two rows sharing a glID: the entry itself and a loan row with no type
		// name, which is 借出 for 代支 and 借入 for 代收.
		assertEquals("000001|代支|支出|50; 000001|null|借出|50; 000002|代收|收入|70; 000002|null|借入|70",
				rows("select glID,TypeName,ywlxName,incomemoney+expensemoney from VIEW_IncomeLHCX_RMB order by ID"));
		// Neither tab chooses an account, so both entries use the default 0001: 70 collected less
		// 50 paid gives 20.
		assertBalance("0001", 20);
	}
}
