/*
 * Records or edits a transfer of money from one account to another, with optional merchant,
 * project, remark and photo. onCreate builds the DAOs, views and popup windows, wires the
 * listeners and fills the four wheels from the database. It then either loads an existing transfer
 * pair by glID or preselects the default out-account. The four wheel popups share one layout, so
 * the shared field clickid tells the scroll and change callbacks which selection to write.
 * Merchant and project picks live in gridview_buttonText and gridview_buttonID and are shown by
 * rebuilding the grid. Saving fetches alertString on a worker thread, then posts a message that
 * makes the main-thread handler validate, write through IncomeDao and reset the form.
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
import android.view.ViewGroup.LayoutParams;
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

import com.belredor.wisdom.adapter.WheelView_Acc_Adapter;
import com.belredor.wisdom.adapter.WheelView_Left_Adapter;
import com.belredor.wisdom.adapter.WheelView_Project_Adapter;
import com.belredor.wisdom.bean.AppConstants;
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
import com.belredor.wisdom.model.Model_ZCQ;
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
 * 由子账户转到另一个子账户
 * @ClassName: IncomeAdd_ZZActivity
 * 
 */
public class IncomeAdd_ZZActivity extends Activity implements OnClickListener,
		OnWheelChangedListener, OnWheelScrollListener, CalcBtnClickListener {

	/**
	 * 转出账户弹出窗口
	 */
	private PopupWindow pop_accountAcc=null;
	/**
	 * 转出账户窗口的view
	 */
	private View pop_accountAcc_layout=null;
	/**
	 * 转出账户滚轮控件
	 */
	private WheelView wheelviewAcc;
	/**
	 * 转入账户弹出窗口
	 */
	private PopupWindow pop_accountAccZR=null;
	/**
	 * 转入账户窗口的view
	 */
	private View pop_accountAcc_layoutZR=null;
	/**
	 * 转入账户滚轮控件
	 */
	private WheelView wheelviewAccZR;
	/**
	 * 买东西的商店弹出窗口
	 */
	private PopupWindow pop_accountSJ=null;
	/**
	 * 买东西的商店窗口的view
	 */
	private View pop_accountSJ_layout=null;
	/**
	 * 买东西的商店滚轮控件
	 */
	private WheelView wheelviewSJ;
	/**
	 * 买东西的项目弹出窗口
	 */
	private PopupWindow pop_accountXM=null;
	/**
	 * 买东西的项目窗口的view
	 */
	private View pop_accountXM_layout=null;
	/**
	 * 买东西的项目滚轮控件
	 */
	private WheelView wheelviewXM;

	/**
	 * Calculator popup for the amount; it opens by itself after creation and after each
	 * save-and-continue, and its OK button dismisses it.
	 */
	private PopupWindow pop_calc=null;
	private View pop_calc_layout=null;
	
	/**
	 * Photo menu popup offering camera and album, plus delete only while a photo is held in os.
	 */
	private PopupWindow pop_camera=null;
	private View pop_camera_layout=null;
	/**
	 * btnAdd deletes the transfer being edited and is hidden in add mode; btnSaveAdd saves and
	 * keeps the page open.
	 */
	private Button btnAdd,btnSaveAdd;
	/**
	 * 计算键盘控件
	 */
	private CalculateView calculateview_money;
	/**
	 * txtAcc and txtAccZR show account names while their tags carry the account IDs that are
	 * saved, so text and tag must always be set together.
	 */
	private TextView txtMoney,txtDate,txtAcc,txtAccZR;
	private ImageButton incImg;
	/**
	 * Main-thread handler that receives the save request from the worker thread started by
	 * btnSaveAdd.
	 */
	private Handler handler;
	private DataZDDao dataDao=null;
	private ProjectDao prodao=null;
	private AccountDao accDao=null;
	private SZtypeDao szDao=null;
	private IncomeDao incDao=null;
	private GridView gridview_button=null;
	//显示内容名字string
	private String[] gridview_buttonText= {"商家", "项目","说说故事"};
	//内容对应的ID
	private String[] gridview_buttonID= {"", "", "",""};
	/**
	 * 滚轮是否正在滚动
	 */
	private boolean scrolling = false;
	/**
	 * Calendar whose time, formatted as yyyyMMdd, keys the new record ID in AddorEditData; it is
	 * reset to now on creation, on each date tap and in clearControl.
	 */
	private Calendar  c = null;
	List<List<SZtypeInfo>> szTypes=new ArrayList<List<SZtypeInfo>>();
	/**
	 * 记录选择的哪个滚轮
	 */
	private int clickid=-1;
	/**
	 * Remark from the story dialog; it prefills that dialog and is saved as the description.
	 */
	private String editRemark="";
	/**
	 * Value from ClientHelper.getDate, refreshed before each save or delete and handed to the DAO;
	 * if getDate throws, the previous value stays.
	 */
	private String alertString="";
	/**
	 * JPEG bytes of the attached photo, or null for none; only a non-null value is set on the
	 * model when saving.
	 */
	private byte[] os=null;
	/**
	 * Link ID shared by the two rows of an edited transfer; empty in add mode.
	 */
	private String glID="";
	/**
	 * True for a new transfer, false when editing; read from the launching intent and forced back
	 * to true by clearControl.
	 */
	private boolean isAdd=true;
	// 照相时请求的request_code
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1002;
	// 图库时请求的request_code
	private static final int REQUEST_CODE_PICK_IMAGE = 1001;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_zz);
		// The order matters: getByID creates the views and popups that setEvent wires, Bind must
		// give the wheels adapters before init looks up item indexes in them, and BindGrid needs
		// gridview_button already found.
		getByID();
		setEvent();
		Bind();
		BindGrid();
		init();
		// The calculator is shown after a 200 ms delay because showAtLocation needs the activity
		// window to be attached, which has not happened yet inside onCreate.
		popupHandler.sendEmptyMessageDelayed(0, 200);

	}
	
	/**
	 * Rebuilds the action grid from the image names in R.array.gridbtnimageZZ and the current
	 * labels; it is called again after every label change to refresh the shown text.
	 */
	private void BindGrid(){
		String[] images=getResources().getStringArray(R.array.gridbtnimageZZ);
		String[] texts=gridview_buttonText;
        // 生成动态数组，并且转载数据
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        // One cell per image name; texts[i] is read for each, so the array resource must have no
        // more entries than gridview_buttonText.
        for(int i=0;i<images.length;i++)
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // getIdentifier turns the drawable name into a resource ID, giving 0 when no such
            // drawable exists.
            map.put("ItemImage", getResources().getIdentifier(images[i], "drawable","com.belredor.wisdom"));
            map.put("ItemText",texts[i]);
            lstImageItem.add(map);
        }
        //生成适配器，数组===》ListItem
        SimpleAdapter saImageItems = new SimpleAdapter(this,
                                               lstImageItem,//数据来源   
                                              R.layout.grid_item_imgtext_back,//item的XML实现
                                               //动态数组与ImageItem对应的子项
                                              new String[] {"ItemImage","ItemText"},
                                               //ImageItem的XML文件里面的ImageView和TextView的ID
                                              new int[] {R.id.ItemImage,R.id.ItemText});
        //添加并且显示
        gridview_button.setAdapter(saImageItems);
        //添加消息处理
        gridview_button.setOnItemClickListener(new ItemClickListener());
	}
	  /**
	   * Routes grid taps by position: 0 opens the merchant wheel, 1 the project wheel, 2 a remark
	   * dialog.
	   */
	  class ItemClickListener implements OnItemClickListener
	    {
	        public void onItemClick(AdapterView<?> parent,//The AdapterView where the click happened
			        View view,//The view within the AdapterView that was clicked
			        int position,//The position of the view in the adapter
			        long id//The row id of the item that was clicked
	        ) 
	        {
	            //在本例中position=id
	            HashMap<String, Object> item=(HashMap<String, Object>) parent.getItemAtPosition(position);
	            String showString=String.valueOf(item.get("ItemText"));
	            if(position==0){
	            	LogHelper.i(String.valueOf(clickid));
	            	// 1001 and 1002 mark the merchant and project wheels in clickid, while the
	            	// account wheels are marked by their text view IDs.
	            	clickid=1001;
	                pop_accountSJ.showAtLocation(pop_accountSJ_layout, Gravity.BOTTOM, 0, 0);
	                // The current wheel item is applied at once, so opening the popup and pressing
	                // OK without scrolling still records a merchant.
	                setSJText(wheelviewSJ.getCurrentItem());
	            }else if(position==1){
	            	clickid=1002;
	            	pop_accountXM.showAtLocation(pop_accountXM_layout, Gravity.BOTTOM, 0, 0);
	                setXMText(wheelviewXM.getCurrentItem());
	            }else if(position==2){
	            	final EditText inputServer = new EditText(IncomeAdd_ZZActivity.this);
	            	inputServer.setFocusable(true);
	            	AlertDialog.Builder builder = new AlertDialog.Builder(IncomeAdd_ZZActivity.this);
	            	builder.setTitle("说说故事").setView(inputServer).setNegativeButton("取消", null);
	            	builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LogHelper.i(String.valueOf(which));
							// The remark is only kept when the user confirms; cancel leaves
							// editRemark unchanged.
							editRemark=inputServer.getText().toString();
						}
					});
	            	builder.show();
	            	// show returns without waiting, so the previous remark is put into the field
	            	// after the dialog opens.
	            	if(!"".equals(editRemark)){
	            		inputServer.setText(editRemark);
	            	}
	            }
	        }
	    }

	
    /**
     * Chooses the mode from the launching intent, whose extras must be present; getBoolean gives
     * false when isAdd is missing, which means edit mode.
     */
    private void init(){
    	Bundle bl=getIntent().getExtras();
    	isAdd=bl.getBoolean("isAdd");
    	if(!isAdd)
    	{
    		glID=bl.getString("incomeID");
    		// Loads both rows of the transfer by glID, quoted by sqlEscapeString; ordered by ID,
    		// row 0 is the outgoing side and row 1 the incoming side, so at least two rows must
    		// exist.
    		List<incomeInfo> models=incDao.SelectIncomeZZ("and glID="+DatabaseUtils.sqlEscapeString(String.valueOf(glID))+" ORDER BY ID ASC");
    		editRemark=models.get(0).getBeizhu();
    		txtDate.setText(models.get(0).getIncomedate());
    		// The pattern always shows two decimals but no leading zero: 25 becomes 25.00 and 0.5
    		// becomes .50, which Double.parseDouble still reads back on save.
    		DecimalFormat formatter=new DecimalFormat( "#.00");
    		txtMoney.setText(formatter.format(models.get(0).getExpensemoney()));
    		//转出账户
    		txtAcc.setTag(models.get(0).getAccount());
    		txtAcc.setText(models.get(0).getAccountname());
    		// Positions the out-account wheel on the loaded account so a later open starts there;
    		// clickid is still -1 here, so the wheel callbacks change no text.
    		wheelviewAcc.setCurrentItem(((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemIndex(models.get(0).getAccount()));
    		//转入账户
    		txtAccZR.setTag(models.get(1).getAccount());
    		txtAccZR.setText(models.get(1).getAccountname());
    		wheelviewAccZR.setCurrentItem(((WheelView_Acc_Adapter)wheelviewAccZR.getViewAdapter()).getItemIndex(models.get(1).getAccount()));
    		//商家
    		if(!"".equals(models.get(0).getShangjia()))
    		{
    			gridview_buttonID[0]=models.get(0).getShangjia();
    			gridview_buttonText[0]=models.get(0).getSjname();
    			wheelviewSJ.setCurrentItem(((WheelView_Left_Adapter)wheelviewSJ.getViewAdapter()).getItemIndex(models.get(0).getShangjia()));
    		}
    		//项目
    		if(!"".equals(models.get(0).getXmid()))
    		{
    			gridview_buttonID[1]=models.get(0).getXmid();
    			gridview_buttonText[1]=models.get(0).getProname();
    			wheelviewXM.setCurrentItem(((WheelView_Project_Adapter)wheelviewXM.getViewAdapter()).getItemIndex(models.get(0).getXmid()));
    		}
    		//处理照片
    		if(models.get(0).getImg()!=null && models.get(0).getImg().length>0){
    			os=models.get(0).getImg();
    			LogHelper.i("imglen:"+os.length);
        		incImg.setBackground(new BitmapDrawable(BitmapFactory.decodeByteArray(models.get(0).getImg(), 0, models.get(0).getImg().length)));
        	}
    		// Refreshes the grid so it shows the loaded merchant and project names.
    		BindGrid();
    	}else{
    		// In add mode there is nothing to delete, so the delete button is hidden.
    		btnAdd.setVisibility(View.GONE);
    		initDefaultAcc_szType();
    	}
    }
    /**
     * 初始化默认的转出账户
     */
    private void initDefaultAcc_szType(){
    	// With no default account, txtAcc keeps its current text and tag.
    	accountInfo model=accDao.GetDefaultAccount();
		if(model!=null)
		{
			txtAcc.setTag(model.getAccID());
			txtAcc.setText(model.getAccNameString());
			wheelviewAcc.setCurrentItem(((WheelView_Acc_Adapter)wheelviewAcc.getViewAdapter()).getItemIndex(model.getAccID()));
		}
    }
    /**
     * Besides finding views, creates every DAO, builds the popups and their wheels, and shows
     * today's date; handler is also created here, on the main thread.
     */
    private void getByID(){
    	dataDao=new DataZDDao(this);
    	prodao=new ProjectDao(this);
    	accDao=new AccountDao(this);
    	szDao=new SZtypeDao(this);
    	incDao=new IncomeDao(this);
    	incImg=(ImageButton)findViewById(R.id.IncImgZC);
    	txtMoney=(TextView)findViewById(R.id.txtMoneyZC);
    	txtAccZR=(TextView)findViewById(R.id.txtAccZR);
    	txtAcc=(TextView)findViewById(R.id.txtAccZC);
    	txtDate=(TextView)findViewById(R.id.txtdateZC);
    	btnSaveAdd=(Button)findViewById(R.id.btnSaveAddZC);
    	btnAdd=(Button)findViewById(R.id.btnAddZC);
    	gridview_button=(GridView)findViewById(R.id.gridView_button);
    	initCalc();
    	init_SJ_XM_CY();
    	 c=Calendar.getInstance();
		 // Calendar.MONTH is zero-based, hence the +1; %02d pads month and day to two digits, so
		 // month index 2 shows as 03.
		 txtDate.setText(c.get(Calendar.YEAR)+"-"+String.format("%02d",(c.get(Calendar.MONTH)+1))+"-"+String.format("%02d",c.get(Calendar.DAY_OF_MONTH)));

    	handler = new Handler() {  
            public void handleMessage(Message msg) {
            	// Runs on the main thread because AddorEditData reads views and shows Toasts. The
            	// message code is acted on only when the save succeeded: 0x111 closes the page, 0x112
            	// keeps it open for another entry.
            	if(AddorEditData()){
            		if(msg.what==0x111)
            		{
            			//关闭页面
            			finish();
            		}else if(msg.what==0x112)
            	    {
            	    	//保存并继续添加
            	    	Toast.makeText(IncomeAdd_ZZActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            	    	clearControl();
            	    	// Shows the calculator again for the next amount; a short delay is enough
            	    	// because the window is already attached.
            	    	popupHandler.sendEmptyMessageDelayed(0, 10);
            	    }
            	}
            }  
        };
    }
    
    /**
     * Only message 0 is handled, and it shows the calculator popup.
     */
    private Handler popupHandler=new Handler(){
        public void handleMessage(Message msg){
            switch(msg.what){
            case 0:
                pop_calc.showAtLocation(pop_calc_layout, Gravity.BOTTOM, 0, 0);
            }
        }
    };
    
    /**
     * Builds the calculator and photo-menu popups; a background drawable together with
     * setOutsideTouchable lets a touch outside dismiss them.
     */
    private void initCalc(){
    	pop_calc_layout=getLayoutInflater().inflate(R.layout.pop_calculator, null);
        pop_calc=new PopupWindow(pop_calc_layout,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        pop_calc.setBackgroundDrawable(new BitmapDrawable());
        pop_calc.setOutsideTouchable(true);
        pop_calc.setAnimationStyle(android.R.style.Animation_Translucent);//增加透明度动画
        pop_calc.update();
        pop_calc_layout.findViewById(R.id.popbtnOK_calc).setOnClickListener(this);
        calculateview_money=(CalculateView)pop_calc_layout.findViewById(R.id.calculateview_money);
        // Each calculator key press reports the running value back through calcbtnclike.
        calculateview_money.setCalcBtnClickListener(this);
        
        pop_camera_layout=getLayoutInflater().inflate(R.layout.pop_photo_menu, null);
        pop_camera=new PopupWindow(pop_camera_layout,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        pop_camera.setBackgroundDrawable(new BitmapDrawable());
        pop_camera.setOutsideTouchable(true);
        pop_camera.setAnimationStyle(android.R.style.Animation_Translucent);//增加透明度动画
        pop_camera.update();
        pop_camera_layout.findViewById(R.id.btnpop_deletePhoto).setOnClickListener(this);
        pop_camera_layout.findViewById(R.id.btnpop_camera).setOnClickListener(this);
        pop_camera_layout.findViewById(R.id.btnpop_album).setOnClickListener(this);
    }
    /**
	 * 商家，项目，转出和转入账户的弹出窗口
	 */
    private void init_SJ_XM_CY(){

    	// All four wheel popups inflate the same layout, so their OK buttons share popbtnOK_BZ and
    	// their wheels share the ID wheelviewBZ; the click and wheel callbacks cannot tell them
    	// apart by ID.
    	pop_accountSJ_layout=getLayoutInflater().inflate(R.layout.pop_account_bz, null);
    	pop_accountSJ=new PopupWindow(pop_accountSJ_layout,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	pop_accountSJ.setBackgroundDrawable(new BitmapDrawable());
    	pop_accountSJ.setOutsideTouchable(true);
    	pop_accountSJ.setAnimationStyle(android.R.style.Animation_Translucent);//增加透明度动画
    	pop_accountSJ.update();
    	pop_accountSJ_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
    	wheelviewSJ=(WheelView)pop_accountSJ_layout.findViewById(R.id.wheelviewBZ);
        
        
        pop_accountXM_layout=getLayoutInflater().inflate(R.layout.pop_account_bz, null);
    	pop_accountXM=new PopupWindow(pop_accountXM_layout,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	pop_accountXM.setBackgroundDrawable(new BitmapDrawable());
    	pop_accountXM.setOutsideTouchable(true);
    	pop_accountXM.setAnimationStyle(android.R.style.Animation_Translucent);//增加透明度动画
    	pop_accountXM.update();
    	pop_accountXM_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
    	wheelviewXM=(WheelView)pop_accountXM_layout.findViewById(R.id.wheelviewBZ);
    	
    	
    	pop_accountAcc_layout=getLayoutInflater().inflate(R.layout.pop_account_bz, null);
    	pop_accountAcc=new PopupWindow(pop_accountAcc_layout,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	pop_accountAcc.setBackgroundDrawable(new BitmapDrawable());
    	pop_accountAcc.setOutsideTouchable(true);
    	pop_accountAcc.setAnimationStyle(android.R.style.Animation_Translucent);//增加透明度动画
    	pop_accountAcc.update();
    	pop_accountAcc_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
    	wheelviewAcc=(WheelView)pop_accountAcc_layout.findViewById(R.id.wheelviewBZ);
    	
    	pop_accountAcc_layoutZR=getLayoutInflater().inflate(R.layout.pop_account_bz, null);
    	pop_accountAccZR=new PopupWindow(pop_accountAcc_layoutZR,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	pop_accountAccZR.setBackgroundDrawable(new BitmapDrawable());
    	pop_accountAccZR.setOutsideTouchable(true);
    	pop_accountAccZR.setAnimationStyle(android.R.style.Animation_Translucent);//增加透明度动画
    	pop_accountAccZR.update();
    	pop_accountAcc_layoutZR.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
    	wheelviewAccZR=(WheelView)pop_accountAcc_layoutZR.findViewById(R.id.wheelviewBZ);
    }

    
    /**
	 * 事件注册，包括监听注册
	 */
    private void setEvent() {
    	// The activity handles every click itself in onClick, switching on view ID.
    	incImg.setOnClickListener(this);
        txtMoney.setOnClickListener(this);
        txtAccZR.setOnClickListener(this);
        txtAcc.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        btnSaveAdd.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        
        // Both listeners are needed: scrolling events track drags, and change events cover changes
        // made while not dragging.
        wheelviewSJ.addChangingListener(this);
    	wheelviewSJ.addScrollingListener(this);
    	wheelviewXM.addChangingListener(this);
    	wheelviewXM.addScrollingListener(this);
    	wheelviewAcc.addChangingListener(this);
    	wheelviewAcc.addScrollingListener(this);
    	wheelviewAccZR.addChangingListener(this);
    	wheelviewAccZR.addScrollingListener(this);
    	
    }
   
    /**
     * 数据绑定初始化
     *
     */
    private void Bind(){
    	// The merchant wheel is filled from the DataZDDao rows selected by this filter.
    	List<DataSJZDMXInfo> lst=dataDao.getData("where ZDID='0013'");
    	wheelviewSJ.setViewAdapter(new WheelView_Left_Adapter(this, lst));
    	List<projectInfo> lst2=prodao.getData();
    	wheelviewXM.setViewAdapter(new WheelView_Project_Adapter(this, lst2));
    	List<accountInfo> lstAcc=accDao.getData();
    	wheelviewAcc.setViewAdapter(new WheelView_Acc_Adapter(this, lstAcc));
    	// Both account wheels get the same list, so out and in offer identical choices;
    	// validateData rejects equal names.
    	wheelviewAccZR.setViewAdapter(new WheelView_Acc_Adapter(this, lstAcc));
    }

	@Override
	public void onClick(View v) {
		// Several IDs handled here belong to the popup layouts, not to the activity's own layout.
		switch (v.getId()) {
		
		case R.id.IncImgZC:
			// The delete entry is shown only when a photo is held.
			if(os==null){
				pop_camera_layout.findViewById(R.id.btnpop_deletePhoto).setVisibility(View.GONE);
			}else{
				pop_camera_layout.findViewById(R.id.btnpop_deletePhoto).setVisibility(View.VISIBLE);
			}
			 pop_camera.showAtLocation(pop_camera_layout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.txtMoneyZC:
			pop_calc.showAtLocation(pop_calc_layout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.txtAccZC:
			clickid=R.id.txtAccZC;
			pop_accountAcc.showAtLocation(pop_accountAcc_layout, Gravity.BOTTOM, 0, 0);
			// Applies the current item on open only when the wheel has entries, so an empty
			// account list leaves the text as it is.
			if(wheelviewAcc.getViewAdapter().getItemsCount()>0)
	        {
	        	setAccText(wheelviewAcc.getCurrentItem());
	        }
			break;
		case R.id.txtdateZC:
			// The picker always starts at today, not at the date already shown; the choice goes to
			// DateDialogListener.
			c=Calendar.getInstance();
			new DatePickerDialog(this, new DateDialogListener(), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show(); 
			break;
		case R.id.btnSaveAddZC:
		    // ClientHelper.getDate runs on a worker thread, and the save itself is posted to
		    // handler because it reads views and shows toasts.
		    new Thread(){
	            @Override
	            public void run() {
	            	try {
	            		alertString=ClientHelper.getDate((AppConstants)getApplication());
					} catch (ParseException e) {
						e.printStackTrace();
					}
	                Message m = new Message();
	                // This path always sends 0x112 (save and continue).
	                m.what = 0x112;
	            	handler.sendMessage(m);
	            }
	        }.start();
			break;
		case R.id.btnAddZC:
			// Deleting needs confirmation; the DAO call runs only in the yes handler.
			Dialog dialog = DialogTool.createYesNoDialog(
			this,
			new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
				int which) {
					try {
            			alertString= ClientHelper.getDate((AppConstants)getApplication());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					incDao.DeleteZZ(glID,alertString);
					// The result 200 and finish go to the parent activity, so this screen must be
					// hosted inside one.
					getParent().setResult(200);
					getParent().finish();
				}
			});
			dialog.show();
			break;
		case R.id.txtAccZR:
			clickid=R.id.txtAccZR;
			pop_accountAccZR.showAtLocation(pop_accountAcc_layoutZR, Gravity.BOTTOM, 0, 0);
			if(wheelviewAccZR.getViewAdapter().getItemsCount()>0)
	        {
	        	setAccZRText(wheelviewAccZR.getCurrentItem());
	        }
			break;
		case R.id.popbtnOK_BZ:
			// The shared OK ID cannot tell which popup sent it, so each one that is showing is
			// closed.
			if(pop_accountSJ!=null&&pop_accountSJ.isShowing()){
				pop_accountSJ.dismiss();
            }
			if(pop_accountXM!=null&&pop_accountXM.isShowing()){
				pop_accountXM.dismiss();
            }
			if(pop_accountAcc!=null&&pop_accountAcc.isShowing()){
				pop_accountAcc.dismiss();
            }
			if(pop_accountAccZR!=null&&pop_accountAccZR.isShowing()){
				pop_accountAccZR.dismiss();
            }
			break;
		case R.id.popbtnOK_calc:
			pop_calc.dismiss();
			break;
		case R.id.btnpop_deletePhoto:
			// Clearing os means the next save sets no image on the model.
			os = null;
			this.incImg.setImageBitmap(null);
			incImg.setBackgroundResource(R.drawable.xiangji_btn);
			pop_camera.dismiss();
			break;
		case R.id.btnpop_camera:
			pop_camera.dismiss();
			// The camera is only launched when external storage is mounted; otherwise a toast asks
			// for a card.
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				Intent getImageByCamera = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(getImageByCamera,
						REQUEST_CODE_CAPTURE_CAMEIA);
			} else {
				Toast.makeText(getApplicationContext(),
						"请确认已经插入SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnpop_album:
			pop_camera.dismiss();
			// Picks any image type from a content provider; the result comes back in
			// onActivityResult under REQUEST_CODE_PICK_IMAGE.
			Intent intentpic = new Intent(Intent.ACTION_GET_CONTENT);
			intentpic.setType("image/*");
			startActivityForResult(intentpic, REQUEST_CODE_PICK_IMAGE);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or empty results change nothing and keep the previous photo.
		if (resultCode == RESULT_CANCELED || data == null) {
			return;
		}
		// 照相获取图片
		if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
			Uri uri = data.getData();
			//如果uri为空，就说明没有获得系统返回的uri，可能会是小图
			if (uri== null) {
				//获得的小图默认是在extras中的，它的数据类型是bitmap
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				// The small bitmap from the extras is shrunk by the factor p that reckonThumbnail
				// gives for a 300 by 300 target, dividing both sides by it, then encoded as JPEG
				// at quality 50 into os.
				int p=Thumbnail.reckonThumbnail(bitmap.getWidth(), bitmap.getHeight(), 300, 300);
				bitmap=Thumbnail.PicZoom(bitmap, bitmap.getWidth()/p, bitmap.getHeight()/p);
				ByteArrayOutputStream outs= new ByteArrayOutputStream();
				//图片类型，图片质量，流
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outs);
				os=outs.toByteArray();
				//显示图片
				incImg.setBackground(new BitmapDrawable(bitmap));
			} 
		} else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
			try {
				Uri originalUri = data.getData();
				//查询像册 
				ContentResolver resolver = getContentResolver();
				//使用ContentProvider通过URI获取原始图片
				Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
				// Same shrinking and JPEG encoding as the camera path, starting from the full
				// image read through the content resolver; a read failure is only logged and
				// leaves os unchanged.
				int p=Thumbnail.reckonThumbnail(bm.getWidth(), bm.getHeight(), 300, 300);
				bm=Thumbnail.PicZoom(bm, bm.getWidth()/p, bm.getHeight()/p);
				ByteArrayOutputStream outs= new ByteArrayOutputStream();
				//图片类型，图片质量，流
				bm.compress(Bitmap.CompressFormat.JPEG, 50, outs);
				os=outs.toByteArray();
				incImg.setBackground(new BitmapDrawable(bm));
			} catch (IOException e) {
				LogHelper.i(e.toString());
			}
		}
	}
	/**
	 * Checks the shown names, not IDs: the text '无' stands for an unchosen account, and two
	 * accounts with the same displayed name count as the same.
	 */
	private Boolean validateData(){
		if("无".equals(txtAcc.getText().toString().trim())){
			Toast.makeText(this, "转出账户不允许为空", Toast.LENGTH_LONG).show();
			return false;
		}else if("无".equals(txtAccZR.getText().toString().trim())){
			Toast.makeText(this, "转入账户不允许为空", Toast.LENGTH_LONG).show();
			return false;
		}else if(txtAcc.getText().toString().trim().equals(txtAccZR.getText().toString().trim())){
			Toast.makeText(this, "转出账户与转入账户不允许相同", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
	/**
	 * Runs on the main thread from handler; returns true only when validation passes and the DAO
	 * answers exactly OK, otherwise any DAO message is shown as a toast.
	 */
	private boolean AddorEditData(){
		boolean Issuc=false;
		if(validateData()){
			Model_ZCQ model=new Model_ZCQ();
	    	model.setAlertString(alertString);
			model.set_chengyuan(gridview_buttonID[2]);
			model.set_FuJian("");
			// The new ID comes from getMaxID keyed by c's date in yyyyMMdd form; in edit mode an
			// ID is still generated and glID is passed as well.
			model.set_ID(incDao.getMaxID(new SimpleDateFormat("yyyyMMdd").format(c.getTime())));
			model.set_incomedate(txtDate.getText().toString());
			model.set_shangjia(gridview_buttonID[0]);
			model.set_SM(editRemark);
			model.set_xmid(gridview_buttonID[1]);
			// getTag().toString() needs both tags set; clearControl pairs a null tag with the text
			// '无', which validateData rejects before this point.
			model.set_ZChuACCID(txtAcc.getTag().toString());
			// parseDouble reads the shown amount, such as 12.50, or .50 from the edit path.
			model.set_ZCQMoney(Double.parseDouble(txtMoney.getText().toString()));
			model.set_ZRuAccID(txtAccZR.getTag().toString());
			if(os!=null){
				model.set_img(os);
			}
			String Result="";
			if(isAdd)
			{
				// An empty glID goes to AddYeWu for a new transfer, while UpdateYeWu receives the
				// existing glID.
				model.set_glID("");
				Result=incDao.AddYeWu(model);
			}else{
				model.set_glID(glID);
				Result=incDao.UpdateYeWu(model);
			}
	    	if(Result.equals("OK")){
	    		LogHelper.i("转账成功");
	    		Issuc=true;
	    	}
	    	else{
	    		Toast.makeText(this, Result, Toast.LENGTH_LONG).show();
	    	}
		}
		return Issuc;
	}
	/**
	 * Resets the form for the next entry, in add mode also after an edit, with delete hidden. The
	 * out-account goes back to the default account and the in-account to "无", so the user must
	 * choose it again.
	 */
	private void clearControl(){
		isAdd=true;
		btnAdd.setVisibility(View.GONE);
		os=null;
		incImg.setImageBitmap(null);
		incImg.setBackgroundResource(R.drawable.xiangji_btn);
		txtMoney.setText("0.00");
		calculateview_money.Clear();
		// A null tag goes with the '无' text, so validateData stops a save until an in-account is
		// chosen again.
		txtAccZR.setTag(null);
		txtAccZR.setText("无");
		initDefaultAcc_szType();
		c=Calendar.getInstance();
		txtDate.setText(c.get(Calendar.YEAR)+"-"+String.format("%02d",(c.get(Calendar.MONTH)+1))+"-"+String.format("%02d",c.get(Calendar.DAY_OF_MONTH)));
		// Merchant and project labels and IDs go back to their defaults; BindGrid then shows them.
		gridview_buttonText[0]="商家";
		gridview_buttonText[1]="项目";
		gridview_buttonID[0]="";
		gridview_buttonID[1]="";
		editRemark="";
		BindGrid();
	}
	@Override
	public void calcbtnclike(String valueString) {
		// The amount is shown unsigned: when the value contains '-', its first character is
		// dropped, so '-12.5' shows 12.5 and a lone '-' shows 0.00.
		if(valueString.indexOf("-")>=0){
			if("".equals(valueString.substring(1))){
				txtMoney.setText("0.00");
			}else{
				txtMoney.setText(valueString.substring(1));
			}

	    }else{
	    	txtMoney.setText(valueString);
	    }
	}
	
	// 时间选择器的对话框
	class DateDialogListener implements OnDateSetListener {
		@Override
		public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
			// month is zero-based, so month 0 shows as 01.
			txtDate.setText(year+"-"+String.format("%02d",(month+1))+"-"+String.format("%02d",dayOfMonth));
		}
	}
	 /**
     * 设置商家text值
     *
     * @param pi
     */
    private void setSJText(int pi){
    	
    	// The grid label and the merchant ID saved later are both taken from the same wheel
    	// position pi.
    	gridview_buttonText[0]=((WheelView_Left_Adapter) wheelviewSJ.getViewAdapter()).getItemText(pi).toString();
    	gridview_buttonID[0]=((WheelView_Left_Adapter) wheelviewSJ.getViewAdapter()).getItemID(pi).toString();
    	BindGrid();
    }
 
    /**
     * 设置项目text值
     *
     * @param pi
     */
    private void setXMText(int pi){
    	LogHelper.i("setXMText");
    	// Stores the project name and ID at index 1 of the grid arrays, then refreshes the grid.
    	gridview_buttonText[1]=((WheelView_Project_Adapter) wheelviewXM.getViewAdapter()).getItemText(pi).toString();
    	gridview_buttonID[1]=((WheelView_Project_Adapter) wheelviewXM.getViewAdapter()).getItemID(pi).toString();
    	BindGrid();
    }
    /**
     * 设置转入账户text值
     *
     * @param pi
     */
    private void setAccZRText(int pi){
    	// The ID goes into the tag for saving and the name into the text for display and
    	// validation.
    	txtAccZR.setTag(((WheelView_Acc_Adapter) wheelviewAccZR.getViewAdapter()).getItemID(pi));
    	txtAccZR.setText(((WheelView_Acc_Adapter) wheelviewAccZR.getViewAdapter()).getItemText(pi));
    }
    /**
     * 设置转出账户text值
     *
     * @param pi
     */
    private void setAccText(int pi){
    	txtAcc.setTag(((WheelView_Acc_Adapter) wheelviewAcc.getViewAdapter()).getItemID(pi));
    	txtAcc.setText(((WheelView_Acc_Adapter) wheelviewAcc.getViewAdapter()).getItemText(pi));
    }
	@Override
	public void onScrollingStarted(WheelView wheel) {
		// While true, onChanged ignores the in-between positions of a drag.
		scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		scrolling = false;
		// Every wheel has the ID wheelviewBZ, so clickid, set when a popup was opened, decides
		// which field takes the final item.
		switch (wheel.getId()) {
		case R.id.wheelviewBZ:
			if(clickid==1001)
			setSJText(wheelviewSJ.getCurrentItem());
			else if(clickid==1002)
			setXMText(wheelviewXM.getCurrentItem());
			else if(clickid==R.id.txtAccZC)
			setAccText(wheelviewAcc.getCurrentItem());
			else if(clickid==R.id.txtAccZR)
			setAccZRText(wheelviewAccZR.getCurrentItem());
			break;

		default:
			break;
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only changes made while not dragging are applied here, since drags are settled once in
		// onScrollingFinished; while clickid is still -1, no branch matches.
		if (!scrolling) {
			switch (wheel.getId()) {
			case R.id.wheelviewBZ:
				if(clickid==1001)
				setSJText(newValue);
				else if(clickid==1002)
				setXMText(newValue);
				else if(clickid==R.id.txtAccZC)
				setAccText(newValue);
				else if(clickid==R.id.txtAccZR)
				setAccZRText(newValue);
				break;

			default:
				break;
			}
		}
	}
}
