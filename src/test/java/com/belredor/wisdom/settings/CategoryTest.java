/*
 * Drives the category screens: SZTypeActivity lists categories in a ListView whose adapter rows
 * are maps keyed by ItemID, ItemText and ItemImage, and SZTypeEditActivity adds, renames or
 * deletes one. The helpers tap a row by its ID, take the next started activity and build the
 * editor from that intent. They then press a button and hand a cancelled result back to the list,
 * after which the list shows the change. Results are checked on screen and through SZtypeDao,
 * which reads the same database the activities write.
 */
package com.belredor.wisdom.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belredor.wisdom.IncomeAdd_ZC1Activity;
import com.belredor.wisdom.R;
import com.belredor.wisdom.SZTypeActivity;
import com.belredor.wisdom.SZTypeEditActivity;
import com.belredor.wisdom.Waits;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.dao.SZtypeDao;
import com.belredor.wisdom.model.SZtypeInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SZtypeDao dao = new SZtypeDao(context);
	private Activity types;
	private ListView list;
	/**
	 * The intent last started from the list; finish passes it back so the delivered result matches
	 * that request.
	 */
	private Intent opened;

	@Before
	public void setUp() {
		AppConstants app = (AppConstants) RuntimeEnvironment.getApplication();
		app.setServerC("2024-05-01 10:00:00");
		app.setClientC(Calendar.getInstance());
		types = Robolectric.buildActivity(SZTypeActivity.class).setup().get();
		list = (ListView) types.findViewById(R.id.List_SZType);
	}

	/**
	 * Reads one key from every adapter row in list order. Each row is a HashMap, and toString
	 * turns image resource IDs into decimal text, which the tests parse back to ints.
	 */
	@SuppressWarnings("unchecked")
	private List<String> shown(String key) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(((HashMap<String, Object>) list.getAdapter().getItem(i)).get(key).toString());
		}
		return out;
	}

	/**
	 * The position is looked up by ID in the adapter's current contents, so the tap follows
	 * whatever order the list has after each change.
	 */
	private void tap(String typeID) {
		int pos = shown("ItemID").indexOf(typeID);
		list.performItemClick(null, pos, 0);
	}

	/**
	 * Asserts the next started activity is the editor and builds it from that very intent, so
	 * extras such as typeID reach the editor.
	 */
	private Activity next(Activity from) {
		opened = shadowOf(from).getNextStartedActivity();
		assertEquals(SZTypeEditActivity.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(SZTypeEditActivity.class, opened).setup().get();
	}

	/**
	 * Waits until the editor finishes, then delivers RESULT_CANCELED for the recorded intent;
	 * later assertions expect the list to show the edit even with this result code.
	 */
	private void finish(Activity edit, int button) {
		edit.findViewById(button).performClick();
		Waits.until(edit::isFinishing);
		shadowOf(types).receiveResult(opened, Activity.RESULT_CANCELED, null);
	}

	@Test
	public void listsExpenseAndIncomeParentsChildrenAndOpensEditor() {
		// Expense categories are shown first, starting with 101.
		assertEquals("101", shown("ItemID").get(0));
		assertTrue(shown("ItemText").contains("餐饮食品"));
		// After switching to income, every shown ID has three digits and starts with 2, so only
		// top-level income categories are listed.
		types.findViewById(R.id.radio_btn_sr).performClick();
		assertTrue(shown("ItemID").stream().allMatch(id -> id.length() == 3 && id.startsWith("2")));

		// A parent without entries opens its children, shown with their icons.
		tap("201");
		assertEquals("20101", shown("ItemID").get(0));
		// ItemImage holds a drawable resource ID; for child 20101 it is R.drawable.a20101.
		assertEquals(R.drawable.a20101, shown("ItemImage").stream().mapToInt(Integer::parseInt).findFirst().getAsInt());
		// getView is called directly so a row is inflated and bound without a layout pass, letting
		// the icon be checked.
		View row = list.getAdapter().getView(0, null, list);
		assertNotNull(((ImageView) row.findViewById(R.id.typeimg)).getDrawable());

		// A leaf opens the editor, as does a long press.
		tap("20102");
		Activity edit = next(types);
		// The editor opens with the name of the tapped child, the second row.
		assertEquals(shown("ItemText").get(1), ((EditText) edit.findViewById(R.id.txt_typename)).getText().toString());
		// A long press on position 0 opens the editor for 20101, the first child, as the typeID
		// extra shows.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals("20101", shadowOf(types).getNextStartedActivity().getStringExtra("typeID"));
	}

	@Test
	public void addRenameDeleteAndSystemCategoryRefusal() {
		// Opening parent 102 first makes RLayoutR add a child under it.
		tap("102");
		types.findViewById(R.id.RLayoutR).performClick();
		Activity add = next(types);
		assertEquals(View.GONE, add.findViewById(R.id.btnSzDelete).getVisibility()); // nothing of its own to delete
		((EditText) add.findViewById(R.id.txt_typename)).setText("外卖");
		GridView grid = (GridView) add.findViewById(R.id.gridView_typeimg);
		ListAdapter icons = grid.getAdapter();
		// The icon grid offers 104 images; item 10 is chosen, and its resource entry name must be
		// what the stored row keeps in img.
		assertEquals(104, icons.getCount());
		grid.performItemClick(null, 10, 0);
		// With img_btn_mr and img_btn_cy pressed, the stored row has typesx 3.
		add.findViewById(R.id.img_btn_mr).performClick();
		add.findViewById(R.id.img_btn_cy).performClick();
		finish(add, R.id.RLayoutR);

		// The new ID is found by its name; it has five digits and starts with the parent's 102.
		String id = shown("ItemID").get(shown("ItemText").indexOf("外卖"));
		SZtypeInfo row = dao.getScalar("where typeID='" + id + "'");
		assertTrue(id.startsWith("102") && id.length() == 5);
		assertEquals(context.getResources().getResourceEntryName((Integer) icons.getItem(10)), row.getImg());
		assertEquals(3, row.getTypesx());
		// The expense screen preselects the new default and shows it in its quick-pick grid.
		Intent expense = new Intent(context, IncomeAdd_ZC1Activity.class).putExtra("isAdd", true).putExtra("photo", false);
		Activity zc = Robolectric.buildActivity(IncomeAdd_ZC1Activity.class, expense).setup().get();
		assertEquals("外卖", ((TextView) zc.findViewById(R.id.txtSZtypeZC)).getText().toString());
		ListAdapter quick = ((GridView) zc.findViewById(R.id.gridView_sztype)).getAdapter();
		assertTrue(IntStream.range(0, quick.getCount()).anyMatch(i -> ((SZtypeInfo) quick.getItem(i)).gettypeID().equals(id)));

		// Long-pressing the new row opens it for renaming, and the mr button's tag is TRUE, so the
		// flag set when adding carries into the editor.
		list.getOnItemLongClickListener().onItemLongClick(list, null, shown("ItemID").indexOf(id), 0);
		Activity rename = next(types);
		assertEquals(Boolean.TRUE, rename.findViewById(R.id.img_btn_mr).getTag());
		((EditText) rename.findViewById(R.id.txt_typename)).setText("外卖快餐");
		finish(rename, R.id.RLayoutR);
		assertTrue(shown("ItemText").contains("外卖快餐"));
		assertFalse(shown("ItemText").contains("外卖"));

		tap(id);
		Activity delete = next(types);
		finish(delete, R.id.btnSzDelete);
		// Deleting hides the row from the list but leaves it in the table with AccFlag set to
		// Delete.
		assertFalse(shown("ItemID").contains(id));
		assertEquals("Delete", dao.getScalar("where typeID='" + id + "'").getAccFlag());

		// A seeded category locks its name and still opens at its top, as a touch screen shows it.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		tap(shown("ItemID").get(0));
		Activity system = next(types);
		assertFalse(system.findViewById(R.id.txt_typename).isEnabled());
		// Runs posted main-looper work, such as scrolling, before the scroll position is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((ViewGroup) system.findViewById(android.R.id.content)).getChildAt(0).getScrollY());
		// Delete on a seeded category only shows a toast and keeps the editor open.
		system.findViewById(R.id.btnSzDelete).performClick();
		assertEquals("系统默认无法删除", ShadowToast.getTextOfLatestToast());
		assertFalse(system.isFinishing());
	}

	@Test
	public void addedTypeKeepsItsFlags() {
		// 手表 is seeded with typelx and flag set; a copy stored by Add reads both back set.
		SZtypeInfo watch = dao.getScalar("where typeID='10105'");
		// Reusing the loaded object with a new ID copies all of its other fields into the new row.
		watch.settypeID("10199");
		dao.Add(watch);
		// The assertion holds only if Add writes both the typelx and flag columns.
		assertTrue(dao.getScalar("where typeID='10199'").isTypelx() && dao.Getflag("10199"));
	}
}
