/*
 * Shows income and expense categories as a drill-down list and sends the user to
 * SZTypeEditActivity to add or edit them. Category IDs are hierarchical strings, and each level
 * adds two characters to its parent's ID. BindSZType lists the direct children of ParentID. A
 * click either descends one level or opens the editor, and each return from the editor rebinds the
 * current level so that changes appear.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.dao.SZtypeDao;
import com.belredor.wisdom.model.SZtypeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收支类别 页面操作
 *
 */
public class SZTypeActivity extends Activity implements View.OnClickListener {
	// 控件声明
	private ImageButton imgTitleL, imgTitleR;
	private RelativeLayout RLayoutL, RLayoutR;
	private RadioButton radio_btn_zc, radio_btn_sr;

	private ListView List_SZType;

	// 数据操作
	private SZtypeDao szDao;
	/**
	 * Prefix of the level now listed. BindSZType updates it, and the add button passes it as the
	 * parent of a new category. It starts at "1", the same branch that radio_btn_zc binds.
	 */
	private String ParentID = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested before setContentView, and setFeatureInt can only
		// install the title layout after the content is set, so these calls keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		// 绑定当前页面内容
		setContentView(R.layout.activity_sztype);
		getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.activity_title);

		setTitle();
		getByID();
		setEvent();
		BindSZType("1");
	}

	// 设置title 内容
	private void setTitle() {
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText("收支分类设置");

		imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);

		imgTitleR = (ImageButton) findViewById(R.id.imgBtnTitleR);
		imgTitleR.setBackgroundResource(R.drawable.imagebutton_add_bg);
		RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
		RLayoutR = (RelativeLayout) findViewById(R.id.RLayoutR);
	}

	// 对象绑定
	private void getByID() {
		szDao = new SZtypeDao(this);
		radio_btn_zc = (RadioButton) findViewById(R.id.radio_btn_zc);
		radio_btn_sr = (RadioButton) findViewById(R.id.radio_btn_sr);

		List_SZType = (ListView) findViewById(R.id.List_SZType);
	}

	// 事件绑定
	private void setEvent() {
		RLayoutL.setOnClickListener(this);
		RLayoutR.setOnClickListener(this);

		imgTitleL.setOnClickListener(this);
		imgTitleR.setOnClickListener(this);

		radio_btn_zc.setOnClickListener(this);
		radio_btn_sr.setOnClickListener(this);

		List_SZType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,
									long id) {
				// Each row is one of the maps built in BindSZType, so ItemID holds the category ID
				// string.
				HashMap<String, Object> map = (HashMap<String, Object>) adapter
						.getItemAtPosition(position);
				// 判断当前父类是否有子类
				if (map.get("ItemID").toString().length() > 3) {
					EidtSzType(map.get("ItemID").toString());
				} else {
					//判断收支记录表中该分类被使用情况
					if (new IncomeDao(SZTypeActivity.this).GetCount("where typeID='" + map.get("ItemID").toString() + "'") > 0) {
						EidtSzType(map.get("ItemID").toString());
					} else {
						BindSZType(map.get("ItemID").toString());
					}
				}
			}
		});
		List_SZType.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapter, View v,
										   int position, long id) {
				HashMap<String, Object> map = (HashMap<String, Object>) adapter
						.getItemAtPosition(position);
				// A long press always opens the editor, whatever the ID's length or use, and
				// returning true consumes the event.
				EidtSzType(map.get("ItemID").toString());
				return true;
			}
		});
	}

	/**
	 * Opens the editor in edit mode for this ID. Request code 100 makes onActivityResult rebind
	 * the list on return.
	 */
	private void EidtSzType(String typeID) {
		Intent addIntent = new Intent(SZTypeActivity.this, SZTypeEditActivity.class);
		addIntent.putExtra("isAdd", false);
		addIntent.putExtra("typeID", typeID);
		startActivityForResult(addIntent, 100);
	}

	/**
	 * 页面绑定
	 *
	 * @param ID 父类ID
	 */
	private void BindSZType(String ID) {
		// ParentID is set first, so the add button and onActivityResult both refer to the level
		// now shown.
		ParentID = ID;
		// 图标 标题 typeID
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// These six IDs are left out of every listing, and rows come sorted by typeID.
		String szwhere = " and typeID<>'112' and typeID<>'113' and typeID<>'114' and typeID<>'205' and typeID<>'206' and typeID<>'207' order by typeID ASC";

		// Keeps IDs that start with ID and are exactly two characters longer. For "1" this matches
		// "101" but neither "1" nor "10101".
		List<SZtypeInfo> lstsztypeF = szDao.getDataImg("and typeID like '" + ID + "%' and length(typeID)="
				+ (ID.length() + 2) + szwhere);
		for (int i = 0; i < lstsztypeF.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// getIdentifier turns the stored drawable name into a resource ID and returns 0 when
			// no drawable has that name.
			map.put("ItemImage", getResources().getIdentifier(lstsztypeF.get(i).getImg(), "drawable", getPackageName()));
			map.put("ItemText", lstsztypeF.get(i).gettypeName());
			map.put("ItemID", lstsztypeF.get(i).gettypeID());
			listItem.add(map);
		}
		// The keys map, in order, to the row's image, text and typeid views.
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this, listItem,
				R.layout.listitem_sztype, new String[]{"ItemImage", "ItemText",
				"ItemID"}, new int[]{R.id.typeimg, R.id.typetext,
				R.id.typeid});

		List_SZType.setAdapter(mSimpleAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		Intent addIntent = null;
		switch (v.getId()) {
			case R.id.RLayoutL:
			case R.id.imgBtnTitleL:
				finish();
				break;
			case R.id.RLayoutR:
			// The current level is passed as the parent, so a new category goes under whatever
			// level is shown.
			case R.id.imgBtnTitleR:
				addIntent = new Intent(SZTypeActivity.this,
						SZTypeEditActivity.class);
				addIntent.putExtra("isAdd", true);
				addIntent.putExtra("typeID", ParentID);
				startActivityForResult(addIntent, 100);
				break;
			case R.id.radio_btn_zc:
				BindSZType("1");
				break;
			case R.id.radio_btn_sr:
				BindSZType("2");
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Rebinds whatever the result code is, so going back, saving and deleting all reload the
		// same level.
		if (100 == requestCode) {
			BindSZType(ParentID);
		}
	}
}
