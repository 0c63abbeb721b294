/*
 * Add-or-edit form for one record that a DAO stores with the amount in its expense field and
 * income set to zero. onCreate finds views, builds the popups and handlers, wires listeners, fills
 * the wheel adapters and button grids, then init either loads an existing row by incomeID or
 * applies default account and type. Popup wheels write their choices into the text views' tags and
 * into the shared gridview_buttonID and gridview_buttonText arrays. The clickid field routes
 * callbacks from the four wheels that share one id, and secondTypeIndex carries a pending child
 * position into updateSZtypeS. Saving runs a background thread that posts to handler, which calls
 * AddorEditData on the main thread.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.adapter.GridAdapter;
import com.belredor.wisdom.adapter.WheelView_Acc_Adapter;
import com.belredor.wisdom.adapter.WheelView_Left_Adapter;
import com.belredor.wisdom.adapter.WheelView_Project_Adapter;
import com.belredor.wisdom.adapter.WheelView_szTypeS_Adapter;
import com.belredor.wisdom.adapter.WheelView_szType_Adapter;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.controls.CalculateView;
import com.belredor.wisdom.controls.CalculateView.CalcBtnClickListener;
import com.belredor.wisdom.controls.OnWheelChangedListener;
import com.belredor.wisdom.controls.OnWheelScrollListener;
import com.belredor.wisdom.controls.WheelView;
import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.dao.DataZDDao;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.dao.ProjectDao;
import com.belredor.wisdom.dao.SZtypeDao;
import com.belredor.wisdom.model.DataSJZDMXInfo;
import com.belredor.wisdom.model.Model_Income;
import com.belredor.wisdom.model.SZtypeInfo;
import com.belredor.wisdom.model.accountInfo;
import com.belredor.wisdom.model.incomeInfo;
import com.belredor.wisdom.model.projectInfo;
import com.belredor.wisdom.util.ClientHelper;
import com.belredor.wisdom.util.DialogTool;
import com.belredor.wisdom.util.LogHelper;
import com.belredor.wisdom.util.Thumbnail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class IncomeAdd_ZC1Activity extends Activity implements OnClickListener,OnWheelChangedListener,OnWheelScrollListener,CalcBtnClickListener{

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
	 * an album pick from a camera capture.
	 */
	private static final int REQUEST_CODE_PICK_IMAGE = 1001;
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1002;
	
	private PopupWindow pop_accountSJ;
	private PopupWindow pop_accountXM;
	private PopupWindow pop_accountCY;
	private PopupWindow pop_accountAcc;
	private PopupWindow pop_camera;
	private PopupWindow pop_szType;
	private PopupWindow pop_calc;
	
	private View pop_accountSJ_layout;
	private View pop_accountXM_layout;
	private View pop_accountCY_layout;
	private View pop_accountAcc_layout;
	private View pop_camera_layout;
	private View pop_szType_layout;
	private View pop_calc_layout;
	
	
	private TextView txtMoney;
	private TextView txtSZType;
	private TextView txtAcc;
	private TextView txtDate;
	private Button btnSaveAdd;
	private Button btnAdd;
	private ImageButton incImg;
	private WheelView wheelviewSJ;
	private WheelView wheelviewXM;
	private WheelView wheelviewCY;
	private WheelView wheelviewAcc;
	private WheelView wheelviewSZF;
	private WheelView wheelviewSZS;
	
	private CalculateView calculateview_money; 
	
	private DataZDDao dataDao = null;
	private ProjectDao prodao = null;
	private AccountDao accDao = null;
	private SZtypeDao szDao = null;
	private IncomeDao incDao = null;
	
	private GridView gridview_button = null;
	private GridView gridview_sztype = null;
	/**
	 * Labels for the four cells of the button grid. Slots 0 to 2 are replaced by the names picked
	 * on the wheels and restored by clearControl, and slot 3 always keeps its text.
	 */
	private String[] gridview_buttonText = new String[] { "商家", "项目", "成员", "说说故事" };
	/**
	 * IDs picked for grid slots 0 to 2, parallel to gridview_buttonText. An empty string means
	 * nothing was picked, and AddorEditData stores each slot as it is.
	 */
	private String[] gridview_buttonID = new String[]{ "","","","" }; 
	
	/**
	 * True while a wheel is being dragged. onChanged skips its work then, and onScrollingFinished
	 * applies the final position instead.
	 */
	private boolean scrolling = false;
	
	/**
	 * Reset to now on create, on a tap on the date field and by clearControl. AddorEditData
	 * formats it as yyyyMMdd to build the new ID.
	 */
	private Calendar c = null;
	// 收支类别（按一级类别分组的二级类别）
	List<List<SZtypeInfo>> szTypes = new ArrayList<>();
	
	/**
	 * Says which popup wheel is active: 1001, 1002, 1003 or R.id.txtAccZC. Needed because those
	 * four wheels share the id wheelviewBZ.
	 */
	private int clickid = -1;
	private String editRemark = "";
	/**
	 * Filled by ClientHelper.getDate before a save or delete, then passed to the DAO with the
	 * record.
	 */
	private String alertString="";
	
	/**
	 * JPEG bytes of the attached image, or null when there is none. The delete-photo button is
	 * shown only when this is set.
	 */
	private byte[] os = null;
	
	/**
	 * Child position waiting to be applied to the second-level wheel. updateSZtypeS uses it once
	 * and then resets it to 0; when the first wheel does not move, the caller applies and resets it.
	 */
	private int secondTypeIndex = 0;
	private Boolean isAdd = true;
	/**
	 * Account and amount the edited row had when init loaded it. Fun_Update receives them together
	 * with the new values.
	 */
	private String cunfangaccount = "";
	private Double cunfangmoney = 0.0; 
	private String glID ="";
	private String incomeID ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_zc1);
		 
		getByID();
		setEvent();
		Bind();
		
		BindGrid();
		BindGridSZ();
		
		init();
		
		// Opens the calculator popup 200 ms after onCreate through popupHandler instead of at
		// once, because showAtLocation needs the activity window to be attached.
		popupHandler.sendEmptyMessageDelayed(0, 200);
	}
	
	/**
	 * Reads the launching extras. isAdd false loads the row named by incomeID into every control,
	 * and isAdd true applies defaults and can open the camera at once.
	 */
	private void init() {
		Bundle bundle = this.getIntent().getExtras();
		isAdd = bundle.getBoolean("isAdd"); 
		
		if (!isAdd) {
			incomeID = bundle.getString("incomeID");
			LogHelper.i("befor select:" + incomeID);
			// The ID is concatenated into the condition string that GetRow receives.
			incomeInfo model =incDao.GetRow("and ID='"+incomeID+"'");
			glID = model.getGlID();
			
			// Pattern "#.00" always gives two decimals, so 12.5 shows as "12.50".
			DecimalFormat formatter = new DecimalFormat("#.00");
			txtMoney.setText(formatter.format(model.getExpensemoney()));
			cunfangmoney = model.getExpensemoney();
			txtSZType.setTag(model.getTypeID());
			txtSZType.setText(model.getTypename());
			// A type ID of length 3 is a first-level type, and a longer one is a child whose
			// parent is the ID minus its last two characters. For example, a 5-character ID gives
			// its first 3 characters as the parent. The parent's position selects the first wheel,
			// and the child's position in szTypes selects the second.
			if( model.getTypeID().length()!=3){
				int index = ((WheelView_szType_Adapter) wheelviewSZF.getViewAdapter())
						.getItemIndex(model.getTypeID().substring(0, model.getTypeID().length()-2));
				// Finds the child's index under its parent. If no match is found, secondTypeIndex
				// stays 0.
				for(int sindex=0;sindex<szTypes.get(index).size();sindex++){
					if(szTypes.get(index).get(sindex).gettypeID().equals(model.getTypeID())){
						secondTypeIndex=sindex;
						break;
					}
				}
				// Moving the first wheel fires onChanged, which calls updateSZtypeS and applies
				// secondTypeIndex. The next lines cover the case where the first wheel does not
				// move.
				wheelviewSZF.setCurrentItem(index);
				if(secondTypeIndex!=0){
					wheelviewSZS.setCurrentItem(secondTypeIndex);
				}
				secondTypeIndex=0;
			}else{
				int index =	((WheelView_szType_Adapter) wheelviewSZF.getViewAdapter())
						.getItemIndex(model.getTypeID());
				wheelviewSZF.setCurrentItem(index);	
			}
			
			txtAcc.setTag(model.getAccount());
			txtAcc.setText(model.getAccountname());
			cunfangaccount = model.getAccount();  
			wheelviewAcc.setCurrentItem(((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemIndex(model.getAccount()));
			
			txtDate.setText(model.getIncomedate());
			// An empty shangjia, xmid or chengyuan means the field was never chosen. That slot
			// then keeps its default label and empty ID.
			if(!"".equals(model.getShangjia())){
				gridview_buttonID[0] = model.getShangjia();
				gridview_buttonText[0] = model.getSjname();
				wheelviewSJ.setCurrentItem(((WheelView_Left_Adapter)wheelviewSJ.getViewAdapter()).getItemIndex(model.getShangjia()));
			}
			
			if(!"".equals(model.getXmid())){
				gridview_buttonID[1] = model.getXmid();
				gridview_buttonText[1] = model.getProname();
				wheelviewXM.setCurrentItem(((WheelView_Project_Adapter)wheelviewXM.getViewAdapter()).getItemIndex(model.getXmid()));
			}
			
			if(!"".equals(model.getChengyuan())){
				gridview_buttonID[2] = model.getChengyuan();
				// The member slot has no stored name, so it is looked up by mxID in DataZDDao.
				gridview_buttonText[2] = new DataZDDao(this).GetName_BD("name"," where mxID='"+model.getChengyuan()+"' and zdID='0014'");
				wheelviewCY.setCurrentItem(((WheelView_Left_Adapter)wheelviewCY.getViewAdapter()).getItemIndex(model.getChengyuan()));
			}
			
			editRemark = model.getBeizhu();
			// Shows the stored image as the button background and keeps the bytes in os. Saving
			// then writes them again unless the photo is removed.
			if(model.getImg()!=null&&model.getImg().length>0){
				os = model.getImg();
				LogHelper.i("imglen:"+os.length);
				incImg.setBackground(new BitmapDrawable(BitmapFactory.decodeByteArray(model.getImg(), 0, model.getImg().length)));
			}
			// Rebuilds the grid because slots 0 to 2 may have received loaded names above.
			BindGrid();
		}else{
			// The delete button stays hidden when there is no stored row yet.
			btnAdd.setVisibility(View.GONE);
			initDefaultAcc_szType();
			
			LogHelper.i(bundle.getBoolean("photo")+"");
			// With the "photo" extra, the camera opens right away. The result arrives in
			// onActivityResult with REQUEST_CODE_CAPTURE_CAMEIA.
			if(bundle.getBoolean("photo")){//拍摄 
				if (Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {//如果外部储存可用
		            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		            startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
		        }else{  
		            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		        }
			}
		}
	}
	
	/**
	 * Selects the account from GetDefaultAccount and the type from getDefault("1") in both the
	 * text views and their wheels. A null result leaves that control as it was.
	 */
	private void initDefaultAcc_szType(){
		accountInfo model = accDao.GetDefaultAccount();
		if(model!=null){
		txtAcc.setTag(model.getAccID());
		txtAcc.setText(model.getAccNameString());
		wheelviewAcc.setCurrentItem(((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemIndex(model.getAccID()));
		}
				
		SZtypeInfo szmodel = szDao.getDefault("1");
		if(szmodel!=null){
			LogHelper.i("id="+szmodel.gettypeID());
			txtSZType.setTag(szmodel.gettypeID());
			txtSZType.setText(szmodel.gettypeName());
			
			// The length rule is the same as in init: 3 characters selects only the first wheel,
			// and longer IDs also select the child position.
			if(szmodel.gettypeID().length()==3){
				int index = ((WheelView_szType_Adapter) wheelviewSZF.getViewAdapter()).getItemIndex(szmodel.gettypeID());
				wheelviewSZF.setCurrentItem(index);
			} else if(szmodel.gettypeID().length()!=3){
				int index = ((WheelView_szType_Adapter) wheelviewSZF.getViewAdapter())
							.getItemIndex(szmodel.gettypeID().substring(0, szmodel.gettypeID().length()-2));
				for(int sindex=0;sindex<szTypes.get(index).size();sindex++){
					if(szTypes.get(index).get(sindex).gettypeID().equals(szmodel.gettypeID())){
						secondTypeIndex=sindex;
						break;
					}
				}
				wheelviewSZF.setCurrentItem(index);
				if(secondTypeIndex!=0){
					wheelviewSZS.setCurrentItem(secondTypeIndex);
				}
				secondTypeIndex=0;
			} 
				
		}
		
	}
	
	/**
	 * 按钮grid Bind szType
	 * 
	 * **/
	private void BindGridSZ(){
		// Shortcut grid of types fetched by getDataImg with the condition shown. An extra "更多"
		// item with an empty typeID is appended, and SZItemClickListener treats that empty ID as a
		// request for the full type popup.
		List<SZtypeInfo> lstsztypeF = szDao.getDataImg("and typeID like '1%' and typesx>=2");
		SZtypeInfo more =new SZtypeInfo("更多", "", "amore");  
		lstsztypeF.add(more);
		GridAdapter gAdapter = new GridAdapter(this, lstsztypeF, getBaseContext());
		gridview_sztype.setAdapter(gAdapter);
		// Must match the grid's column count. Only one item per row of 5 is measured: 11 items
		// give i = 0, 5, 10, so three row heights are summed.
		int col = 5;
		int totalHeight = 0;
	    // 循环计算所有行的高
	    for (int i = 0; i < gAdapter.getCount(); i += col) {  
	        View listItem = gAdapter.getView(i, null, gridview_sztype);  
	        listItem.measure(0, 0); // 计算子项View的宽高
	        totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
	    }
	    
	    // Sets the grid height to the summed row heights so every row shows at once. The cast
	    // assumes the grid's layout params are MarginLayoutParams.
	    LayoutParams params = gridview_sztype.getLayoutParams();
	    params.height = totalHeight;
	    MarginLayoutParams mp = (MarginLayoutParams) params;
		mp.setMargins(10, 10, 10, 10);
	    gridview_sztype.setLayoutParams(params);    
		gridview_sztype.setOnItemClickListener(new SZItemClickListener());
	}
	
	/***
	 * 按钮grid Bind
	 * 
	 * **/
	private void BindGrid(){
		// The image array sets the cell count, and each cell takes gridview_buttonText at the same
		// index. The array must therefore have no more entries than the four labels.
		String[] images = getResources().getStringArray(R.array.gridbtnimage);
		 String[] textStrings = gridview_buttonText;
		
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		for(int i=0;i<images.length;i++){
			HashMap<String, Object> map =new HashMap<String, Object>();
			// Resolves each name in the array to a drawable resource id in this package.
			map.put("ItemImage", getResources().getIdentifier(images[i], "drawable", "com.belredor.wisdom"));
			map.put("ItemText", textStrings[i]);
			lstImageItem.add(map);
		}
		// SimpleAdapter copies each map's "ItemImage" and "ItemText" into the views R.id.ItemImage
		// and R.id.ItemText of each cell.
		SimpleAdapter saImageItems = new SimpleAdapter(this,
				lstImageItem,// 数据来源
				R.layout.grid_item_imgtext_back,// 子项布局

				//动态数组与ImageItem对应的子项        
				new String[] {"ItemImage","ItemText"}, 
				
				//子项布局中的ImageView和TextView ID
				new int[] {R.id.ItemImage,R.id.ItemText}
        );
       
		gridview_button.setAdapter(saImageItems);
		gridview_button.setOnItemClickListener(new ItemClickListener());
	}

	/**
	 * Creates the DAOs, finds the views, builds every popup and wheel, sets today's date and
	 * creates the save handler. It runs first in onCreate because setEvent and Bind use the wheels
	 * created here.
	 */
	private void getByID(){
		dataDao =new DataZDDao(this);
		prodao = new ProjectDao(this);
		accDao = new AccountDao(this);
		szDao = new SZtypeDao(this);
		incDao = new IncomeDao(this);
		
		incImg = (ImageButton)findViewById(R.id.IncImgZC);
		txtMoney = (TextView)findViewById(R.id.txtMoneyZC);
		txtSZType = (TextView)findViewById(R.id.txtSZtypeZC);
		txtAcc = (TextView)findViewById(R.id.txtAccZC);
		txtDate = (TextView)findViewById(R.id.txtdateZC);
		btnSaveAdd = (Button)findViewById(R.id.btnSaveAddZC);
		btnAdd = (Button)findViewById(R.id.btnAddZC);
		gridview_button = (GridView)findViewById(R.id.gridView_button);
		gridview_sztype = (GridView)findViewById(R.id.gridView_sztype);
		
		initCalc();
		init_SJ_XM_CY();
		
		c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so 1 is added, and both parts are padded to two digits.
		// For example, month index 2 and day 5 give "-03-05".
		txtDate.setText(c.get(Calendar.YEAR) + "-"+String.format("%02d",c.get(Calendar.MONTH) + 1) + "-"+ 
				String.format("%02d",c.get(Calendar.DAY_OF_MONTH)));
		
		// The save thread posts 0x112 to continue adding after a save, and 0x111 closes the screen.
		// Saving runs here on the main thread, and nothing happens when validation or the DAO
		// fails.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(AddorEditData()){
					if(msg.what==0x111){
						finish();
					}else if(msg.what==0x112){
						Toast.makeText(IncomeAdd_ZC1Activity.this, "保存成功", Toast.LENGTH_SHORT).show();
						clearControl();
						popupHandler.sendEmptyMessageDelayed(0, 10);
					}
				}
		    }
		};
	}
	
	/**
	 * Builds the calculator, type and photo popups. A background drawable with outside touch
	 * enabled lets a tap outside a popup dismiss it.
	 */
	private void initCalc(){
		pop_calc_layout = getLayoutInflater().inflate(R.layout.pop_calculator, null);
		pop_calc = new PopupWindow(pop_calc_layout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pop_calc.setBackgroundDrawable(new BitmapDrawable());
		pop_calc.setOutsideTouchable(true);
		pop_calc.setAnimationStyle(android.R.style.Animation_Translucent);  
		pop_calc.update();
		pop_calc_layout.findViewById(R.id.popbtnOK_calc).setOnClickListener(this);
		
		calculateview_money = (CalculateView)pop_calc_layout.findViewById(R.id.calculateview_money);
		calculateview_money.setCalcBtnClickListener(this);
		
		pop_szType_layout = getLayoutInflater().inflate(R.layout.pop_account_type, null);
		pop_szType = new PopupWindow(pop_szType_layout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pop_szType.setBackgroundDrawable(new BitmapDrawable());
		pop_szType.setOutsideTouchable(true);
		pop_szType.setAnimationStyle(android.R.style.Animation_Translucent);  
		pop_szType.update();
		pop_szType_layout.findViewById(R.id.popbtnOK).setOnClickListener(this);
		
		// The ids country and city are how onScrollingFinished and onChanged tell the first-level
		// type wheel from the second-level one.
		wheelviewSZF = (WheelView)pop_szType_layout.findViewById(R.id.country);
		wheelviewSZS = (WheelView)pop_szType_layout.findViewById(R.id.city);
		wheelviewSZS.setVisibleItems(5);
		
		pop_camera_layout = getLayoutInflater().inflate(R.layout.pop_photo_menu, null);
		pop_camera = new PopupWindow(pop_camera_layout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pop_camera.setBackgroundDrawable(new BitmapDrawable());
		pop_camera.setOutsideTouchable(true);
		pop_camera.setAnimationStyle(android.R.style.Animation_Translucent);  
		pop_camera.update();
		pop_camera_layout.findViewById(R.id.btnpop_deletePhoto).setOnClickListener(this);
		pop_camera_layout.findViewById(R.id.btnpop_camera).setOnClickListener(this);
		pop_camera_layout.findViewById(R.id.btnpop_album).setOnClickListener(this);
	}

	/**
	 * Inflates the same layout four times. All four popups therefore share the OK id popbtnOK_BZ
	 * and the wheel id wheelviewBZ, and clickid tells them apart.
	 */
	private void init_SJ_XM_CY(){  
	    // 商家选择弹出层
		pop_accountSJ_layout = getLayoutInflater().inflate(R.layout.pop_account_bz, null);
		pop_accountSJ = new PopupWindow(pop_accountSJ_layout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pop_accountSJ.setBackgroundDrawable(new BitmapDrawable());
		pop_accountSJ.setOutsideTouchable(true);
		pop_accountSJ.setAnimationStyle(android.R.style.Animation_Translucent);
		pop_accountSJ.update();
		pop_accountSJ_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
		wheelviewSJ = (WheelView)pop_accountSJ_layout.findViewById(R.id.wheelviewBZ);
		
		//弹出层
		pop_accountXM_layout = getLayoutInflater().inflate(R.layout.pop_account_bz, null);
		pop_accountXM = new PopupWindow(pop_accountXM_layout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pop_accountXM.setBackgroundDrawable(new BitmapDrawable());
		pop_accountXM.setOutsideTouchable(true);
		pop_accountXM.setAnimationStyle(android.R.style.Animation_Translucent);  
		pop_accountXM.update();
		pop_accountXM_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
		wheelviewXM = (WheelView)pop_accountXM_layout.findViewById(R.id.wheelviewBZ);

		pop_accountCY_layout = getLayoutInflater().inflate(R.layout.pop_account_bz, null);
		pop_accountCY = new PopupWindow(pop_accountCY_layout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pop_accountCY.setBackgroundDrawable(new BitmapDrawable());
		pop_accountCY.setOutsideTouchable(true); 
		pop_accountCY.setAnimationStyle(android.R.style.Animation_Translucent);  
		pop_accountCY.update();
		pop_accountCY_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
		wheelviewCY = (WheelView)pop_accountCY_layout.findViewById(R.id.wheelviewBZ);
	  
		pop_accountAcc_layout = getLayoutInflater().inflate(R.layout.pop_account_bz, null);
		pop_accountAcc = new PopupWindow(pop_accountAcc_layout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pop_accountAcc.setBackgroundDrawable(new BitmapDrawable());
		pop_accountAcc.setOutsideTouchable(true); 
		pop_accountAcc.setAnimationStyle(android.R.style.Animation_Translucent);  
		pop_accountAcc.update();
		pop_accountAcc_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
		wheelviewAcc = (WheelView)pop_accountAcc_layout.findViewById(R.id.wheelviewBZ);
	}
	
	/**
	 * This activity listens to every wheel for both changes and scrolling. The handlers then
	 * switch on the wheel id.
	 */
	private void setEvent(){
		incImg.setOnClickListener(this);
		txtMoney.setOnClickListener(this);
		txtSZType.setOnClickListener(this);
		txtAcc.setOnClickListener(this);
		txtDate.setOnClickListener(this);
		btnSaveAdd.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		
		wheelviewSJ.addChangingListener(this);
		wheelviewSJ.addScrollingListener(this);
		wheelviewCY.addChangingListener(this);
		wheelviewCY.addScrollingListener(this);
		wheelviewXM.addChangingListener(this);
		wheelviewXM.addScrollingListener(this);
		wheelviewAcc.addChangingListener(this);
		wheelviewAcc.addScrollingListener(this);
		wheelviewSZF.addChangingListener(this);
		wheelviewSZF.addScrollingListener(this);
		wheelviewSZS.addChangingListener(this);
		wheelviewSZS.addScrollingListener(this);
	}
	
	/**
	 * Fills every wheel from its DAO. szTypes is built parallel to the first-level wheel:
	 * szTypes.get(i) holds the children of first-level item i, and the second wheel starts with
	 * the children of item 0.
	 */
	private void Bind(){
		List<DataSJZDMXInfo> lst = dataDao.getData("where ZDID='0013'");
		wheelviewSJ.setViewAdapter(new WheelView_Left_Adapter(this, lst));

		List<DataSJZDMXInfo> lst1 = dataDao.getData("where ZDID='0014'");
		wheelviewCY.setViewAdapter(new WheelView_Left_Adapter(this, lst1));
		
		List<projectInfo> lst2 = prodao.getData();
		wheelviewXM.setViewAdapter(new WheelView_Project_Adapter(this, lst2));
		
		List<accountInfo> lstAcc = accDao.getData();
		
		wheelviewAcc.setViewAdapter(new WheelView_Acc_Adapter(this, lstAcc));
		
		// Cleared first so repeated binding does not append a second copy of the child lists,
		// which would break the index match with the first wheel.
		szTypes.clear();
		List<SZtypeInfo> lstsztypeF = szDao.getData("and typeID like '1%' and length(typeID)=3");
		wheelviewSZF.setViewAdapter(new WheelView_szType_Adapter(this, lstsztypeF));
		for (SZtypeInfo sZtypeInfo : lstsztypeF) {
			// Children are the types whose ID starts with the parent ID and is longer than 3
			// characters.
			List<SZtypeInfo> mod = szDao.getData("and typeID like '"+sZtypeInfo.gettypeID()+"%' and length(typeID)>3");
			szTypes.add(mod);
		}
		wheelviewSZS.setViewAdapter(new WheelView_szTypeS_Adapter(this, szTypes.get(0)));
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.IncImgZC:
			// Delete-photo is offered only when an image is attached.
			if(os == null){
				pop_camera_layout.findViewById(R.id.btnpop_deletePhoto).setVisibility(View.GONE);
			}else{
				pop_camera_layout.findViewById(R.id.btnpop_deletePhoto).setVisibility(View.VISIBLE);
			}
			pop_camera.showAtLocation(pop_camera_layout, Gravity.BOTTOM, 0, 0);
        	break;
		case R.id.txtMoneyZC://弹出计算器
			pop_calc.showAtLocation(pop_calc_layout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.txtSZtypeZC://弹出收支类别
			pop_szType.showAtLocation(pop_szType_layout, Gravity.BOTTOM, 0, 0);
			// Opening the popup writes the wheels' current selection into the type field right
			// away, before any scrolling.
			setszTypeText(wheelviewSZF.getCurrentItem(),wheelviewSZS.getCurrentItem());
			break;
		case R.id.txtAccZC://账户
			clickid =R.id.txtAccZC;
			pop_accountAcc.showAtLocation(pop_accountAcc_layout, Gravity.BOTTOM, 0, 0);
			// Skips setAccText when there are no accounts, since there is no item 0 to read.
			if(wheelviewAcc.getViewAdapter().getItemsCount()>0)
				setAccText(wheelviewAcc.getCurrentItem());
			break;
		case R.id.txtdateZC: //日期
			// The picker always opens at today, not at the date shown in txtDate.
			c = Calendar.getInstance();
			new DatePickerDialog(this, new DateDialogListener(),
					c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH)).show();
		break;
		case R.id.btnSaveAddZC:
			// ClientHelper.getDate runs off the main thread. Its result is stored in alertString
			// before the message is posted, and that message triggers the save.
			new Thread(){
				@Override
				public void run() {
					try {
						alertString = ClientHelper.getDate((AppConstants) getApplication());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Message m = new Message();
					m.what = 0x112;// 保存后继续添加
					handler.sendMessage(m);
				};
			}.start();
			break;
		case R.id.btnAddZC:
			// On confirmation, deletes the row by incomeID and then sets result 200 on the parent
			// activity and finishes it. This relies on getParent(), so the activity must be hosted
			// inside a parent activity.
			Dialog dialog = DialogTool.createYesNoDialog(IncomeAdd_ZC1Activity.this, new android.content.DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						try {
							alertString = ClientHelper.getDate((AppConstants) getApplication());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						incDao.Delete(incomeID, alertString);
						IncomeAdd_ZC1Activity.this.getParent().setResult(200);
						IncomeAdd_ZC1Activity.this.getParent().finish();
					}			
				});
			dialog.show();
			break;
		case R.id.popbtnOK_BZ:
			// One shared OK id serves four popups, so whichever of them is showing gets dismissed.
			if(pop_accountCY!=null && pop_accountCY.isShowing()){
				pop_accountCY.dismiss();
			}
			if(pop_accountSJ!=null && pop_accountSJ.isShowing()){
				pop_accountSJ.dismiss();
			}
			if(pop_accountXM!=null && pop_accountXM.isShowing()){
				pop_accountXM.dismiss();
			}
			if(pop_accountAcc!=null && pop_accountAcc.isShowing()){
				pop_accountAcc.dismiss();
			}
			break;
		case R.id.popbtnOK://收支类别
			pop_szType.dismiss();
			break;
		case R.id.popbtnOK_calc://金额:
			pop_calc.dismiss();		
			break;
		case R.id.btnpop_deletePhoto:
			// Clearing os means the next save calls no set_img, and the button goes back to the
			// camera drawable.
			os=null;
			incImg.setImageBitmap(null);
			incImg.setBackgroundResource(R.drawable.xiangji_btn);
			pop_camera.dismiss();
			break;
		case R.id.btnpop_camera:
            pop_camera.dismiss();
            if (Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {//如果外部储存可用
				Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
            }else{  
                Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            }
			
			break;
		case R.id.btnpop_album:
			pop_camera.dismiss();
			Intent intentpic = new Intent(Intent.ACTION_GET_CONTENT);
            intentpic.setType("image/*");
            startActivityForResult(intentpic, REQUEST_CODE_PICK_IMAGE);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result or null data does nothing, so os and the button image stay as they
		// were.
		if (resultCode != RESULT_CANCELED&& data!=null){
			if (requestCode  ==  REQUEST_CODE_CAPTURE_CAMEIA) {
				Bitmap bitmap = null;
				
				// Only the thumbnail Bitmap in the "data" extra is handled. When the camera
				// returns a Uri, this branch does nothing.
				Uri uri = data.getData();
				// 没有返回Uri时从extras中取缩略图
				if (uri ==  null ) {  
					Bundle bundle = data.getExtras();
					bitmap = (Bitmap) bundle.get("data");  				
					
					// reckonThumbnail's result divides both sides. For example, s = 4 turns
					// 1200x800 into 300x200 before PicZoom and JPEG compression.
					int s = Thumbnail.reckonThumbnail(bitmap.getWidth(), bitmap.getHeight(), 300, 300);
					bitmap = Thumbnail.PicZoom(bitmap,bitmap.getWidth()/s, bitmap.getHeight()/s);
					ByteArrayOutputStream outs = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outs);//70 压缩质量
					os = outs.toByteArray();
					
					incImg.setBackground(new BitmapDrawable(bitmap));
				}
			}
			else if (requestCode  ==  REQUEST_CODE_PICK_IMAGE) {
				try {
					Uri uri = data.getData();
		            ContentResolver resolver = getContentResolver();
					Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, uri);
					int s = Thumbnail.reckonThumbnail(bm.getWidth(), bm.getHeight(), 300, 300);
					bm = Thumbnail.PicZoom(bm,bm.getWidth()/s, bm.getHeight()/s);
					ByteArrayOutputStream outs = new ByteArrayOutputStream();
					// Album images are compressed at quality 50, camera thumbnails at 70.
					bm.compress(Bitmap.CompressFormat.JPEG, 50, outs);
					os = outs.toByteArray();
					incImg.setBackground(new BitmapDrawable(bm));
				} catch (IOException e) {
					// An IOException from reading the chosen image is only logged, and the
					// previous image stays.
					LogHelper.i(e.toString());
				}
			}
		}
	}
	
	
	/**
	 * Created in getByID. Each message runs AddorEditData and acts on what only when the save
	 * returns true.
	 */
	private Handler handler; 
	
	/**
	 * The label "无" is treated as "nothing chosen". The type is checked before the account, so
	 * only one toast appears per attempt.
	 */
	private Boolean validateData()
	{
		Boolean b = true;
		if("无".equals(txtSZType.getText().toString().trim()))
		{
			Toast.makeText(this, "类别不允许为空", Toast.LENGTH_LONG).show();
			b = false;
		}else if("无".equals(txtAcc.getText().toString().trim()))
		{
			Toast.makeText(this, "账户不允许为空", Toast.LENGTH_LONG).show();
			b = false;
		}
		
		return b;
	}
	
	/**
	 * Validates, builds a Model_Income from the controls and extra DAO lookups, then adds or
	 * updates it. Returns true only when the DAO answers "OK", and otherwise shows the DAO's text
	 * as a toast.
	 */
	private boolean  AddorEditData(){
		if(!validateData()) return false;
		
		Model_Income mod = new Model_Income();
		// txtMoney must hold text that Double.parseDouble accepts. calcbtnclike and clearControl
		// write it.
		mod.set_expensemoney(Double.parseDouble(txtMoney.getText().toString()));
		mod.set_incomemoney(0.0);
		
		mod.set_typeID(txtSZType.getTag().toString());
		mod.set_account(txtAcc.getTag().toString());
		// The account tag keys the lookups of account type and currency. The currency ID then keys
		// the lookup of its mrz value.
		mod.set_accounttypeID(accDao.GetScalarString("accounttype", "where accountid='"+txtAcc.getTag().toString()+"'"));
		mod.set_ywlx(dataDao.GetScalarString("mxID","where name='支出' and zdID='0004'"));
		mod.set_handler(ProjectBean.Userid);
		mod.set_bz(accDao.GetScalarString("bizhongoneID","where accountid='"+txtAcc.getTag().toString()+"'"));
		mod.set_beizhuone(dataDao.GetScalarString("mrz","where mxID='"+mod.get_bz()+"'"));
		
		mod.set_incomedate(txtDate.getText().toString());
		mod.set_shangjia(gridview_buttonID[0]);
		mod.set_xmid(gridview_buttonID[1]);
		mod.set_chengyuan(gridview_buttonID[2]);
		
		mod.set_beizhu(editRemark);
		mod.setAlertString(alertString);
		
		if(os !=null){
			mod.set_img(os);
		}
		
		boolean m = true;
		
		String result="";
		if(isAdd){//添加
			// The new ID comes from getMaxID with c formatted as yyyyMMdd. c holds the time it was
			// last reset, not the date picked in the dialog.
			mod.set_ID(incDao.getMaxID(new SimpleDateFormat("yyyyMMdd").format(c.getTime())));
			mod.set_glID("");
			result =incDao.Fun_ADD(mod,txtSZType.getText().toString());
		}else{// 修改
			mod.set_ID(incomeID);
			mod.set_glID(glID);
			// Passes the account and amount from load time along with the new values. The DAO can
			// then see what the row held before this edit.
			result =incDao.Fun_Update(mod,txtSZType.getText().toString(),cunfangaccount,cunfangmoney);
		}
		
		if(!result.equals("OK")){
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			m = false;
		}
		
		return m;
	}
	
	/**
	 * Resets the form to a new entry after "save and continue" and rebinds the grid with default
	 * labels.
	 */
	private void clearControl(){
		// The cleared form is a new entry, also after an edit, so delete is hidden as in add mode.
		isAdd = true;
		btnAdd.setVisibility(View.GONE);
		os = null;
		incImg.setImageBitmap(null);
		incImg.setBackgroundResource(R.drawable.xiangji_btn);
		
		txtMoney.setText("0.00");
		// Clears the calculator so the next amount does not continue the previous expression.
		calculateview_money.Clear();

		initDefaultAcc_szType();
		
		c = Calendar.getInstance();
		txtDate.setText(c.get(Calendar.YEAR) + "-"+String.format("%02d",c.get(Calendar.MONTH) + 1) + "-"+ 
				String.format("%02d",c.get(Calendar.DAY_OF_MONTH)));
		
		gridview_buttonText[0] ="商家";
		gridview_buttonText[1] ="项目";
		gridview_buttonText[2] ="成员";
		
		gridview_buttonID[0] = "";
		gridview_buttonID[1] = "";
		gridview_buttonID[2] = "";
		editRemark = "";
		BindGrid();
	}
	
	
	@Override
	public void calcbtnclike(String valueString) {
		// A "-" anywhere makes the first character drop. For example, "-12.5" shows "12.5", and
		// "-" alone shows "0.00".
		if(valueString.indexOf("-")>=0){
			if("".equals(valueString.substring(1))){
				txtMoney.setText("0.00");
			}else{
			txtMoney.setText( valueString.substring(1));
			}
		}else{
			txtMoney.setText(valueString);
		}
	}
	
	/***
	 * 日期事件 
	 ***/
	class DateDialogListener implements OnDateSetListener {
		@Override
		public void onDateSet(DatePicker dp, int year, int month,
				int dayOfMonth) {
			txtDate.setText(year + "-"+String.format("%02d",month + 1) + "-"+ 
					String.format("%02d",dayOfMonth));
		}
	}

	/**
	 * 按钮事件(商家，项目，成员，说说故事) *
	 ****/
	class ItemClickListener implements OnItemClickListener {
		/**
		 * Positions 0 to 2 set clickid and open the matching shared-layout wheel popup. Position 3
		 * opens a text dialog whose OK stores editRemark.
		 */
		public void onItemClick(AdapterView<?> parent,// The AdapterView where the click happened
				View view,// The view within the AdapterView that was clicked
				int position,// The position of the view in the adapter
				long id// The row id of the item that was clicked
		) {

			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			String title = String.valueOf(item.get("ItemText"));// 获取选中项的标题值
			
			if (position == 0) {
				LogHelper.i(String.valueOf(clickid));
				clickid=1001;
				pop_accountSJ.showAtLocation(pop_accountSJ_layout, Gravity.BOTTOM, 0, 0);
				// Applies the wheel's current item at once, so opening the popup counts as
				// choosing the shown entry even without scrolling.
				setSJText(wheelviewSJ.getCurrentItem());
			} else if (position == 1) {
				clickid=1002;
				pop_accountXM.showAtLocation(pop_accountXM_layout, Gravity.BOTTOM, 0, 0);
				
				setXMText(wheelviewXM.getCurrentItem());
			} else if (position == 2) {
				clickid=1003;
				pop_accountCY.showAtLocation(pop_accountCY_layout, Gravity.BOTTOM, 0, 0); 
				
				setCYText(wheelviewCY.getCurrentItem());
			}else if (position == 3) {
				final EditText inputServer = new EditText(IncomeAdd_ZC1Activity.this);
				inputServer.setFocusable(true);
				AlertDialog.Builder builder = new AlertDialog.Builder(IncomeAdd_ZC1Activity.this);
				builder.setTitle("说说故事").setView(inputServer)
						.setNegativeButton("取消", null);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								LogHelper.i(String.valueOf(which));
								editRemark = inputServer.getText().toString();
							}
						});
				
				builder.show();
				
				// Runs after show() has returned and fills the same EditText, so the dialog opens
				// with the earlier remark.
				if(!"".equals(editRemark)){
					inputServer.setText(editRemark);
				}
			}
		}
	}
	
	/*** 收支类别事件  */
	class SZItemClickListener implements OnItemClickListener {
		public void onItemClick(AdapterView<?> parent,// The AdapterView where the click happened
				View view,// The view within the AdapterView that was clicked
				int position,// The position of the view in the adapter
				long id// The row id of the item that was clicked
		) {
			// The item is the SZtypeInfo from the grid adapter. An empty typeID marks the "更多"
			// entry.
			SZtypeInfo mod = (SZtypeInfo) parent.getItemAtPosition(position);
			if("".equals(mod.gettypeID())){//更多
				pop_szType.showAtLocation(pop_szType_layout, Gravity.BOTTOM, 0, 0);
				setszTypeText(wheelviewSZF.getCurrentItem(),wheelviewSZS.getCurrentItem());
			}else{
				txtSZType.setTag(mod.gettypeID());
				txtSZType.setText(mod.gettypeName());
				
				
				// Picking a shortcut also moves the popup wheels, using the same parent and child
				// lookup as init, so the wheels match the text.
				if(mod.gettypeID().length()!=3){
					int index = ((WheelView_szType_Adapter) wheelviewSZF.getViewAdapter())
							.getItemIndex(mod.gettypeID().substring(0, mod.gettypeID().length()-2));
					for(int sindex=0;sindex<szTypes.get(index).size();sindex++){
						if(szTypes.get(index).get(sindex).gettypeID().equals(mod.gettypeID())){
							secondTypeIndex=sindex;
							break;
						}
					}
					LogHelper.i(mod.gettypeName()+">  F:"+index+" S:"+secondTypeIndex);
					wheelviewSZF.setCurrentItem(index);
					if(secondTypeIndex!=0){
						wheelviewSZS.setCurrentItem(secondTypeIndex);
					}
					secondTypeIndex=0;
				}else{
					int index =	((WheelView_szType_Adapter) wheelviewSZF.getViewAdapter())
							.getItemIndex(mod.gettypeID());
					wheelviewSZF.setCurrentItem(index);
				}
			}
		}
	}
	
	 /***
     * 根据选中的一级类别设置二级类别的选项
     * @param city 二级类别的WheelView
     * @param index 一级类别的位置
     */
    private void updateSZtypeS(WheelView city,int index) {
    	
    	// Swaps the second wheel's adapter to the children of first-level item index. It then
    	// selects secondTypeIndex, writes the type text and resets the pending index to 0.
    	city.setViewAdapter(new WheelView_szTypeS_Adapter(this, szTypes.get(index)));
        city.setCurrentItem(secondTypeIndex);
        setszTypeText(index,secondTypeIndex);
        secondTypeIndex=0;
    }
	
	/** 设置商家、成员、项目的选中值 **/
	private void setSJText(int pi){
		gridview_buttonText[0] = ((WheelView_Left_Adapter)wheelviewSJ.getViewAdapter()).getItemText(pi).toString();
		gridview_buttonID[0] = ((WheelView_Left_Adapter)wheelviewSJ.getViewAdapter()).getItemID(pi).toString();
		BindGrid();
	}
	private void setCYText(int pi){
		LogHelper.i("setCYText");
		gridview_buttonText[2] = ((WheelView_Left_Adapter)wheelviewCY.getViewAdapter()).getItemText(pi).toString();
		gridview_buttonID[2] = ((WheelView_Left_Adapter)wheelviewCY.getViewAdapter()).getItemID(pi).toString();
		BindGrid();
	}
	private void setXMText(int pi){
		LogHelper.i("setXMText");
		gridview_buttonText[1] = ((WheelView_Project_Adapter)wheelviewXM.getViewAdapter()).getItemText(pi).toString();
		gridview_buttonID[1] = ((WheelView_Project_Adapter)wheelviewXM.getViewAdapter()).getItemID(pi).toString();
		BindGrid();
	}
	
	private void setAccText(int pi){
		txtAcc.setTag(((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemID(pi));
		txtAcc.setText(((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemText(pi));
	}
	
	/**
	 * A first-level item with no children is itself the chosen type. Otherwise child ci of item pi
	 * is used, and ci must be within that child list.
	 */
	private void setszTypeText(int pi,int ci){
		
		if(szTypes.get(pi).size()<=0){
			txtSZType.setTag(((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemID(pi));
			txtSZType.setText(((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemText(pi));
		}else{
			SZtypeInfo mod = szTypes.get(pi).get(ci);
			txtSZType.setTag(mod.gettypeID());
			txtSZType.setText(mod.gettypeName());
		}
	}
	
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		scrolling = false;
		// The four shared-layout wheels report wheelviewBZ, so clickid picks which slot to update.
		// The type wheels are told apart by the ids country and city.
		switch (wheel.getId()) {
		case R.id.wheelviewBZ:
			if(clickid==1003){//成员
				setCYText(wheelviewCY.getCurrentItem());
			}else if(clickid == 1001){
				setSJText(wheelviewSJ.getCurrentItem());
			}else if(clickid == 1002){//项目
				setXMText(wheelviewXM.getCurrentItem());
			}else if(clickid == R.id.txtAccZC){//账户
				setAccText(wheelviewAcc.getCurrentItem());
			}
			break;
		case R.id.country:
			LogHelper.i("WheelView-onScrollingFinished");
			// When the first wheel stops, the child list is rebuilt and its selection written.
			updateSZtypeS(wheelviewSZS,wheelviewSZF.getCurrentItem());
			break;
		case R.id.city:
			setszTypeText(wheelviewSZF.getCurrentItem(),wheelviewSZS.getCurrentItem());
			break;
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Changes during a drag are ignored here and handled once in onScrollingFinished.
		// Programmatic setCurrentItem calls arrive here while scrolling is false.
		if (!scrolling) {
			switch (wheel.getId()) {
			case R.id.wheelviewBZ:
				if(clickid==1003){//成员
					setCYText(newValue);
				}else if(clickid == 1001){
					setSJText(newValue);
				}else if(clickid == 1002){//项目
					setXMText(newValue);
				}else if(clickid == R.id.txtAccZC){//账户
					setAccText(newValue);
				}
				break;
			case R.id.country:
				LogHelper.i("WheelView-onChanged");
				updateSZtypeS(wheelviewSZS,newValue);
				break;
			case R.id.city:
				setszTypeText(wheelviewSZF.getCurrentItem(),newValue);
				break;
			}
		}
	}
	
	/**
	 * Message 0 shows the calculator popup. It is posted after onCreate and 10 ms after a
	 * successful "save and continue".
	 */
	private Handler popupHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					pop_calc.showAtLocation(pop_calc_layout, Gravity.BOTTOM, 0, 0);break;
				default:
					break;
			}
		}
	};
	
}
