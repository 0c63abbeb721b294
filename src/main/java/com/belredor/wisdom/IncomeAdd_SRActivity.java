/*
 * Activity that adds or edits one income record: the amount comes from a calculator popup, the
 * category from a quick-pick grid or two linked wheels, plus account, date, optional payer,
 * project, member, remark and photo. onCreate creates the DAOs, views and popups, wires listeners,
 * and fills the wheel adapters and szTypes from the DAOs. It then draws the two grids, and init
 * either loads the record named by the "incomeID" extra or applies the default account and
 * category. The current choices live in shared state: the ID and name on the tag and text of
 * txtSZType and txtAcc, the gridview_button arrays, editRemark and os. Saving first fetches a sync
 * string on a worker thread, then handler validates and writes through IncomeDao on the main
 * thread.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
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
import android.view.ViewGroup;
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

/**
 * The activity itself is the click listener for every view and popup button, the listener for all
 * six wheels and the calculator's callback. So onClick, onChanged and onScrollingFinished dispatch
 * on view IDs and on clickid.
 */
public class IncomeAdd_SRActivity extends Activity implements OnClickListener,OnWheelChangedListener, OnWheelScrollListener,CalcBtnClickListener {
	private DataZDDao dataDao=null;
	private ProjectDao prodao=null;
	private AccountDao accDao=null;
	private SZtypeDao szDao=null;
	private IncomeDao incDao=null;
	private GridView gridview_button=null;
	private GridView gridview_sztype=null;
	/**
	 * Labels of the four-cell grid, indexed 0 payer, 1 project, 2 member, 3 remark. Slots 0 to 2
	 * are overwritten with the chosen item's name and restored by clearControl.
	 */
	private String[] gridview_buttonText=new String[]{"付款方","项目","成员","说说故事"};
	/**
	 * Parallel to gridview_buttonText: holds the IDs picked for payer, project and member, which
	 * AddorEditData copies into the record; an empty string means nothing was chosen. Slot 3 stays
	 * empty because the remark lives in editRemark.
	 */
	private String[] gridview_buttonID=new String[]{"","","",""};
	private Button btnAdd,btnSaveAdd;
	private ImageButton incImg;
	private TextView txtMoney,txtSZType,txtAcc,txtDate;
	private WheelView wheelviewSJ,wheelviewCY,wheelviewXM,wheelviewAcc;//上缴，成员，项目，账户
	private WheelView wheelviewSZF,wheelviewSZS;//收支类别
	private PopupWindow pop_accountSJ,pop_accountCY,pop_accountXM,pop_accountAcc,pop_szType,pop_calc,pop_camera;
	private View pop_accountSJ_layout,pop_accountCY_layout,pop_accountXM_layout,pop_accountAcc_layout,pop_szType_layout,pop_calc_layout,pop_camera_layout;
	private CalculateView calculateview_money;
	 /**
	  * True between onScrollingStarted and onScrollingFinished. onChanged ignores intermediate
	  * wheel positions while it is set, and the final position is applied when scrolling ends.
	  */
	 private boolean scrolling = false;
	 /**
	  * Captured when the form is built or reset, or when the date dialog opens. In add mode its
	  * day, formatted as yyyyMMdd, is passed to incDao.getMaxID; the date picked in the dialog
	  * only changes txtDate.
	  */
	 private Calendar c = null;
	 /**
	  * One list of second-level categories per first-level category, in the same order as the
	  * items of wheelviewSZF, so a position on that wheel also indexes this list. An empty inner
	  * list means that first-level category has no children.
	  */
	 List<List<SZtypeInfo>> szTypes = new ArrayList<List<SZtypeInfo>>();
	 /**
	  * Records which selector popup is open: 1001, 1002 and 1003 for the payer, project and member
	  * wheels, and R.id.txtAccZC for the account wheel. The four wheels share the view ID
	  * wheelviewBZ, so the wheel callbacks read this value to know which selection to update.
	  */
	 private int clickid=-1;
	 private String editRemark="";//备注
	 /**
	  * Filled by ClientHelper.getDate just before a save or delete; it is stored on the record
	  * through setAlertString and passed to incDao.Delete.
	  */
	 private String alertString="";//同步
	 /**
	  * Compressed JPEG bytes of the attached picture, or null when there is none. Whether it is
	  * null decides if the delete-photo option appears and if set_img is called on save.
	  */
	 private byte[] os=null;//图片
	 /**
	  * Keeps its previous value when a search loop finds no matching child.
	  */
	 private int secondTypeIndex=0;//次级类别index
	 private Boolean isAdd=true;//新增为true,编辑为false
	 /**
	  * Account ID and amount of the record as loaded in edit mode; both are passed to Fun_Update
	  * alongside the edited values.
	  */
	 private String cunfangaccount="";
	 private Double cunfangmoney=0d;
	 private String glID="";//关联ID
	 private String incomeID="";//流水ID
     /**
      * 获取图片
      */
	 private static final int REQUEST_CODE_PICK_IMAGE = 1001;//相册
	 /**
	  * These request codes tell camera and gallery results apart in onActivityResult.
	  */
	 private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1002;//照相机
	/*
	 * 创建Activity，获取Activity参数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order of the calls below matters. getByID creates the DAOs, views and popups before
		// setEvent attaches listeners to them. Bind fills the wheel adapters and szTypes before
		// BindGridSZ and init look items up in them.
		setContentView(R.layout.activity_income_sr);
		//初始化ID
		getByID();
		//设置点击
		setEvent();
		//绑定数据
		Bind();
		BindGrid();
		BindGridSZ();
		init();
		// A PopupWindow needs the activity window's token, which does not exist yet during
		// onCreate. The calculator is therefore posted through popupHandler with a 200 ms delay
		// instead of being shown here.
		popupHandler.sendEmptyMessageDelayed(0, 200);
	}
	/**
	 * A missing "isAdd" extra reads as false from the Bundle, which selects edit mode.
	 */
	private void init(){
		LogHelper.i("init function");
		Bundle bundle = this.getIntent().getExtras(); 
		isAdd=bundle.getBoolean("isAdd");
		if (!isAdd){//编辑,获取流水ID
			incomeID=bundle.getString("incomeID");
			LogHelper.i("befor select:"+incomeID);
			// sqlEscapeString quotes the record ID as an SQL literal inside the condition passed
			// to GetRow.
			incomeInfo model=incDao.GetRow("and ID="+DatabaseUtils.sqlEscapeString(incomeID));
			glID=model.getGlID();
			// "#.00" always prints two decimals and drops a zero integer part: 12.5 shows as
			// "12.50" and 0.5 as ".50". Double.parseDouble in AddorEditData still reads ".50" back
			// as 0.5.
			DecimalFormat formatter = new DecimalFormat("#.00");
			txtMoney.setText(formatter.format(model.getIncomemoney()));
			cunfangmoney=model.getIncomemoney();
			txtSZType.setTag(model.getTypeID());
			txtSZType.setText(model.getTypename());
			// Category IDs encode the hierarchy: first-level IDs have three characters, and a
			// child ID is its parent's ID plus two more. So "20105" maps to parent "201" by
			// dropping the last two characters, and the parent's wheel index then selects the list
			// in szTypes to search.
			if (model.getTypeID().length()!=3){//二级
				int index=((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemIndex(model.getTypeID().substring(0, model.getTypeID().length()-2));
				for (int sindex=0;sindex<szTypes.get(index).size();sindex++)
		        {
					if (szTypes.get(index).get(sindex).gettypeID().equals(model.getTypeID())){
		    			secondTypeIndex=sindex;
		    			break;
		    		}
		        }
				// The first wheel is positioned before the second. If it reports a change,
				// onChanged rebuilds the second wheel at item 0 through updateSZtypeS, which would
				// undo a second-wheel position set earlier. Index 0 is left to that reset.
				wheelviewSZF.setCurrentItem(index);
	            if (secondTypeIndex!=0)wheelviewSZS.setCurrentItem(secondTypeIndex);
			}else{//一级
				int index=((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemIndex(model.getTypeID());
				 wheelviewSZF.setCurrentItem(index);	 
			}
			txtAcc.setTag(model.getAccount());
			txtAcc.setText(model.getAccountname());
			cunfangaccount=model.getAccount();
			// getItemIndex maps the stored account ID back to a wheel position, so reopening the
			// account popup starts at the saved account.
			wheelviewAcc.setCurrentItem( ((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemIndex(model.getAccount()));
			txtDate.setText(model.getIncomedate());
			// Payer, project and member are optional: an empty ID keeps the default label and
			// leaves the wheel where it is.
			if (!"".equals(model.getFukuanfang())){
				gridview_buttonID[0]=model.getFukuanfang();
				gridview_buttonText[0]=model.getFkfname();
				wheelviewSJ.setCurrentItem( ((WheelView_Left_Adapter)wheelviewSJ.getViewAdapter()).getItemIndex(model.getFukuanfang()));
			}
			if (!"".equals(model.getXmid())){
				gridview_buttonID[1]=model.getXmid();
				gridview_buttonText[1]=model.getProname();
				wheelviewXM.setCurrentItem( ((WheelView_Project_Adapter)wheelviewXM.getViewAdapter()).getItemIndex(model.getXmid()));
			}
			if (!"".equals(model.getChengyuan())){
				gridview_buttonID[2]=model.getChengyuan();
				 DataZDDao zdDao=new DataZDDao(this);
				 // The member's display name comes from a separate dictionary lookup on the same
				 // ZDID code that Bind uses to fill the member wheel.
				 gridview_buttonText[2]=zdDao.GetName_BD("name", " where mxID="+DatabaseUtils.sqlEscapeString(model.getChengyuan())+" and zdID='0014'");
				wheelviewCY.setCurrentItem( ((WheelView_Left_Adapter)wheelviewCY.getViewAdapter()).getItemIndex(model.getChengyuan()));
			}
			editRemark=model.getBeizhu();
			// os keeps the stored bytes, so saving an edit without touching the photo writes the
			// same picture back.
			if (model.getImg()!=null&&model.getImg().length>0){
				os=model.getImg();
				LogHelper.i("imglen:"+os.length);
				incImg.setBackground(new BitmapDrawable(BitmapFactory.decodeByteArray(model.getImg(), 0, model.getImg().length)));
			}
			// Redraws the grid so it shows the names just written into gridview_buttonText.
			BindGrid();
		}else{//新增
			// btnAdd opens the delete dialog, so it is hidden when there is no stored record.
			btnAdd.setVisibility(View.GONE);
			initDefaultAcc_szType();
		}
	}
	/**
	 * 初始化一级、二级分类，账户
	 */
	private void initDefaultAcc_szType(){
		//账户默认
		accountInfo model=accDao.GetDefaultAccount();
		// GetDefaultAccount may return null; in that case the account text, tag and wheel are left
		// as they were.
		if (model!=null){
			txtAcc.setTag(model.getAccID());
			txtAcc.setText(model.getAccNameString());
			wheelviewAcc.setCurrentItem( ((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemIndex(model.getAccID()));
		}
		
		//分类默认一级还是二级？
		SZtypeInfo szmodel=szDao.getDefault("2");
		// The default is requested for type group "2", the same prefix used for income category
		// queries in Bind and BindGridSZ. Placing it on the two wheels follows the same parent and
		// child rule as in init.
		if (szmodel!=null){
			txtSZType.setTag(szmodel.gettypeID());
			txtSZType.setText(szmodel.gettypeName());
			if (szmodel.gettypeID().length()!=3){//二级
				int index=((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemIndex(szmodel.gettypeID().substring(0, szmodel.gettypeID().length()-2));
				for (int sindex=0;sindex<szTypes.get(index).size();sindex++)
		        {
					if (szTypes.get(index).get(sindex).gettypeID().equals(szmodel.gettypeID())){
		    			secondTypeIndex=sindex;
		    			break;
		    		}
		        }
				wheelviewSZF.setCurrentItem(index);
	            if (secondTypeIndex!=0)wheelviewSZS.setCurrentItem(secondTypeIndex);
			}else{//一级
				int index=((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemIndex(szmodel.gettypeID());
				 wheelviewSZF.setCurrentItem(index);	 
			}
		}	
	}
	/**
	 * 绑定收支分类
	 */
	private void BindGridSZ(){
		// The quick-pick grid shows categories starting with "2" whose typesx is at least 2,
		// followed by a synthetic "more" item with an empty typeID. SZItemClickListener treats
		// that empty ID as the signal to open the full two-wheel picker.
		List<SZtypeInfo> lstsztypeF=szDao.getDataImg("and typeID like '2%' and typesx>=2");
		SZtypeInfo more=new SZtypeInfo("更多","","amore");
		lstsztypeF.add(more);
		GridAdapter gAdapter=new GridAdapter(this,lstsztypeF,getBaseContext());
		gridview_sztype.setAdapter(gAdapter);
		//获取总高度，给gridview赋值
		int col=5;
		// The grid gets a fixed height equal to the sum of one measured item per row of five. With
		// 12 items, i takes the values 0, 5 and 10, so three row heights are added.
		int totalHeight=  0;  
        for (int i = 0; i <gAdapter.getCount(); i +=col) {  
            View listItem = gAdapter.getView(i, null, gridview_sztype);  
            listItem.measure(0, 0);  
            totalHeight += listItem.getMeasuredHeight();  
        }  
        
        // The cast to MarginLayoutParams assumes the parent layout supplies that type. The margins
        // are in pixels.
        ViewGroup.LayoutParams params = gridview_sztype.getLayoutParams();  
        params.height=totalHeight;
        ((MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        gridview_sztype.setLayoutParams(params); 
        
         // 为GridView设置监听器  
		gridview_sztype.setOnItemClickListener(new SZItemClickListener());
	}
	/**
	 * Applies a tapped quick-pick category to txtSZType and moves both category wheels to match,
	 * using the same parent and child lookup as init. The "more" item instead opens the full
	 * picker.
	 */
	class SZItemClickListener implements OnItemClickListener
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SZtypeInfo mod=(SZtypeInfo)parent.getItemAtPosition(position);
			 if ("".equals(mod.gettypeID())){//如果是更多
				 pop_szType.showAtLocation(pop_szType_layout, Gravity.BOTTOM, 0, 0);
				 // After the picker opens, the label is set from the wheels' current positions, so
				 // label and wheels agree even if the user confirms without scrolling.
				 setszTypeText(wheelviewSZF.getCurrentItem(),wheelviewSZS.getCurrentItem());
			 }else{
				 txtSZType.setTag(mod.gettypeID());
				 txtSZType.setText(mod.gettypeName());
				 if (mod.gettypeID().length()!=3){//二级
					int index=((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemIndex(mod.gettypeID().substring(0, mod.gettypeID().length()-2));
					
					for (int sindex=0;sindex<szTypes.get(index).size();sindex++)
			        {
						if (szTypes.get(index).get(sindex).gettypeID().equals(mod.gettypeID())){
			    			secondTypeIndex=sindex;
			    			break;
			    		}
			        }
					LogHelper.i(mod.gettypeName()+">  F:"+index+" S:"+secondTypeIndex);
					wheelviewSZF.setCurrentItem(index);
		            if (secondTypeIndex!=0)wheelviewSZS.setCurrentItem(secondTypeIndex);
				}else{//一级
					int index=((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemIndex(mod.gettypeID());
					 wheelviewSZF.setCurrentItem(index);	 
				}
			 }
		}
	}
	/**
	 * 绑定付款方/成员/项目/说说故事
	 */
	private void BindGrid(){
		//图片
		String[] imagetxts=getResources().getStringArray(R.array.gridbtnimagesr); 
		// Labels are read from the shared array, so callers update gridview_buttonText first and
		// then call BindGrid. The image array must not have more entries than this array's four,
		// or the loop indexes past its end.
		String[] textStrings=gridview_buttonText;
		//生成动态数组，添加数据
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();  
		for(int i=0; i<imagetxts.length; i++)  
		{  
		    HashMap<String, Object> map = new HashMap<String, Object>();  
		    // getIdentifier resolves each drawable name to a resource ID at runtime; a name with
		    // no matching drawable yields 0.
		    map.put("ItemImage",  getResources().getIdentifier(imagetxts[i], "drawable", "com.belredor.wisdom")); 
		    map.put("ItemText", textStrings[i]);  
		    lstImageItem.add(map);  
		}  
		SimpleAdapter saImageItems = new SimpleAdapter(this,  
		                                                lstImageItem,// 数据来源  
		                                                R.layout.grid_item_imgtext_back,//每一个grid item视图布局  
		                                                 
		                                                //动态数组与ImageItem对应的子项          
		                                                new String[] {"ItemImage","ItemText"},   
		                                                  
		                                                //grid item布局的id          
		                                                new int[] {R.id.ItemImage,R.id.ItemText});  
		 // 添加并且显示  
		gridview_button.setAdapter(saImageItems);     
		 // 为GridView设置监听器  
		gridview_button.setOnItemClickListener(new ItemClickListener());
	}
	/**
	 * A tapped position maps to the same slot in the label and ID arrays. Positions 0 to 2 open
	 * the matching wheel popup and record in clickid which one is open; position 3 asks for a
	 * free-text remark.
	 */
	class ItemClickListener implements OnItemClickListener
	{

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String text=String.valueOf(((HashMap<String, Object>)parent.getItemAtPosition(position)).get("ItemText"));
			if (position==0){
				LogHelper.i(String.valueOf(clickid));
				clickid=1001;//付款方
            	pop_accountSJ.showAtLocation(pop_accountSJ_layout, Gravity.BOTTOM, 0, 0);
            	// Writing the current wheel item immediately means that just opening the popup
            	// already selects the item shown.
            	setSJText(wheelviewSJ.getCurrentItem());
			}else if (position==1){
				clickid=1002;//项目
            	pop_accountXM.showAtLocation(pop_accountXM_layout, Gravity.BOTTOM, 0, 0);
            	setXMText(wheelviewXM.getCurrentItem());
			}else if (position==2){
				clickid=1003;//成员
            	pop_accountCY.showAtLocation(pop_accountCY_layout, Gravity.BOTTOM, 0, 0);
            	setCYText(wheelviewCY.getCurrentItem());
			}else if (position==3){
				final EditText inputServer = new EditText(IncomeAdd_SRActivity.this);
				inputServer.setFocusable(true);
				Builder builder = new AlertDialog.Builder(IncomeAdd_SRActivity.this).setTitle("说说故事").setView(inputServer).setNegativeButton("取消", null);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				   LogHelper.i(String.valueOf(which));
				   editRemark=inputServer.getText().toString();
				  }
				 });
				builder.show();
				// The field is prefilled after show() from the stored remark. Confirming replaces
				// editRemark with the typed text, even if it is empty, while cancelling leaves it
				// unchanged.
				if (!"".equals(editRemark))inputServer.setText(editRemark);
			}
		}
		
	}
	/**
	 * 获取id
	 */
	private void getByID(){
		// The DAOs are created first because Bind, BindGridSZ and init query them.
		dataDao=new DataZDDao(this);
		prodao=new ProjectDao(this);
		accDao=new AccountDao(this);
		szDao=new SZtypeDao(this);
		incDao=new IncomeDao(this);
		
		incImg=(ImageButton)this.findViewById(R.id.IncImgZC);
		txtMoney=(TextView)this.findViewById(R.id.txtMoneyZC);
		txtSZType=(TextView)this.findViewById(R.id.txtSZtypeZC);
		txtAcc=(TextView)this.findViewById(R.id.txtAccZC);
		txtDate=(TextView)this.findViewById(R.id.txtdateZC);
		btnSaveAdd=(Button)this.findViewById(R.id.btnSaveAddZC);
		btnAdd=(Button)this.findViewById(R.id.btnAddZC);
		
		gridview_button=(GridView)this.findViewById(R.id.gridView_button);
		gridview_sztype=(GridView)this.findViewById(R.id.gridView_sztype);
		
		initCalc();
		init_SJ_XM_CY();
		
		//当前日期
		c =Calendar.getInstance();
		// Calendar months count from zero, hence the +1, and %02d pads month and day to two
		// digits. This gives the yyyy-MM-dd text that is saved as the income date.
		txtDate.setText(c.get(Calendar.YEAR)+"-"+String.format("%02d",(c.get(Calendar.MONTH) + 1))+"-"+String.format("%02d",c.get(Calendar.DAY_OF_MONTH)));
		// Runs on the main thread after the worker thread in onClick has fetched alertString.
		// 0x112 saves, then toasts, resets the form for a new entry and reopens the calculator;
		// 0x111 saves, then closes the activity. When AddorEditData returns false, only its toast
		// appears and the form stays as it is.
		handler = new Handler() { 
	         public void handleMessage(Message msg) {
	        	
	        	 if (AddorEditData()){
		            if (msg.what==0x111){
		            	finish();
		            } else if (msg.what==0x112){
		            	Toast.makeText(IncomeAdd_SRActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
		            	clearControl();
		            	popupHandler.sendEmptyMessageDelayed(0, 10);
		            }
	        	 }
	         } 
	      };  
	}
	private void initCalc(){
        //金额小键盘
		pop_calc_layout = getLayoutInflater().inflate(R.layout.pop_calculator,null);
        pop_calc = new PopupWindow(pop_calc_layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Each popup gets an empty background drawable together with setOutsideTouchable. Older
        // PopupWindow versions need a background before a touch outside dismisses the popup.
        pop_calc.setBackgroundDrawable(new BitmapDrawable());
        pop_calc.setOutsideTouchable(true);
        pop_calc.setAnimationStyle(android.R.style.Animation_Translucent);
        pop_calc.update();
        pop_calc_layout.findViewById(R.id.popbtnOK_calc).setOnClickListener(this);
        calculateview_money=(CalculateView)pop_calc_layout.findViewById(R.id.calculateview_money);
        calculateview_money.setCalcBtnClickListener(this);
        //分类弹出框
        pop_szType_layout = getLayoutInflater().inflate(R.layout.pop_account_type,null);
        pop_szType = new PopupWindow(pop_szType_layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        pop_szType.setBackgroundDrawable(new BitmapDrawable());
        pop_szType.setOutsideTouchable(true);
        pop_szType.setAnimationStyle(android.R.style.Animation_Translucent);
        pop_szType.update();
        pop_szType_layout.findViewById(R.id.popbtnOK).setOnClickListener(this);
        wheelviewSZF=(WheelView)pop_szType_layout.findViewById(R.id.country);
        wheelviewSZS=(WheelView)pop_szType_layout.findViewById(R.id.city);
        // The second-level category wheel shows five rows at a time.
        wheelviewSZS.setVisibleItems(5);
        //拍照 弹出框
        pop_camera_layout = getLayoutInflater().inflate(R.layout.pop_photo_menu,null);
        pop_camera = new PopupWindow(pop_camera_layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        pop_camera.setBackgroundDrawable(new BitmapDrawable());
        pop_camera.setOutsideTouchable(true);
        pop_camera.setAnimationStyle(android.R.style.Animation_Translucent);
        pop_camera.update();
        pop_camera_layout.findViewById(R.id.btnpop_deletePhoto).setOnClickListener(this);
        pop_camera_layout.findViewById(R.id.btnpop_camera).setOnClickListener(this);
        pop_camera_layout.findViewById(R.id.btnpop_album).setOnClickListener(this);
        
	}
	/**
	 * 初始化 上缴/ 项目/ 成员/ 账户
	 */
	private void init_SJ_XM_CY(){
		// All four selector popups inflate the same layout, so their OK buttons share popbtnOK_BZ
		// and their wheels share wheelviewBZ. onClick tells them apart by which popup is showing,
		// and the wheel callbacks by clickid.
		pop_accountSJ_layout = getLayoutInflater().inflate(R.layout.pop_account_bz,null);
        pop_accountSJ = new PopupWindow(pop_accountSJ_layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        pop_accountSJ.setBackgroundDrawable(new BitmapDrawable());
        pop_accountSJ.setOutsideTouchable(true);
        pop_accountSJ.setAnimationStyle(android.R.style.Animation_Translucent);
        pop_accountSJ.update();
        pop_accountSJ_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
        wheelviewSJ=(WheelView)pop_accountSJ_layout.findViewById(R.id.wheelviewBZ);
        
        pop_accountXM_layout = getLayoutInflater().inflate(R.layout.pop_account_bz,null);
        pop_accountXM = new PopupWindow(pop_accountXM_layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        pop_accountXM.setBackgroundDrawable(new BitmapDrawable());
        pop_accountXM.setOutsideTouchable(true);
        pop_accountXM.setAnimationStyle(android.R.style.Animation_Translucent);
        pop_accountXM.update();
        pop_accountXM_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
        wheelviewXM=(WheelView)pop_accountXM_layout.findViewById(R.id.wheelviewBZ);
        
        pop_accountCY_layout = getLayoutInflater().inflate(R.layout.pop_account_bz,null);
        pop_accountCY = new PopupWindow(pop_accountCY_layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        pop_accountCY.setBackgroundDrawable(new BitmapDrawable());
        pop_accountCY.setOutsideTouchable(true);
        pop_accountCY.setAnimationStyle(android.R.style.Animation_Translucent);
        pop_accountCY.update();
        pop_accountCY_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
        wheelviewCY=(WheelView)pop_accountCY_layout.findViewById(R.id.wheelviewBZ);
        
        pop_accountAcc_layout = getLayoutInflater().inflate(R.layout.pop_account_bz,null);
        pop_accountAcc = new PopupWindow(pop_accountAcc_layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        pop_accountAcc.setBackgroundDrawable(new BitmapDrawable());
        pop_accountAcc.setOutsideTouchable(true);
        pop_accountAcc.setAnimationStyle(android.R.style.Animation_Translucent);
        pop_accountAcc.update();
        pop_accountAcc_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
        wheelviewAcc=(WheelView)pop_accountAcc_layout.findViewById(R.id.wheelviewBZ);
	}
	/**
	 * 设置点击
	 */
	private void setEvent(){
		incImg.setOnClickListener(this);
		txtMoney.setOnClickListener(this);
		txtSZType.setOnClickListener(this);
		txtAcc.setOnClickListener(this);
		txtDate.setOnClickListener(this);
		btnSaveAdd.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		//萝卜轮子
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
	private void Bind(){
        //上缴
        List<DataSJZDMXInfo> lst=dataDao.getData("where ZDID='0015'");
        // The SJ wheel lists data-dictionary rows with ZDID '0015', and the member wheel below
        // lists those with '0014'.
        wheelviewSJ.setViewAdapter(new WheelView_Left_Adapter(this,lst));
        //成员
        List<DataSJZDMXInfo> lst1=dataDao.getData("where ZDID='0014'");
        wheelviewCY.setViewAdapter(new WheelView_Left_Adapter(this,lst1));
        //项目
        List<projectInfo> lst2=prodao.getData();
        wheelviewXM.setViewAdapter(new WheelView_Project_Adapter(this,lst2));
        //账户
        List<accountInfo> lstAcc=accDao.getData();
        wheelviewAcc.setViewAdapter(new WheelView_Acc_Adapter(this,lstAcc));
        //分类
        szTypes.clear();//清空分类
        // szTypes was cleared above so its indexes stay aligned with the new first-level adapter
        // if Bind runs again. First-level income categories are the three-character IDs starting
        // with "2". For each one, the children are the longer IDs that begin with the parent's ID,
        // passed as an escaped LIKE pattern.
        List<SZtypeInfo> lstsztypeF=szDao.getData("and typeID like '2%' and length(typeID)=3");
        wheelviewSZF.setViewAdapter(new WheelView_szType_Adapter(this,lstsztypeF));
        for (SZtypeInfo sZtypeInfo : lstsztypeF) {
			List<SZtypeInfo> mod=szDao.getData("and typeID like "+DatabaseUtils.sqlEscapeString(sZtypeInfo.gettypeID()+"%")+" and length(typeID)>3");
			szTypes.add(mod);
		}
        // The second wheel starts with the children of the first category, so at least one
        // first-level category must exist or get(0) throws.
        wheelviewSZS.setViewAdapter(new WheelView_szTypeS_Adapter(this,szTypes.get(0)));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.IncImgZC://图片
			// The delete-photo option is offered only when a picture is attached.
			if (os==null)pop_camera_layout.findViewById(R.id.btnpop_deletePhoto).setVisibility(View.GONE);
			else pop_camera_layout.findViewById(R.id.btnpop_deletePhoto).setVisibility(View.VISIBLE);
			pop_camera.showAtLocation(pop_camera_layout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.txtMoneyZC://金额
			pop_calc.showAtLocation(pop_calc_layout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.txtSZtypeZC://分类
			pop_szType.showAtLocation(pop_szType_layout, Gravity.BOTTOM, 0, 0);
			setszTypeText(wheelviewSZF.getCurrentItem(),wheelviewSZS.getCurrentItem());
			break;
		case R.id.txtAccZC://账户
			clickid=R.id.txtAccZC;
			pop_accountAcc.showAtLocation(pop_accountAcc_layout, Gravity.BOTTOM, 0, 0);
			// The account is read back from the wheel only when the adapter has items, so an empty
			// account list leaves txtAcc unchanged.
			if (wheelviewAcc.getViewAdapter().getItemsCount()>0)
			{setAccText(wheelviewAcc.getCurrentItem());}
			break;
		case R.id.btnSaveAddZC:
			// getDate runs on a worker thread, and 0x112 hands control to handler so the save
			// itself runs on the main thread. A ParseException is only printed, and the save
			// proceeds with whatever alertString held before.
			new Thread(){
				public void run(){
					try {
						alertString = ClientHelper.getDate((AppConstants) getApplication());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Message m = new Message();
					m.what = 0x112;
					handler.sendMessage(m);
				}
			}.start();
			break;
		case R.id.btnAddZC:
            // After confirmation, alertString is fetched on the main thread and the record is
            // deleted by incomeID. The parent activity then receives result code 200 and is
            // finished.
            Dialog dialog = DialogTool.createYesNoDialog(IncomeAdd_SRActivity.this, 
		            new DialogInterface.OnClickListener() {		                
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                	try {
								alertString = ClientHelper.getDate((AppConstants) getApplication());
							} catch (ParseException e) {
								e.printStackTrace();
							}
		                	incDao.Delete(incomeID,alertString);
			        		getParent().setResult(200);
							getParent().finish();	                	
		                }
		            }
		            );
		        dialog.show();
			break;
		case R.id.txtdateZC://点击日期
			// The picker opens on the current day, not the date in txtDate, and c is reset to now.
			c = Calendar.getInstance();
			new DatePickerDialog(IncomeAdd_SRActivity.this,new DateDialogListener(),c.get(Calendar.YEAR),c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.popbtnOK_BZ://上缴/成员/项目/账户
			// All four selector popups share this OK button ID, so whichever is showing gets
			// dismissed. No other step is needed because the wheel callbacks have already stored
			// the selection.
			if(pop_accountCY!=null&&pop_accountCY.isShowing()){
            	pop_accountCY.dismiss();
            }
			if(pop_accountSJ!=null&&pop_accountSJ.isShowing()){
            	pop_accountSJ.dismiss();
            }
			if(pop_accountXM!=null&&pop_accountXM.isShowing()){
            	pop_accountXM.dismiss();
            }
			if(pop_accountAcc!=null&&pop_accountAcc.isShowing()){
            	pop_accountAcc.dismiss();
            }
			break;
		case R.id.popbtnOK://分类
			pop_szType.dismiss();
			break;
		case R.id.popbtnOK_calc://金额
			pop_calc.dismiss();
			break;
		case R.id.btnpop_deletePhoto://删除图片
			// With os null, the next save does not call set_img, and the button shows the camera
			// background again.
			os=null;
			incImg.setImageBitmap(null);
			incImg.setBackgroundResource(R.drawable.xiangji_btn);
			pop_camera.dismiss();
			break;
		case R.id.btnpop_camera://拍照
			pop_camera.dismiss();
			// Camera capture requires mounted external storage; otherwise a toast asks the user to
			// insert an SD card.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){			      
				Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		        startActivityForResult(getImageByCamera,REQUEST_CODE_CAPTURE_CAMEIA);
			}else Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
			break;
		case R.id.btnpop_album://相册
			pop_camera.dismiss();
			Intent intentpic = new Intent(Intent.ACTION_GET_CONTENT);
			intentpic.setType("image/*");
			startActivityForResult(intentpic, REQUEST_CODE_PICK_IMAGE);
			break;
		default:
			break;
		}
	}
	
	 @Override
	  protected void onActivityResult(int requestCode, int resultCode,Intent data) {
			// Cancelled results and results without an Intent are ignored.
			if (resultCode != RESULT_CANCELED) {
				if (data==null)return;
				if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
					Uri uri = data.getData();
					// With no URI, the camera's bitmap is taken from the "data" extra. It is
					// scaled down by the factor Thumbnail.reckonThumbnail computes for a 300 by
					// 300 target, compressed as JPEG at quality 50 into os, and shown on the
					// button. A camera result that carries a URI is not read by this branch.
					if (uri==null){//use bundle to get data
						 Bitmap bitmap = (Bitmap) data.getExtras().get("data");
						 int scale=Thumbnail.reckonThumbnail(bitmap.getWidth(), bitmap.getHeight(), 300, 300);
						 bitmap=Thumbnail.PicZoom(bitmap, bitmap.getWidth()/scale, bitmap.getHeight()/scale);
						 ByteArrayOutputStream outs = new ByteArrayOutputStream();
						 // 把bitmap以50%质量压缩 到 output对应的ByteArrayOutputStream中 
						 bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outs);  
						 // 转换为byte数组 
						 os= outs.toByteArray();  
						 incImg.setBackground(new BitmapDrawable(bitmap));
					}
				}else if (requestCode == REQUEST_CODE_PICK_IMAGE){
					try {
						Uri uri = data.getData();
						ContentResolver resolver = getContentResolver();
						// A gallery image is loaded through the content resolver and reduced,
						// compressed and shown the same way. An IOException is only logged and
						// leaves os unchanged.
						Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, uri);
						
						int scale=Thumbnail.reckonThumbnail(bm.getWidth(), bm.getHeight(), 300, 300);
						bm=Thumbnail.PicZoom(bm, bm.getWidth()/scale, bm.getHeight()/scale);
						ByteArrayOutputStream outs = new ByteArrayOutputStream();
						// 把bitmap以50%质量压缩 到 output对应的ByteArrayOutputStream中 
						bm.compress(Bitmap.CompressFormat.JPEG, 50, outs);  
						// 转换为byte数组 
						os= outs.toByteArray();
						incImg.setBackground(new BitmapDrawable(bm));
					} catch (IOException e) {
						LogHelper.i(e.toString());
						
					}
				}
		}
	  }
	
	/**
	 * At most one problem is reported per call: the category text is checked before the account
	 * text, each against the literal "无".
	 */
	private Boolean validateData(){
		Boolean b = true;
		if ("无".equals(txtSZType.getText().toString().trim())) {
			Toast.makeText(this, "类别不允许为空", Toast.LENGTH_LONG).show();
			b = false;
		}else if ("无".equals(txtAcc.getText().toString().trim())) {
			Toast.makeText(this, "账户不允许为空", Toast.LENGTH_LONG).show();
			b = false;
		} 
		return b;
	}
	/**
	 * 保存或者编辑 收入数据
	 */
	private boolean AddorEditData(){
		// On failed validation the handler neither finishes nor resets the form.
		if (!validateData())return false;
    	Model_Income mod=new Model_Income();
    	mod.set_expensemoney(0d);
    	// The amount text comes from the calculator, from "0.00" after a reset, or from the "#.00"
    	// format in init, and is parsed as a double.
    	mod.set_incomemoney(Double.parseDouble(txtMoney.getText().toString()));
      	mod.set_typeID(txtSZType.getTag().toString());
      	mod.set_account(txtAcc.getTag().toString());
      	// The accounttype and bizhongoneID columns of the account whose ID sits in txtAcc's tag
      	// are copied onto the record. beizhuone then receives the mrz of the dictionary row whose
      	// mxID equals that bizhongoneID.
      	mod.set_accounttypeID(accDao.GetScalarString("accounttype", "where accountid="+DatabaseUtils.sqlEscapeString(txtAcc.getTag().toString())));
      	mod.set_ywlx(dataDao.GetScalarString("mxID", "where name='收入' and zdID='0004'"));
    	mod.set_handler(ProjectBean.Userid);
    	mod.set_bz(accDao.GetScalarString("bizhongoneID", "where accountid="+DatabaseUtils.sqlEscapeString(txtAcc.getTag().toString())));
    	mod.set_beizhuone(dataDao.GetScalarString("mrz", "where mxID="+DatabaseUtils.sqlEscapeString(String.valueOf(mod.get_bz()))));
    	
    	mod.set_incomedate(txtDate.getText().toString());
    	mod.set_fukuanfang(gridview_buttonID[0]);
    	mod.set_xmid(gridview_buttonID[1]);
    	mod.set_chengyuan(gridview_buttonID[2]);
    	mod.set_beizhu(editRemark);
    	mod.setAlertString(alertString);//同步
    	if (os!=null)mod.set_img(os);
    	String result;
    	// New records get an ID from incDao.getMaxID keyed on c's day as yyyyMMdd, plus an empty
    	// glID. Edits keep incomeID and the glID loaded in init, and also pass the account and
    	// amount as originally loaded.
    	if (isAdd){//新增
    		mod.set_ID(incDao.getMaxID(new SimpleDateFormat("yyyyMMdd").format(c.getTime())));
    		mod.set_glID("");
    		result = incDao. Fun_ADD(mod,txtSZType.getText().toString());
    	}else{//编辑
    		
    		mod.set_ID(incomeID);
    		mod.set_glID(glID);
    		result = incDao. Fun_Update(mod,txtSZType.getText().toString(),cunfangaccount,cunfangmoney);
    	}
    	// The DAO signals success with "OK". Any other string is shown to the user as the error,
    	// and false keeps the handler from finishing or clearing the form.
    	if (result.equals("OK")){
    		return true;
    	}else {
    		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    		return false;
    	}
	}
	/**
	 * Resets the form for another entry in add mode, also after an edit, including the default
	 * account and category. Delete is hidden as in add mode.
	 */
	private void clearControl(){
		isAdd=true;
		btnAdd.setVisibility(View.GONE);
		os=null;
		incImg.setImageBitmap(null);
		incImg.setBackgroundResource(R.drawable.xiangji_btn);
		txtMoney.setText("0.00");
		// Both the displayed amount and the calculator's own state are reset.
		calculateview_money.Clear();
		initDefaultAcc_szType();
		c =Calendar.getInstance();
		txtDate.setText(c.get(Calendar.YEAR)+"-"+String.format("%02d",(c.get(Calendar.MONTH) + 1))+"-"+String.format("%02d",c.get(Calendar.DAY_OF_MONTH)));
		gridview_buttonText[0]="付款方";
		gridview_buttonText[1]="项目";
		gridview_buttonText[2]="成员";
		gridview_buttonID[0]="";
		gridview_buttonID[1]="";
		gridview_buttonID[2]="";
		editRemark="";
		BindGrid();
	}
	  /**
	   * 接口的方法
	   * @param valueString
	   */
	  @Override
	public void calcbtnclike(String valueString) {
		
		// Drops the first character when the value contains a minus: "-12" shows as "12", and a
		// lone "-" leaves an empty string, which shows as "0.00".
		if (valueString.indexOf("-")>=0){
			if ("".equals(valueString.substring(1))) txtMoney.setText("0.00");
    		else txtMoney.setText(valueString.substring(1));
		}else txtMoney.setText(valueString);
		
	}
	/**
	 * Copies the name and ID of wheel item pi into slot 0 of both grid arrays and redraws the
	 * grid. setCYText and setXMText do the same for slots 2 and 1.
	 */
	private void setSJText(int pi){
		gridview_buttonText[0]=((WheelView_Left_Adapter)wheelviewSJ.getViewAdapter()).getItemText(pi).toString();
		gridview_buttonID[0]=((WheelView_Left_Adapter)wheelviewSJ.getViewAdapter()).getItemID(pi).toString();
		BindGrid();
	}
	private void setCYText(int pi){
		LogHelper.i("setCYText");
		gridview_buttonText[2]=((WheelView_Left_Adapter)wheelviewCY.getViewAdapter()).getItemText(pi).toString();
		gridview_buttonID[2]=((WheelView_Left_Adapter)wheelviewCY.getViewAdapter()).getItemID(pi).toString();
		BindGrid();
	}
	private void setXMText(int pi){
		LogHelper.i("setXMText");
		gridview_buttonText[1]=((WheelView_Project_Adapter)wheelviewXM.getViewAdapter()).getItemText(pi).toString();
		gridview_buttonID[1]=((WheelView_Project_Adapter)wheelviewXM.getViewAdapter()).getItemID(pi).toString();
		BindGrid();
	}
	private void setAccText(int pi){
		// The account ID goes into the tag, which AddorEditData reads. The name goes into the
		// text, which validateData checks.
		txtAcc.setTag(((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemID(pi));
		txtAcc.setText(((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemText(pi));
    }
	/**
	 * Swaps in the children of first-level item index, moves the second wheel back to the first
	 * child and updates the category label to match.
	 */
	private void updateSZtypeS(WheelView city,int index){
		city.setViewAdapter(new WheelView_szTypeS_Adapter(this,szTypes.get(index)));
        city.setCurrentItem(0);
        setszTypeText(index,0);
	}
	private void setszTypeText(int pi,int ci){
		// A first-level category without children is itself the selection, so its ID and name come
		// from the first wheel. Otherwise the child at position ci in that category's list is
		// used.
		if (szTypes.get(pi).size()<=0){
			txtSZType.setTag(((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemID(pi));
		    txtSZType.setText(((WheelView_szType_Adapter)wheelviewSZF.getViewAdapter()).getItemText(pi));
		}else{
			SZtypeInfo mod=szTypes.get(pi).get(ci);
			txtSZType.setTag(mod.gettypeID());
			txtSZType.setText(mod.gettypeName());
		}
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Programmatic setCurrentItem calls and settled moves are applied here; positions reported
		// mid-scroll are skipped because onScrollingFinished applies the final one.
		if (!scrolling) {
            switch (wheel.getId()) {
	            case R.id.country: 
	            	updateSZtypeS(wheelviewSZS,newValue);
	            	break;
	            case R.id.city:
	            	setszTypeText(wheelviewSZF.getCurrentItem(),newValue);
	            	break;
	            // The four selector wheels share this ID, so clickid decides whether the payer,
	            // project or member slot or the account text is updated.
	            case R.id.wheelviewBZ://左边
	            	if (clickid==1003){
	            		setCYText(newValue);
	            	}else if (clickid==1001){
	            		setSJText(newValue);
	            	}else if (clickid==1002){
	            		setXMText(newValue);
	            	}else if (clickid==R.id.txtAccZC)
	            	setAccText(newValue);
	            	break;
            }
        }
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		scrolling = true;
		
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Applies each wheel's settled position with the same dispatch as onChanged, reading the
		// current item instead of a reported new value.
		scrolling = false;
        switch (wheel.getId()) {
	        case R.id.country: 
	        	updateSZtypeS(wheelviewSZS,wheelviewSZF.getCurrentItem());
	        	break;
	        case R.id.city:
	        	setszTypeText(wheelviewSZF.getCurrentItem(),wheelviewSZS.getCurrentItem());
	        	break;
	        case R.id.wheelviewBZ://左边
            	if (clickid==1003){
            		setCYText(wheelviewCY.getCurrentItem());
            	}else if (clickid==1001){
            		setSJText(wheelviewSJ.getCurrentItem());
            	}else if (clickid==1002){
            		setXMText(wheelviewXM.getCurrentItem());
            	}else if (clickid==R.id.txtAccZC)
            	setAccText(wheelviewAcc.getCurrentItem());
            break;
        }
	}
	  // 初始化Handler  
    private Handler handler;
    /**
     * Message 0 shows the calculator popup. It is posted with a delay from onCreate and again
     * after each "save and add", so amount entry is the first step of every new record.
     */
    private Handler popupHandler=new Handler(){
        public void handleMessage(Message msg) {
        	switch (msg.what){
        	case 0:
        		pop_calc.showAtLocation(pop_calc_layout, Gravity.BOTTOM, 0, 0);
        		break;
        	}
        }  
     } ;  
	/**
	 * Writes the picked date as yyyy-MM-dd with the zero-based month shifted by one and both parts
	 * padded; c is left unchanged.
	 */
	class DateDialogListener implements OnDateSetListener{
		@Override
		public void onDateSet(DatePicker dp, int year,
		int month, int dayOfMonth) {
			txtDate.setText(year+"-"+String.format("%02d",(month + 1))+"-"+String.format("%02d",dayOfMonth));
		}
	}
}
