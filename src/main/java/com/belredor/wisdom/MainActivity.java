/*
 * Shows one month's income, expense and net totals plus a bar chart of the top categories for that
 * month, and runs a chained two-way sync with a remote server when the title-left button is
 * pressed. The month comes from a popup wheel and the year is fixed when the activity is created.
 * initD queries the local DAOs and feeds showChart. The sync runs in a fixed order: categories,
 * data dictionary, accounts, income records, then usage data. Each stage uploads local rows in
 * chunks, applies the server's reply as SQL through income.TransExec, downloads server rows, calls
 * setTBFlag on its DAO and only then starts the next stage. A background update check compares
 * version names and can download and launch a new package.
 */
package com.belredor.wisdom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belredor.wisdom.adapter.WheelView_Left_Adapter;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.controls.OnWheelChangedListener;
import com.belredor.wisdom.controls.OnWheelScrollListener;
import com.belredor.wisdom.controls.WheelView;
import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.dao.BossDao;
import com.belredor.wisdom.dao.DataZDDao;
import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.dao.SZtypeDao;
import com.belredor.wisdom.dao.useAppDao;
import com.belredor.wisdom.model.DataSJZDMXInfo;
import com.belredor.wisdom.model.SzTypeMoney;
import com.belredor.wisdom.update.UpdateInfo;
import com.belredor.wisdom.update.UpdateInfoService;
import com.belredor.wisdom.util.ClientHelper;
import com.belredor.wisdom.util.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity  implements OnChartValueSelectedListener,OnWheelChangedListener,OnWheelScrollListener{
	public static final String TAG = "MainActivity";
	private RelativeLayout RLayoutL;//标题栏左边
	private RelativeLayout RLayoutR;//标题栏右边
	/**
	 * Header above the chart. Its tag, "ZC" or "SR", is the state that picks the category side:
	 * initD passes the tag to GetTopSZtype, and the szORsr click flips it.
	 */
	private TextView sztypehead;
	//标题栏左边操作按钮
	private ImageButton imgTitleL;
	//标题栏右边操作按钮
	private ImageButton imgTitleR;
	/**
	 * Bar chart that showChart reconfigures on every refresh before new data is set on it.
	 */
	private BarChart mChart;
	/**
	 * Besides income queries, this DAO runs every SQL batch built during sync through TransExec
	 * and UpdateIncome, whichever table the statements touch.
	 */
	private IncomeDao income;
	private AccountDao accdao; 
	/**
	 * Holds the last sync time: it is read into tbdate when a sync starts and written by finishTB
	 * when one completes.
	 */
	private BossDao boss;
	private DataZDDao datadao;
	private SZtypeDao szdao;
    /**
     * Popup holding the month wheel. initFirst creates it once, textMonth shows it, and
     * popbtnOK_BZ dismisses it.
     */
    private PopupWindow pop_month;
    private View pop_month_layout;
    private WheelView wheelviewmonth;
	/**
	 * Holds a two-digit month such as "03". init and initD join it to year as "yyyy-MM", so it
	 * must stay zero-padded to match the first seven characters of incomedate.
	 */
	private TextView textMonth;
	/**
	 * One Volley queue shared by all sync requests. Volley delivers the listener callbacks on the
	 * main thread, so the shared sync fields are only changed from there.
	 */
	private RequestQueue mQueue;
	private LinearLayout img_xj;
	private LinearLayout img_ls;
	private LinearLayout img_zh;
	private LinearLayout img_sz;
	private ImageButton imgbtn_srORzc;
	/**
	 * Timer实例
	 */
	Timer tExit = new Timer();
	/**
	 * 是否退出的状态
	 */
	private static Boolean isExit = false;
	/**
	 * 是否正在同步
	 */
	private boolean isTongbu = false;
	/**
	 * True between onScrollingStarted and onScrollingFinished of the month wheel.
	 */
	private boolean scrolling = false;
	/**
	 * Four-digit year taken once in initFirst. Only the month changes after that, so the chart
	 * stays within the year in which the activity was created.
	 */
	private String year = "";
	private ProgressDialog pBar;
	/**
	 * Filled by the update-check thread before it messages handler_update. The dialog and
	 * isNeedUpdate read it only after that message arrives.
	 */
	private UpdateInfo info;
	private ImageButton btn_JZ;
	/**
	 * Request code used when starting IncomeAddActivity. onActivityResult refreshes the screen
	 * only for this code and only when the result is not RESULT_CANCELED.
	 */
	private static final int RESULT_CODE = 200;
	/**
	 * Shared payload buffer. The download stages' getParams read this field when Volley builds the
	 * request body, not a copy taken when the request was queued.
	 */
	private String jsonresult = "";
	/**
	 * Last sync time read at the start of doTongbuSZType and reused by every stage. When it is
	 * non-empty, each stage keeps only rows with AlterDate greater than it, and the value is also
	 * sent as the _date parameter.
	 */
	private String tbdate = "";
	/**
	 * Number of upload chunks in the current stage: ceil(row count / chunk size), with a minimum
	 * of 1.
	 */
	private int xhcs = 1;//循环次数
	/**
	 * Counts chunk responses handled in the current stage. The response that arrives while it
	 * equals xhcs-1 starts the next step.
	 */
	private int xhywc = 0;//循环已完成
	/**
	 * Created on the main thread with the activity. It is used both for the update-check message
	 * and, through post, to run progress-dialog and installer code from the download thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler_update = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			//提示更新
			if (isNeedUpdate()) {
				showUpdateDialog();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The call order matters: getByID must come before initFirst, which reads textMonth.
		// initFirst must come before setEvent, which adds listeners to the wheel that initFirst
		// inflates.
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_main);
		setTitleBar(R.layout.activity_title);

		// The queue and DAOs are created before any method that uses them, including the first
		// initD call inside initFirst.
		mQueue = Volley.newRequestQueue(MainActivity.this);
		income = new IncomeDao(MainActivity.this); 
		boss = new BossDao(MainActivity.this);
		accdao = new AccountDao(MainActivity.this);
		datadao = new DataZDDao(MainActivity.this);
		szdao = new SZtypeDao(MainActivity.this);
		setTitle();
		getByID();
		initFirst();
		Bind();
		setEvent();
		// Runs last so the dialog can appear over a fully built screen.
		checkVersionUp();
	}
	/**
	 * Runs getUpDateInfo off the main thread and hands the result back through an empty message.
	 * If anything throws, no message is sent and no dialog appears.
	 */
	private void checkVersionUp() {
		//开辟新的线程来检查app更新
		new Thread() {
			public void run() {
				try {
					UpdateInfoService updateInfoService = new UpdateInfoService(MainActivity.this);
					//进而调用UpdateInfoService里的getUpDateInfo方法，来得到version和description等信息
					info = updateInfoService.getUpDateInfo();
					//发送空消息
					handler_update.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	@Override
	protected void  setTitle() {
		// Only the title-left button gets the spinning-sync background. It is the view that the
		// sync animation starts and clears.
		imgTitleR = (ImageButton)this.findViewById(R.id.imgBtnTitleR);
		imgTitleL = (ImageButton)this.findViewById(R.id.imgBtnTitleL);
		imgTitleL.setBackgroundResource(R.drawable.tongbu);
		RLayoutL = (RelativeLayout)this.findViewById(R.id.RLayoutL);
		RLayoutR = (RelativeLayout)this.findViewById(R.id.RLayoutR);

	}
	@Override
	protected void getByID() {
		// Looks up the main-layout views. The wheel is not here because it lives in the popup
		// layout, which initFirst inflates.
		btn_JZ = (ImageButton)this.findViewById(R.id.btn_JZ);
		mChart = (BarChart)this.findViewById(R.id.Piechart);
		imgbtn_srORzc = (ImageButton)this.findViewById(R.id.szORsr);
		sztypehead = (TextView)this.findViewById(R.id.sztypehead);
		img_sz = (LinearLayout)this.findViewById(R.id.img_sz);
		img_xj = (LinearLayout)this.findViewById(R.id.img_xj);
		img_ls = (LinearLayout)this.findViewById(R.id.img_lsz);
		img_zh = (LinearLayout)this.findViewById(R.id.img_zh);
		textMonth = (TextView)this.findViewById(R.id.textMonth);
	}
	@Override
	protected void setEvent() {
		// The title-left layout and its button share one case in onClick, and so do the
		// title-right pair and img_sz. Either view of a pair has the same effect.
		RLayoutL.setOnClickListener(this);
		RLayoutR.setOnClickListener(this);
		imgTitleL.setOnClickListener(this);
		imgTitleR.setOnClickListener(this);
		btn_JZ.setOnClickListener(this);
		imgbtn_srORzc.setOnClickListener(this);
		img_sz.setOnClickListener(this);
		img_zh.setOnClickListener(this);
		img_ls.setOnClickListener(this);
		img_xj.setOnClickListener(this);
		textMonth.setOnClickListener(this);
		// Any change of the wheel, including steps during a fling, reaches onChanged, which
		// reloads the totals for the new month.
		wheelviewmonth.addChangingListener(this);
		wheelviewmonth.addScrollingListener(this);
	}

	/**
	 * Sets the displayed month and year from the current time, builds the month popup and wheel,
	 * selects the current month and loads its data once.
	 */
	private void initFirst() {
		Calendar calendar = Calendar.getInstance(); 
		// Two-digit month, for example "03", which also fixes the wheel position below.
		textMonth.setText(new SimpleDateFormat("MM").format(calendar.getTime()));
		year = new SimpleDateFormat("yyyy").format(calendar.getTime());
        pop_month_layout = getLayoutInflater().inflate(R.layout.pop_account_bz, null);
        pop_month = new PopupWindow(pop_month_layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that outside touches, enabled on the next line, can
		// dismiss the popup.
		pop_month.setBackgroundDrawable(new BitmapDrawable());
		pop_month.setOutsideTouchable(true);
		pop_month.setAnimationStyle(android.R.style.Animation_Translucent);
		pop_month.update();
        pop_month_layout.findViewById(R.id.popbtnOK_BZ).setOnClickListener(this);
        wheelviewmonth = (WheelView) pop_month_layout.findViewById(R.id.wheelviewBZ);	
        // Twelve entries, each a label and a two-digit id. setSJText writes the id, not the label,
        // into textMonth.
        List<DataSJZDMXInfo> lst = new ArrayList<DataSJZDMXInfo>();
        lst.add(new DataSJZDMXInfo("1月", "01"));
        lst.add(new DataSJZDMXInfo("2月", "02"));
        lst.add(new DataSJZDMXInfo("3月", "03"));
        lst.add(new DataSJZDMXInfo("4月", "04"));
        lst.add(new DataSJZDMXInfo("5月", "05"));
        lst.add(new DataSJZDMXInfo("6月", "06"));
        lst.add(new DataSJZDMXInfo("7月", "07"));
        lst.add(new DataSJZDMXInfo("8月", "08"));
        lst.add(new DataSJZDMXInfo("9月", "09"));
        lst.add(new DataSJZDMXInfo("10月","10"));
        lst.add(new DataSJZDMXInfo("11月", "11"));
        lst.add(new DataSJZDMXInfo("12月", "12"));
        wheelviewmonth.setViewAdapter(new WheelView_Left_Adapter(this,lst));
        // Converts the displayed month to a zero-based wheel index, for example "03" gives index
        // 2.
        wheelviewmonth.setCurrentItem(Integer.parseInt(textMonth.getText().toString())-1);
        // Initial load for the current month. onResume will call init again right after onCreate.
        initD(year+"-"+textMonth.getText());
	}
	@Override
	protected void init() {
		initD(year+"-"+textMonth.getText());
	}
	/**
	 * Fills the three total views and the chart for ym in "yyyy-MM" form. Each query compares
	 * substr(incomedate,1,7) with ym, so only rows dated in that month count.
	 */
	private void initD(String ym) {
		// Currency mask with comma grouping and two decimals, for example 12345.6 is shown as
		// "￥12,345.60".
		DecimalFormat df=new DecimalFormat("￥#,###,###,###.00");
		IncomeDao incDao = new IncomeDao(MainActivity.this);
		String kongzhi = "0";
		// Income sums SR over rows whose ywlxName is the income label and whose kongzhi matches
		// "0". Expense on the next line sums ZC over the two expense labels.
		String sr = df.format(incDao.GetScalarObject("sum(SR)", kongzhi, " and substr(incomedate,1,7)='"+ym+"' and ywlxName='收入' and kongzhi='"+kongzhi+"'"));
		String zc = df.format(incDao.GetScalarObject("sum(ZC)", kongzhi," and substr(incomedate,1,7)='"+ym+"' and (ywlxName='支出' or ywlxName='资产支出') and kongzhi='"+kongzhi+"'"));
		// Net is sum(SR) minus sum(ZC) taken over all three labels together. Its extra condition
		// carries no kongzhi clause; kongzhi is only passed as the second argument.
		String yy = df.format(incDao.GetScalarObject("sum(SR) - sum(ZC)", kongzhi," and substr(incomedate,1,7)='"+ym+"' and (ywlxName='支出' or ywlxName='资产支出' or ywlxName='收入')"));
		TextView tv_dt_zc = (TextView)this.findViewById(R.id.tViewDTMonthZC);
		tv_dt_zc.setText(zc);
		TextView tv_dt_sr = (TextView)this.findViewById(R.id.tViewDTMonthSR);
		tv_dt_sr.setText(sr);
		TextView tv_dt_yy = (TextView)this.findViewById(R.id.tViewDTMonthYY);
		tv_dt_yy.setText(yy);
		// Gets the top categories for the side named by the header tag and turns them into chart
		// data.
		List<SzTypeMoney> szData = incDao.GetTopSZtype(sztypehead.getTag().toString(),ym);
		BarData barData = getBarData(szData);
		showChart(barData);
	}
	/**
	 * Applies the chart settings on every refresh, then sets the data and animates both axes over
	 * 1000 ms each.
	 */
	private void showChart(BarData barData) {

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.setDescription("");

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        mChart.setOnChartValueSelectedListener(this);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);
   
        YAxis leftAxis = mChart.getAxisLeft();
        // Eight left-axis labels, not forced, so the library may adjust the count to fit round
        // values.
        leftAxis.setLabelCount(8, false);
        leftAxis.setGridColor(Color.parseColor("#eeeeee"));
        
        // The right axis keeps its grid but shows neither labels nor its line, leaving only the
        // left scale visible.
        mChart.getAxisRight().setDrawLabels(false);
        mChart.getAxisRight().setDrawAxisLine(false);
        Legend l = mChart.getLegend();
        // A custom legend with empty color and label lists, so the chart shows no legend entries.
        l.setCustom(new ArrayList<Integer>(),new ArrayList<String>());
        

        mChart.setData(barData);
        mChart.animateXY(1000, 1000);
	}
	
	/**
	 * 根据收支分类金额生成柱状图数据
	 */
	private BarData getBarData(List<SzTypeMoney> szData) {

		int count = szData.size();
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		for (int i = 0; i < count ; i++) {
			SzTypeMoney model = szData.get(i);
			xVals.add(model.getTypeName());
			yVals1.add(new BarEntry(model.getTypeMoney(), i));
		}

		BarDataSet set1 = new BarDataSet(yVals1, "");
		// 35 percent of each slot is left as space between bars.
		set1.setBarSpacePercent(35f);
		set1.setDrawValues(false);
		// Five color resources, resolved through the context. The data set reuses colors by index
		// modulo their count, so a sixth bar would take the first color again.
		set1.setColors(new int[]{R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5}, MainActivity.this);
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);

		BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);

		return data;
	}
	@SuppressLint("NewApi")
	@Override
	public void onValueSelected(Entry entry, int i, Highlight highlight) {

        // The chart may report a selection without an entry, and getBarBounds below needs a real
        // BarEntry.
        if (entry == null)
            return;

        LogHelper.i("val:" + String.valueOf(entry.getVal()));

        RectF bounds = mChart.getBarBounds((BarEntry) entry);
        PointF position = mChart.getPosition(entry, YAxis.AxisDependency.LEFT);

        LogHelper.i("bounds:" + bounds.toString());
        LogHelper.i("position:" + position.toString());
	}

	@Override
	public void onNothingSelected() {

	}
	
	
	@Override
	protected void Bind() {

	}

	
	/**
	 * Double-back exit. The first back press sets isExit and shows a toast. A second press within
	 * 3 seconds finishes the activity and ends the process. It returns false for every key and
	 * never calls the superclass method.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(!isExit) {
				isExit = true;
				Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				// 倒计时实例：TimerTask 只能执行一次，所以每次提示都新建一个
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {
						isExit = false;
					}
				}, 3000);
			}
			else {
				this.finish();
				System.exit(0);
			}
		}
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		LogHelper.i(String.valueOf(requestCode));
		if (requestCode == RESULT_CODE) {
			if (resultCode != RESULT_CANCELED) {
				init();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		init();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both this case and btn_JZ open the add screen in add mode. They differ only in the
		// boolean "photo" extra.
		case R.id.img_xj:
			Intent intentxj = new Intent();
			intentxj.setClass(MainActivity.this, IncomeAddActivity.class);
			intentxj.putExtra("isAdd", true);
			intentxj.putExtra("photo", true);
			startActivityForResult(intentxj, RESULT_CODE);
			break;
		case R.id.img_lsz://流水账
			Intent intentls = new Intent();
			intentls.setClass(MainActivity.this, AccountRunning.class);
			// An empty AccountID extra is passed to the ledger screen.
			intentls.putExtra("AccountID", "");
			startActivity(intentls);
			break;
		case R.id.btn_JZ:
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, IncomeAddActivity.class);
			intent.putExtra("isAdd", true);
			intent.putExtra("photo", false);
			startActivityForResult(intent, RESULT_CODE);
			break;
		case R.id.img_zh:
			Intent intentzh = new Intent();
			intentzh.setClass(MainActivity.this, AccountActivity.class);
			startActivity(intentzh);
			break;
		case R.id.img_sz:
		case R.id.RLayoutR:
		case R.id.imgBtnTitleR:
			Intent intentSet = new Intent(MainActivity.this, SettingsActivity.class); 
			startActivity(intentSet);
			break;
			
		case R.id.textMonth:
			// Shows the popup at the bottom, then reloads for the wheel's current item. Opening
			// the popup alone therefore refreshes the totals.
			pop_month.showAtLocation(pop_month_layout,Gravity.BOTTOM, 0, 0);
			setSJText(wheelviewmonth.getCurrentItem());
			break;
		case R.id.szORsr:
			// Rotates the toggle button once with a linear interpolator, then flips the header
			// between the two sides and redraws.
			Animation operatingAnim1 = AnimationUtils.loadAnimation(this, R.anim.round);
			LinearInterpolator lin1 = new LinearInterpolator();
			operatingAnim1.setInterpolator(lin1);
			imgbtn_srORzc.startAnimation(operatingAnim1);
			// The tag is the only state used here: "ZC" becomes "SR" with the income title and red
			// text, and anything else becomes "ZC" with the expense title and green text.
			if (sztypehead.getTag().toString().equals("ZC")) {
				sztypehead.setText("本月关注收入分析（TOP5）");
				sztypehead.setTextColor(Color.parseColor("#df3737"));
				sztypehead.setTag("SR");
			}else {
				sztypehead.setText("本月关注支出分析（TOP5）");
				sztypehead.setTextColor(Color.parseColor("#1f7c00"));
				sztypehead.setTag("ZC");
			}
			init();
			break;
		case R.id.RLayoutL:
		case R.id.imgBtnTitleL://同步收支分类
			// Starts the sync chain only when none is running. Clicks made during a run do
			// nothing.
			if (!isTongbu) {
				doTongbuSZType();
			}
			break;
		case R.id.popbtnOK_BZ:
			// The null and isShowing checks let the OK button run even if the popup is already
			// gone.
			if (pop_month != null && pop_month.isShowing()) {
				pop_month.dismiss();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Turns a wheel index into a two-digit month and reloads, for example index 4 gives id "05",
	 * textMonth shows "05", and the totals are loaded for year-05.
	 */
	private void setSJText(int pi) {
		String month = ((WheelView_Left_Adapter) wheelviewmonth.getViewAdapter()).getItemID(pi).toString();
		textMonth.setText(month);
        initD(year+"-"+month);
	}

	/**
	 * Builds a query from the map by appending each pair to the url's Uri builder, then returns
	 * only the query part, not the full url. Pairs already in url's query are kept ahead of the
	 * new ones.
	 */
	private String appendParameter(String url, Map<String, String> params) {
	    Uri uri = Uri.parse(url);
	    Uri.Builder builder = uri.buildUpon();
	    Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
	    while (iterator.hasNext()) {
	        Map.Entry<String, String> param = iterator.next();
	        builder.appendQueryParameter(param.getKey(), param.getValue());
	    }
	    return builder.build().getQuery();
	}

	/**
	 * 复制JSON对象，字符串值中的单引号按SQL字面量规则转义
	 */
	private static JSONObject escapeQuotes(JSONObject src) throws JSONException {
		JSONObject copy = new JSONObject();
		Iterator<String> keys = src.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = src.get(key);
			// Only String values change. Numbers, booleans and nested values are copied as they
			// are, so getInt and getDouble on the copy see the same values.
			copy.put(key, value instanceof String ? ((String) value).replace("'", "''") : value);
		}
		return copy;
	}
	/**
	 * 同步收支分类
	 */

	private void doTongbuSZType() {
		//同步按钮动画
		Animation operatingAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // Marks the sync as running. From here on, title-left clicks are ignored until a failure
        // branch or finishTB clears the flag.
        if (operatingAnim != null) {
        	isTongbu = true;
        	imgTitleL.startAnimation(operatingAnim);
        }
        // Read once per sync. An empty value means no AlterDate filter is added, so every row
        // passing the flag condition is sent.
        tbdate = boss.GetScalarString("TBdate","");
        String acc_url ="http://sync.example:9875/Income/TypeIncome";
        // With a non-null TBFlag, the first two terms together keep every row whose AccFlag is not
        // 'Delete', and the third adds deleted rows whose TBFlag is '1'.
        String where = " where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')";
        if (!"".equals(tbdate)) {
        	where += " and AlterDate>'"+tbdate+"'";
        }
        // All matching category rows are loaded into one array and sliced below. The later
        // dictionary and account stages page through their DAO instead.
        JSONArray ResultArray = szdao.getShouZhiTypeAry(where);
		final int Zcount = ResultArray.length();
		xhywc = 0;
		// Ceiling division with a floor of 1, for example 250 rows give 3, 200 give 2, and 0 give
		// 1. With 0 rows an empty "[]" slice is still sent, so the chain reaches finishSZTypeTB.
		xhcs = Zcount==0?1:(Zcount%100==0?Zcount/100:(Zcount/100+1));
		LogHelper.i(""+xhcs);
        // Resets the completion counter before queuing, since every reply compares against xhcs.
        for(int xhindex=0;xhindex<xhcs;xhindex++) {
			try {
            	LogHelper.i("当前："+xhindex);
    			JSONArray ItemArray = new JSONArray();
    			// The slice runs from xhindex*100 up to the smaller of the next hundred and
    			// Zcount, for example chunk 2 of 250 rows covers indexes 200 to 249.
    			for(int jsitem=xhindex*100;jsitem<(Zcount>xhindex*100+100?xhindex*100+100:Zcount);jsitem++) {
    				ItemArray.put(ResultArray.getJSONObject(jsitem));
    			}
    			jsonresult =ItemArray.toString();
		        // Captured in a final local so each request posts its own slice. jsonresult is
		        // overwritten on the next pass and by later stages.
		        final String chunk = jsonresult;
		        LogHelper.i("doTongbuSZType---jsonresult="+jsonresult);
		        LogHelper.i("doTongbuSZType--tbdate="+tbdate);
		        LogHelper.i("doTongbuSZType--Userid="+ProjectBean.Userid);
	        	try {
	        		// POST with form fields from getParams: the slice, the last sync time and the
	        		// user id.
	        		StringRequest stringRequest = new StringRequest(Request.Method.POST,acc_url,
	        		new Response.Listener<String>() {
	                    @Override
	                    public void onResponse(String response) {
	                		LogHelper.i("doTongbuSZType--response="+response);
                			// A reply starting with "or" is treated as a server error. The chain
                			// stops, the flag and animation are cleared, and the reply text is
                			// shown in the toast.
                			if (response.startsWith("or")) {
                    			isTongbu = false;
                    	        imgTitleL.clearAnimation();
            					Toast.makeText(MainActivity.this, "同步失败!(上传收支分类"+response+")", Toast.LENGTH_SHORT).show();
            				}else if (!response.equals("[]")){
                				try {
                					JSONArray jsonresult = new JSONArray(response);
                					Map<Integer, String> maps = new HashMap<Integer, String>();
                					Map<Integer, byte[]> imgdata = new HashMap<Integer,byte[]>();
                					int mapindex = 1;
                					for (int k=0;k<jsonresult.length();k++) {
                						// Each returned row is quote-escaped before any of its
                						// strings are spliced into SQL.
                						JSONObject myObject = escapeQuotes(jsonresult.getJSONObject(k));
                						// A non-empty NewID means the server returned a
                						// replacement ID. The category row and the typeID
                						// references in income and budget are rewritten by three
                						// statements in the same TransExec batch.
                						if (!"".equals(myObject.getString("NewID") )) {//返回NewID,更新typeID及关联表
											// getString coerces JSON booleans to text, so typelx
											// and flag map to 1 for true or "True" and to 0 for
											// anything else. The row is matched by the old typeID.
											maps.put(mapindex++,"update shouzhitype set typeID='"+myObject.getString("NewID")+"',typeName='"+myObject.getString("typeName")+"',typelx="+(myObject.getString("typelx").toLowerCase().equals("true")?"1":"0")+",typesx="+myObject.getInt("typesx")+",flag="+(myObject.getString("flag").toLowerCase().equals("true")?"1":"0")+",visi='"+myObject.getString("visi")+"',AccFlag='"+myObject.getString("AccFlag")+"',DingLv='"+myObject.getString("DingLv")+"',Img='"+myObject.getString("Img")+"' where typeID='"+myObject.getString("typeID")+"'");
											maps.put(mapindex++,"update income set typeID='"+myObject.getString("NewID")+"' where typeID='"+myObject.getString("typeID")+"'");
											maps.put(mapindex++,"update budget set shouzhitype='"+myObject.getString("NewID")+"' where shouzhitype='"+myObject.getString("typeID")+"'");
                						}else {
                							// AccFlag "add", compared without case, inserts
                							// directly. Any other flag updates when typeID already
                							// exists locally and inserts otherwise.
                							if (myObject.getString("AccFlag").toLowerCase().equals("add")) {
												maps.put(mapindex++,"insert into shouzhitype(typeID,typeName,typelx,typesx,flag,visi,AlterDate,AccFlag,DingLv,Img) values('"+myObject.getString("typeID")+"','"+myObject.getString("typeName")+"','"+(myObject.getString("typelx").toLowerCase().equals("true")?"1":"0")+"',"+myObject.getInt("typesx")+",'"+(myObject.getString("flag").toLowerCase().equals("true")?"1":"0")+"','"+myObject.getString("visi")+"','"+myObject.getString("AlterDate")+"','"+myObject.getString("AccFlag")+"','"+myObject.getString("DingLv")+"','"+myObject.getString("Img")+"')");
                							}else {
                								// The count is taken before the batch runs, so two
                								// rows with the same typeID in one reply both see
                								// the count from before the batch.
                								int hang = szdao.GetCount("where typeID='"+myObject.getString("typeID")+"'");
                								if (hang > 0) {
                        							maps.put(mapindex++,"update shouzhitype set typeName='"+myObject.getString("typeName")+"',typelx='"+(myObject.getString("typelx").toLowerCase().equals("true")?"1":"0")+"',typesx="+myObject.getInt("typesx")+",flag='"+(myObject.getString("flag").toLowerCase().equals("true")?"1":"0")+"',visi='"+myObject.getString("visi")+"',AccFlag='"+myObject.getString("AccFlag")+"',DingLv='"+myObject.getString("DingLv")+"',Img='"+myObject.getString("Img")+"' where typeID='"+myObject.getString("typeID")+"'");
                								}else {
                									maps.put(mapindex++,"insert into shouzhitype(typeID,typeName,typelx,typesx,flag,visi,AlterDate,AccFlag,DingLv,Img) values('"+myObject.getString("typeID")+"','"+myObject.getString("typeName")+"','"+(myObject.getString("typelx").toLowerCase().equals("true")?"1":"0")+"',"+myObject.getInt("typesx")+",'"+(myObject.getString("flag").toLowerCase().equals("true")?"1":"0")+"','"+myObject.getString("visi")+"','"+myObject.getString("AlterDate")+"','"+myObject.getString("AccFlag")+"','"+myObject.getString("DingLv")+"','"+myObject.getString("Img")+"')");
                								}
                							}
                						}
    								}
                					// Statements are keyed 1, 2, 3 in build order. This stage
                					// sends no images, so imgdata is empty.
                					income.TransExec(maps,imgdata);
                					// After each batch, one trailing "S" is removed from IDs
                					// ending in S in the three tables, for example "123S" becomes
                					// "123", so category IDs and their references stay equal.
                					income.UpdateIncome("update shouzhitype set typeID=substr(typeID, 1, length(typeID) - 1) where typeID like '%S'");
									income.UpdateIncome("update income set typeID=substr(typeID, 1, length(typeID) - 1) where typeID like '%S'");
									income.UpdateIncome("update budget set shouzhitype=substr(shouzhitype, 1, length(shouzhitype) - 1) where shouzhitype like '%S'");
									LogHelper.i("xhywc="+xhywc+"  xhcs="+xhcs);
									// Counts replies, not chunk numbers. With 3 chunks, whichever
									// reply is handled third starts the next step. A failed reply
									// never increments the counter, so the chain stops there.
									if (xhywc==xhcs-1) {
										finishSZTypeTB();
									}
									xhywc++;
            					}catch (JSONException e) {
        							LogHelper.i("error");
        							isTongbu = false;
	                    	        imgTitleL.clearAnimation();
        							Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
        							e.printStackTrace();
        						}
            				}else {
            					LogHelper.i("xhywc="+xhywc+"  xhcs="+xhcs);
								if (xhywc==xhcs-1) {
									finishSZTypeTB();
								}
								// The same counting is used for empty replies, so an all-empty
								// upload still advances.
								xhywc++;
							}
	                    }
	                }, new Response.ErrorListener() {
	                    @Override
	                    public void onErrorResponse(VolleyError error) {
	                		isTongbu = false;
                	        imgTitleL.clearAnimation();
							Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
	                    }
	                }) {
	                    @Override
	                    protected Map<String, String> getParams() throws AuthFailureError {
	                        Map<String, String> params = new HashMap<String, String>();
	                        params.put("_json",chunk);
	                        params.put("_date",tbdate);
	                        params.put("_userid", ProjectBean.Userid);
	                        return params;
	                    }
	                };
	            	// 180000 ms timeout with no retries and a backoff of 1.0. A slow server
	            	// therefore fails the stage instead of receiving the slice twice.
	            	stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        3*60*1000, 0,
                        1.0f));
	                mQueue.add(stringRequest);
				}catch (Exception e) {
					LogHelper.i("Exception:"+e.getMessage());
					e.printStackTrace();
				}
				// Spaces successive enqueues 100 ms apart on the calling thread. Three chunks add
				// about 300 ms before this method returns.
				Thread.sleep(100);
			} catch (JSONException e) {
				LogHelper.i("JSONException:"+e.getMessage());
				e.printStackTrace();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
        }
	}
	/**
	 * 同步服务器收支分类
	 */
	private void finishSZTypeTB() {
		doTongbuServerSZType();
	}
	/**
	 * 同步收支分类连接服务器
	 */
	private void doTongbuServerSZType() {
		final String url_GetNotType = "http://sync.example:9875/Income/GetNotType";
        String where = " where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')";
        if (!"".equals(tbdate)) {
        	where += " and AlterDate>'"+tbdate+"'";
        }
        try {
	        // The flag condition is appended a second time, which leaves the selected rows
	        // unchanged. The result goes into the shared field that getParams reads.
	        jsonresult = szdao.gettypeID(where+" and (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')");
	        LogHelper.i("doTongbuServerSZType---jsonresult="+jsonresult);
	        LogHelper.i("doTongbuServerSZType--tbdate="+tbdate);
	        LogHelper.i("doTongbuServerSZType--Userid="+ProjectBean.Userid);
	            StringRequest stringRequest = new StringRequest(Request.Method.POST,url_GetNotType,
	            new Response.Listener<String>() {
	                @Override
	                public void onResponse(String response) {
	            		LogHelper.i("doTongbuServerSZType---response="+response);
	            		if (response.startsWith("or")) {
	            			isTongbu = false;
            		        imgTitleL.clearAnimation();
							Toast.makeText(MainActivity.this, "同步失败!(下载收支分类"+response+")", Toast.LENGTH_SHORT).show();
						}else if (!response.equals("[]")){
							try {
								JSONArray jsonresult = new JSONArray(response);
								Map<Integer, String> maps = new HashMap<Integer, String>();
								Map<Integer, byte[]> imgdata = new HashMap<Integer,byte[]>();
								int mapindex = 1;
								for (int k=0;k<jsonresult.length();k++) {
									JSONObject myObject = escapeQuotes(jsonresult.getJSONObject(k));
                					// Unlike the upload path, there is no NewID or "add" branch
                					// here: a row is updated when its typeID exists locally and
                					// inserted otherwise.
                					int hang = szdao.GetCount("where typeID='"+myObject.getString("typeID")+"'");
	                				if (hang > 0) {
	        							maps.put(mapindex++,"update shouzhitype set typeName='"+myObject.getString("typeName")+"',typelx='"+(myObject.getString("typelx").toLowerCase().equals("true")?"1":"0")+"',typesx="+myObject.getInt("typesx")+",flag='"+(myObject.getString("flag").toLowerCase().equals("true")?"1":"0")+"',visi='"+myObject.getString("visi")+"',AccFlag='"+myObject.getString("AccFlag")+"',DingLv='"+myObject.getString("DingLv")+"',Img='"+myObject.getString("Img")+"' where typeID='"+myObject.getString("typeID")+"'");
	                				}else {
	                					maps.put(mapindex++,"insert into shouzhitype(typeID,typeName,typelx,typesx,flag,visi,AlterDate,AccFlag,DingLv,Img) values('"+myObject.getString("typeID")+"','"+myObject.getString("typeName")+"','"+(myObject.getString("typelx").toLowerCase().equals("true")?"1":"0")+"',"+myObject.getInt("typesx")+",'"+(myObject.getString("flag").toLowerCase().equals("true")?"1":"0")+"','"+myObject.getString("visi")+"','"+myObject.getString("AlterDate")+"','"+myObject.getString("AccFlag")+"','"+myObject.getString("DingLv")+"','"+myObject.getString("Img")+"')");
	                				}
	        					}
								// Runs the whole reply as one batch before moving on. A JSON error
								// in any row skips the batch entirely and stops the chain.
								income.TransExec(maps,imgdata);
								finishServerSZTypeTB();
							} catch (JSONException e) {
								isTongbu = false;
								imgTitleL.clearAnimation();	
								Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
								e.printStackTrace();
							}
						}else {
							finishServerSZTypeTB();
						}
	                }
	            }, new Response.ErrorListener() {
	                @Override
	                public void onErrorResponse(VolleyError error) {
	        			isTongbu = false;
    			        imgTitleL.clearAnimation();
						Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
	                }
	            }) {
	                @Override
	                protected Map<String, String> getParams() throws AuthFailureError {
	                    Map<String, String> params = new HashMap<String, String>();
	                    params.put("_json",jsonresult);
	                    params.put("_date",tbdate);
	                    params.put("_userid", ProjectBean.Userid);
	                    return params;
	                }
	            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    3*60*1000, 0,
                    1.0f));
	            mQueue.add(stringRequest);
        } catch (JSONException e2) {
			e2.printStackTrace();
		}
        
	}
	/**
	 * setTBFlag runs only after both halves of the category stage have succeeded, then the
	 * dictionary stage starts.
	 */
	private void finishServerSZTypeTB() {
		szdao.setTBFlag();
		doTongbuSJZD();
	}
	/**
	 * 同步数据字典
	 */
	private void doTongbuSJZD() {
        String acc_url ="http://sync.example:9875/Income/SJZD";
        String where = " where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete') and mxID>'000076' ";
        if (!"".equals(tbdate)) {
        	where += " and AlterDate>'"+tbdate+"'";
        }
		final int Zcount = datadao.GetCount(where);
		xhywc = 0;
		// Same ceiling-of-100 rule as the category stage, for example 101 rows give two pages at
		// offsets 0 and 100.
		xhcs = Zcount==0?1:(Zcount%100==0?Zcount/100:(Zcount/100+1));
        for(int xhindex=0;xhindex<xhcs;xhindex++) {
        	try {
				// Offset xhindex*100 selects the page. The filter is repeated inside the argument.
				jsonresult = datadao.getDataZDMX(where+" and (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete') and mxID>'000076'",xhindex*100);
		        final String chunk = jsonresult;
		        LogHelper.i("doTongbuSJZD---jsonresult="+jsonresult);
		        LogHelper.i("doTongbuSJZD--tbdate="+tbdate);
		        LogHelper.i("doTongbuSJZD--Userid="+ProjectBean.Userid);
	        	try {
	        		StringRequest stringRequest = new StringRequest(Request.Method.POST,acc_url,
	        			new Response.Listener<String>() {
		                    @Override
		                    public void onResponse(String response) {
		                		LogHelper.i("response="+response);
	                			if (response.startsWith("or")) {
	                    			isTongbu = false;
	                    	        imgTitleL.clearAnimation();
	            					Toast.makeText(MainActivity.this, "同步失败!(上传数据字典"+response+")", Toast.LENGTH_SHORT).show();
	            				}else if (!response.equals("[]")){
		                			try {
	        							JSONArray jsonresult = new JSONArray(response);
	        							Map<Integer, String> maps = new HashMap<Integer, String>();
	        							Map<Integer, byte[]> imgdata = new HashMap<Integer,byte[]>();
	        							int mapindex = 1;
	        							for (int k=0;k<jsonresult.length();k++) {
	        								JSONObject myObject = escapeQuotes(jsonresult.getJSONObject(k));
	                						// A returned NewID replaces mxID in DataZDMX and in
	                						// every referencing column: one column in account,
	                						// three in assetsdengji, one in bankaccount and three
	                						// in income, nine statements in all.
	                						if (!"".equals(myObject.getString("NewID") )) {//返回NewID,更新mxID及关联表
												// pxzt and typesx are read as ints and written back
												// quoted.
												maps.put(mapindex++,"update DataZDMX set mxID='"+myObject.getString("NewID")+"',name='"+myObject.getString("name")+"',zdID='"+myObject.getString("zdID")+"',pxzt='"+myObject.getInt("pxzt")+"',xtmr='"+myObject.getString("xtmr")+"',AccFlag='"+myObject.getString("AccFlag")+"',typesx='"+myObject.getInt("typesx")+"' where mxID='"+myObject.getString("mxID")+"'");
												maps.put(mapindex++,"update account set bankNameID='"+myObject.getString("NewID")+"' where bankNameID='"+myObject.getString("mxID")+"'");
												maps.put(mapindex++,"update assetsdengji set assetstypeID='"+myObject.getString("NewID")+"' where assetstypeID='"+myObject.getString("mxID")+"'");
												maps.put(mapindex++,"update assetsdengji set laiyuanID='"+myObject.getString("NewID")+"' where laiyuanID='"+myObject.getString("mxID")+"'");
												maps.put(mapindex++,"update assetsdengji set shiyongzhuangtaiID='"+myObject.getString("NewID")+"' where shiyongzhuangtaiID='"+myObject.getString("mxID")+"'");
												maps.put(mapindex++,"update bankaccount set khjb='"+myObject.getString("NewID")+"' where khjb='"+myObject.getString("mxID")+"'");
												maps.put(mapindex++,"update income set shangjia='"+myObject.getString("NewID")+"' where shangjia='"+myObject.getString("mxID")+"'");
												maps.put(mapindex++,"update income set fukuanfang='"+myObject.getString("NewID")+"' where fukuanfang='"+myObject.getString("mxID")+"'");
												maps.put(mapindex++,"update income set chengyuan='"+myObject.getString("NewID")+"' where chengyuan='"+myObject.getString("mxID")+"'");
	                						}else {
	                							// Rows without a NewID are upserted by mxID. There
	                							// is no "add" shortcut in this stage.
	                							int hang = datadao.GetCount("where mxID='"+myObject.getString("mxID")+"'");
		                        				if (hang > 0) {
		                							maps.put(mapindex++,"update DataZDMX set name='"+myObject.getString("name")+"',zdID='"+myObject.getString("zdID")+"',pxzt='"+myObject.getInt("pxzt")+"',xtmr='"+myObject.getString("xtmr")+"',AccFlag='"+myObject.getString("AccFlag")+"',typesx='"+myObject.getInt("typesx")+"' where mxID='"+myObject.getString("mxID")+"'");
		                        				}else {
		                        					maps.put(mapindex++,"insert into DataZDMX(mxID,name,zdID,pxzt,xtmr,AlterDate,AccFlag,typesx) values('"+myObject.getString("mxID")+"','"+myObject.getString("name")+"','"+myObject.getString("zdID")+"','"+myObject.getInt("pxzt")+"','"+myObject.getString("xtmr")+"','"+myObject.getString("AlterDate")+"','"+myObject.getString("AccFlag")+"','"+myObject.getInt("typesx")+"')");
		                        				}
	                						}
										}
										// After the batch, the reply is counted exactly as in the
										// category stage, and the last counted reply calls
										// finishSJZDTB.
										income.TransExec(maps,imgdata);
										LogHelper.i("xhywc="+xhywc+"  xhcs="+xhcs);
										if (xhywc==xhcs-1) {
											finishSJZDTB();
										}
										xhywc++;
	            					}catch (JSONException e) {
	        							LogHelper.i("error");
	        							isTongbu = false;
		                    	        imgTitleL.clearAnimation();
	        							Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
	        							e.printStackTrace();
	        						}
	            				}else {
									// An empty page reply also counts toward finishing the
									// dictionary upload.
									if (xhywc==xhcs-1) {
										finishSJZDTB();
									}
									xhywc++;
	            				}
		                    }
		                }, new Response.ErrorListener() {
		                    @Override
		                    public void onErrorResponse(VolleyError error) {
		                		isTongbu = false;
	                	        imgTitleL.clearAnimation();
								Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
		                    }
		                }) {
		                    @Override
		                    protected Map<String, String> getParams() throws AuthFailureError {
		                        Map<String, String> params = new HashMap<String, String>();
		                        params.put("_json",chunk);
		                        params.put("_date", tbdate);
		                        params.put("_userid", ProjectBean.Userid);
		                        return params;
		                    }
		                };
		            	// The same 3-minute, no-retry policy as every other sync request.
		            	stringRequest.setRetryPolicy(new DefaultRetryPolicy(
	                            3*60*1000, 0,
	                            1.0f));
		                mQueue.add(stringRequest);
				}catch (Exception e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * 同步服务器数据字典
	 */
	private void finishSJZDTB() {
		doTongbuServerSJZD();
	}
	/**
	 * 连接服务器同步数据字典
	 */
	private void doTongbuServerSJZD() {
		final String url_GetNotSJZD = "http://sync.example:9875/Income/GetNotSJZD";
        String where = " where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete') and  mxID>'000076'";
        if (!"".equals(tbdate)) {
        	where += " and AlterDate>'"+tbdate+"'";
        }
        try {
	        jsonresult = datadao.getmxID(where+" and (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')");
	        LogHelper.i("doTongbuServerSJZD---jsonresult="+jsonresult);
	        LogHelper.i("doTongbuServerSJZD--tbdate="+tbdate);
	        LogHelper.i("doTongbuServerSJZD--Userid="+ProjectBean.Userid);
	            StringRequest stringRequest = new StringRequest(Request.Method.POST,url_GetNotSJZD,
	            new Response.Listener<String>() {
	                @Override
	                public void onResponse(String response) {
	            		LogHelper.i("doTongbuServerSJZD---response="+response);
	            		if (response.startsWith("or")) {
	            			isTongbu = false;
            		        imgTitleL.clearAnimation();
							Toast.makeText(MainActivity.this, "同步失败!(下载数据字典"+response+")", Toast.LENGTH_SHORT).show();
						}else if (!response.equals("[]")){
							try {
								JSONArray jsonresult = new JSONArray(response);
								Map<Integer, String> maps = new HashMap<Integer, String>();
								Map<Integer, byte[]> imgdata = new HashMap<Integer,byte[]>();
								int mapindex = 1;
								for (int k=0;k<jsonresult.length();k++) {
									JSONObject myObject = escapeQuotes(jsonresult.getJSONObject(k));
                					int hang = datadao.GetCount("where mxID='"+myObject.getString("mxID")+"'");
	                				if (hang > 0) {
	        							maps.put(mapindex++,"update DataZDMX set name='"+myObject.getString("name")+"',zdID='"+myObject.getString("zdID")+"',pxzt='"+myObject.getInt("pxzt")+"',xtmr='"+myObject.getString("xtmr")+"',AccFlag='"+myObject.getString("AccFlag")+"',typesx='"+myObject.getInt("typesx")+"' where mxID='"+myObject.getString("mxID")+"'");
	                				}else {
	                					// The insert carries AlterDate from the server row, which
	                					// the update path leaves unchanged.
	                					maps.put(mapindex++,"insert into DataZDMX(mxID,name,zdID,pxzt,xtmr,AlterDate,AccFlag,typesx) values('"+myObject.getString("mxID")+"','"+myObject.getString("name")+"','"+myObject.getString("zdID")+"','"+myObject.getInt("pxzt")+"','"+myObject.getString("xtmr")+"','"+myObject.getString("AlterDate")+"','"+myObject.getString("AccFlag")+"','"+myObject.getInt("typesx")+"')");
	                				}
	        					}
								income.TransExec(maps,imgdata);
								finishServerSJZDTB();
							} catch (JSONException e) {
								isTongbu = false;
								imgTitleL.clearAnimation();	
								Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
								e.printStackTrace();
							}
						}else {
							finishServerSJZDTB();
						}
	                }
	            }, new Response.ErrorListener() {
	                @Override
	                public void onErrorResponse(VolleyError error) {
	        			isTongbu = false;
    			        imgTitleL.clearAnimation();
						Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
	                }
	            }) {
	                @Override
	                protected Map<String, String> getParams() throws AuthFailureError {
	                    Map<String, String> params = new HashMap<String, String>();
	                    params.put("_json",jsonresult);
	                    params.put("_date",tbdate);
	                    params.put("_userid", ProjectBean.Userid);
	                    return params;
	                }
	            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    3*60*1000, 0,
                    1.0f));
	            mQueue.add(stringRequest);
        } catch (JSONException e2) {
			e2.printStackTrace();
		}
        
	}
	/**
	 * Marks dictionary rows through setTBFlag after both halves succeed, then starts the account
	 * stage.
	 */
	private void finishServerSJZDTB() {
		datadao.setTBFlag();
		doTongbuAcc();
	}
	/**
	 * 同步账户
	 */
	private void doTongbuAcc() {
        String acc_url ="http://sync.example:9875/Income/Account";
        String where = " where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete') ";
        if (!"".equals(tbdate)) {
        	where += " and AlterDate>'"+tbdate+"'";
        }
		final int Zcount = accdao.GetCount(where);
		xhywc = 0;
		xhcs = Zcount==0?1:(Zcount%100==0?Zcount/100:(Zcount/100+1));
        for(int xhindex=0;xhindex<xhcs;xhindex++) {
        	try {
				jsonresult = accdao.getAccount(where+" and (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')",xhindex*100);
		        final String chunk = jsonresult;
		        LogHelper.i("doTongbuAcc---jsonresult="+jsonresult);
		        LogHelper.i("doTongbuAcc--tbdate="+tbdate);
		        LogHelper.i("doTongbuAcc--Userid="+ProjectBean.Userid);
	        	try {
	        		StringRequest stringRequest = new StringRequest(Request.Method.POST,acc_url,
	        			new Response.Listener<String>() {
		                    @Override
		                    public void onResponse(String response) {
		                		LogHelper.i("response="+response);
	                			if (response.startsWith("or")) {
	                    			isTongbu = false;
	                    	        imgTitleL.clearAnimation();
	            					Toast.makeText(MainActivity.this, "同步失败!(上传账户"+response+")", Toast.LENGTH_SHORT).show();
	            				}else if (!response.equals("[]")){
		                			try {
	        							JSONArray jsonresult = new JSONArray(response);
	        							Map<Integer, String> maps = new HashMap<Integer, String>();
	        							Map<Integer, byte[]> imgdata = new HashMap<Integer,byte[]>();
	        							int mapindex = 1;
	        							for (int k=0;k<jsonresult.length();k++) {
	        								JSONObject myObject = escapeQuotes(jsonresult.getJSONObject(k));
	                						// With a NewID, the account row is matched on both
	                						// accountID and glID, and its ID and glID are replaced
	                						// with NewID and NewGLID. Four more statements repoint
	                						// income, assetsdengji, bankaccount and GPJiaoYi, five
	                						// in all.
	                						if (!"".equals(myObject.getString("NewID") )) {//返回NewID,处理AccountID和相关表AccountID
												// Money and rate fields come from getDouble and are
												// quoted as text, for example 1.5 becomes '1.5'.
												// Flag maps true or "True" to 1 and anything else to
												// 0.
												maps.put(mapindex++,"update account set accountID='"+myObject.getString("NewID")+"',glID='"+myObject.getString("NewGLID")+"',accounttype='"+myObject.getString("accounttype")+"',accountname='"+myObject.getString("accountname")+"',bankNameID='"+myObject.getString("bankNameID")+"',kaihurenID='"+myObject.getString("kaihurenID")+"',chiyourenID='"+myObject.getString("chiyourenID")+"',kaihudate='"+myObject.getString("kaihudate")+"',daoqidate='"+myObject.getString("daoqidate")+"',zhanghao='"
														+myObject.getString("zhanghao")+"',bizhongoneID='"+myObject.getString("bizhongoneID")+"',nianlilv='"+myObject.getDouble("nianlilv")+"',cunqi='"+myObject.getString("cunqi")+"',cunrunmoney='"+myObject.getDouble("cunrunmoney")+"',daoqimoney='"+myObject.getDouble("daoqimoney")+"',billri='"+myObject.getString("billri")+"',Repaymentdate='"+myObject.getString("Repaymentdate")+"',Overdraftlinit1='"+myObject.getDouble("Overdraftlinit1")+"',Linmitremind='"+myObject.getString("Linmitremind")+"',Vurrentbalance1='"+myObject.getDouble("Vurrentbalance1")+"',kongzhi='"+myObject.getString("kongzhi")+"',zhsyzt='"+myObject.getString("zhsyzt")+"',beizhu='"+myObject.getString("beizhu")+"',Flag='"+(myObject.getString("Flag").toLowerCase().equals("true")?"1":"0")+"',gplx='"+myObject.getString("gplx")+"',AccFlag='"+myObject.getString("AccFlag")+"' where accountID='"+myObject.getString("accountID")+"' and glID='"+myObject.getString("glID")+"'");
												maps.put(mapindex++,"update income set account='"+myObject.getString("NewID")+"' where account='"+myObject.getString("accountID")+"'");
												maps.put(mapindex++,"update assetsdengji set ZCaccount='"+myObject.getString("NewID")+"' where ZCaccount='"+myObject.getString("accountID")+"'");
												maps.put(mapindex++,"update bankaccount set accountID='"+myObject.getString("NewID")+"' where accountID='"+myObject.getString("accountID")+"'");
												maps.put(mapindex++,"update GPJiaoYi set account='"+myObject.getString("NewID")+"' where account='"+myObject.getString("accountID")+"'");
	                						}else {
	                							// "add", without case, inserts the full row
	                							// including AlterDate from the server. Other flags
	                							// upsert by accountID only, without glID.
	                							if (myObject.getString("AccFlag").toLowerCase().equals("add")) {
													maps.put(mapindex++,"insert into account(accountID,glID,accounttype,accountname,bankNameID,kaihurenID,chiyourenID,kaihudate,daoqidate,zhanghao,bizhongoneID,nianlilv,cunqi,cunrunmoney,daoqimoney,billri,Repaymentdate,Overdraftlinit1,Linmitremind,Vurrentbalance1,kongzhi,zhsyzt,beizhu,Flag,gplx,AccFlag,AlterDate) values('"+myObject.getString("accountID")+"','"+myObject.getString("glID")+"','"+myObject.getString("accounttype")+"','"+myObject.getString("accountname")+"','"+myObject.getString("bankNameID")+"','"+myObject.getString("kaihurenID")+"','"+myObject.getString("chiyourenID")+"','"+myObject.getString("kaihudate")+"','"+myObject.getString("daoqidate")+"','"+myObject.getString("zhanghao")+"','"
														+myObject.getString("bizhongoneID")+"','"+myObject.getDouble("nianlilv")+"','"+myObject.getString("cunqi")+"','"+myObject.getDouble("cunrunmoney")+"','"+myObject.getDouble("daoqimoney")+"','"+myObject.getString("billri")+"','"+myObject.getString("Repaymentdate")+"','"+myObject.getDouble("Overdraftlinit1")+"','"+myObject.getString("Linmitremind")+"','"+myObject.getDouble("Vurrentbalance1")+"','"+myObject.getString("kongzhi")+"','"+myObject.getString("zhsyzt")+"','"+myObject.getString("beizhu")+"','"+(myObject.getString("Flag").toLowerCase().equals("true")?"1":"0")+"','"+myObject.getString("gplx")+"','"+myObject.getString("AccFlag")+"','"+myObject.getString("AlterDate")+"')");
	                							}else {
	                								int hang = accdao.GetCount("where accountID='"+myObject.getString("accountID")+"'");
	                								if (hang > 0) {
	                        							maps.put(mapindex++,"update account set glID='"+myObject.getString("glID")+"',accounttype='"+myObject.getString("accounttype")+"',accountname='"+myObject.getString("accountname")+"',bankNameID='"+myObject.getString("bankNameID")+"',kaihurenID='"+myObject.getString("kaihurenID")+"',chiyourenID='"+myObject.getString("chiyourenID")+"',kaihudate='"+myObject.getString("kaihudate")+"',daoqidate='"
	                        											+myObject.getString("daoqidate")+"',zhanghao='"+myObject.getString("zhanghao")+"',bizhongoneID='"+myObject.getString("bizhongoneID")+"',nianlilv='"+myObject.getDouble("nianlilv")+"',cunqi='"+myObject.getString("cunqi")+"',cunrunmoney='"+myObject.getDouble("cunrunmoney")+"',daoqimoney='"+myObject.getDouble("daoqimoney")+"',billri='"+myObject.getString("billri")+"',Repaymentdate='"+myObject.getString("Repaymentdate")+"',Overdraftlinit1='"+myObject.getDouble("Overdraftlinit1")+"',Linmitremind='"+myObject.getString("Linmitremind")+"',Vurrentbalance1='"
	                        											+myObject.getDouble("Vurrentbalance1")+"',kongzhi='"+myObject.getString("kongzhi")+"',zhsyzt='"+myObject.getString("zhsyzt")+"',beizhu='"+myObject.getString("beizhu")+"',Flag='"+(myObject.getString("Flag").toLowerCase().equals("true")?"1":"0")+"',gplx='"+myObject.getString("gplx")+"',AccFlag='"+myObject.getString("AccFlag")+"' where accountID='"+myObject.getString("accountID")+"'");
	                								}else {
	                									maps.put(mapindex++,"insert into account(accountID,glID,accounttype,accountname,bankNameID,kaihurenID,chiyourenID,kaihudate,daoqidate,zhanghao,bizhongoneID,nianlilv,cunqi,cunrunmoney,daoqimoney,billri,Repaymentdate,Overdraftlinit1,Linmitremind,Vurrentbalance1,kongzhi,zhsyzt,beizhu,Flag,gplx,AccFlag,AlterDate) values('"+myObject.getString("accountID")+"','"+myObject.getString("glID")+"','"+myObject.getString("accounttype")+"','"+myObject.getString("accountname")+"','"+myObject.getString("bankNameID")+"','"+myObject.getString("kaihurenID")+"','"+myObject.getString("chiyourenID")+"','"+myObject.getString("kaihudate")+"','"+myObject.getString("daoqidate")+"','"+myObject.getString("zhanghao")+"','"
	                        											+myObject.getString("bizhongoneID")+"','"+myObject.getDouble("nianlilv")+"','"+myObject.getString("cunqi")+"','"+myObject.getDouble("cunrunmoney")+"','"+myObject.getDouble("daoqimoney")+"','"+myObject.getString("billri")+"','"+myObject.getString("Repaymentdate")+"','"+myObject.getDouble("Overdraftlinit1")+"','"+myObject.getString("Linmitremind")+"','"+myObject.getDouble("Vurrentbalance1")+"','"+myObject.getString("kongzhi")+"','"+myObject.getString("zhsyzt")+"','"+myObject.getString("beizhu")+"','"+(myObject.getString("Flag").toLowerCase().equals("true")?"1":"0")+"','"
	                        											+myObject.getString("gplx")+"','"+myObject.getString("AccFlag")+"','"+myObject.getString("AlterDate")+"')");
	                								}
	                							}
	                						}
	        								
										}
	        							// One batch per reply. The reply that is counted while
	        							// xhywc equals xhcs-1 calls finishAccTB.
	        							income.TransExec(maps,imgdata);
	        							LogHelper.i("xhywc="+xhywc+"  xhcs="+xhcs);
										if (xhywc==xhcs-1) {
											finishAccTB();
										}
										xhywc++;
	            					}catch (JSONException e) {
	        							LogHelper.i("error");
	        							isTongbu = false;
		                    	        imgTitleL.clearAnimation();
	        							Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
	        							e.printStackTrace();
	        						}
	            				}else {
									// An empty account reply also counts toward the stage total.
									if (xhywc==xhcs-1) {
										finishAccTB();
									}
									xhywc++;
	            				}
		                    }
		                }, new Response.ErrorListener() {
		                    @Override
		                    public void onErrorResponse(VolleyError error) {
		                		isTongbu = false;
	                	        imgTitleL.clearAnimation();
								Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
		                    }
		                }) {
		                    @Override
		                    protected Map<String, String> getParams() throws AuthFailureError {
		                        Map<String, String> params = new HashMap<String, String>();
		                        params.put("_json",chunk);
		                        params.put("_date",tbdate);
		                        params.put("_userid", ProjectBean.Userid);
		                        return params;
		                    }
		                };
		            	stringRequest.setRetryPolicy(new DefaultRetryPolicy(
	                            3*60*1000, 0,
	                            1.0f));
		                mQueue.add(stringRequest);
				}catch (Exception e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * 同步服务器账户
	 */
	private void finishAccTB() {
		doTongbuServerAcc();
	}
	/**
	 * 连接服务器同步账户
	 */
	private void doTongbuServerAcc() {
		final String url_GetNotAccount = "http://sync.example:9875/Income/GetNotAccount";
        String where = " where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete') ";
        if (!"".equals(tbdate)) {
        	where += " and AlterDate>'"+tbdate+"'";
        }
        try {
	        jsonresult = accdao.getAccountID(where+" and (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')");
	        LogHelper.i("doTongbuServerAcc---jsonresult="+jsonresult);
	        LogHelper.i("doTongbuServerAcc--tbdate="+tbdate);
	        LogHelper.i("doTongbuServerAcc--Userid="+ProjectBean.Userid);
	            StringRequest stringRequest = new StringRequest(Request.Method.POST,url_GetNotAccount,
	            new Response.Listener<String>() {
	                @Override
	                public void onResponse(String response) {
	            		LogHelper.i("doTongbuServerAcc---response="+response);
	            		if (response.startsWith("or")) {
	            			isTongbu = false;
            		        imgTitleL.clearAnimation();
							Toast.makeText(MainActivity.this, "同步失败!(下载账户"+response+")", Toast.LENGTH_SHORT).show();
						}else if (!response.equals("[]")){
							try {
								JSONArray jsonresult = new JSONArray(response);
								Map<Integer, String> maps = new HashMap<Integer, String>();
								Map<Integer, byte[]> imgdata = new HashMap<Integer,byte[]>();
								int mapindex = 1;
								for (int k=0;k<jsonresult.length();k++) {
									JSONObject myObject = escapeQuotes(jsonresult.getJSONObject(k));
                					// Each row is checked against the database state from before
                					// the batch, because the statements only run at TransExec
                					// below.
                					int hang = accdao.GetCount("where accountID='"+myObject.getString("accountID")+"'");
	                				if (hang > 0) {
	        							maps.put(mapindex++,"update account set glID='"+myObject.getString("glID")+"',accounttype='"+myObject.getString("accounttype")+"',accountname='"+myObject.getString("accountname")+"',bankNameID='"+myObject.getString("bankNameID")+"',kaihurenID='"+myObject.getString("kaihurenID")+"',chiyourenID='"+myObject.getString("chiyourenID")+"',kaihudate='"+myObject.getString("kaihudate")+"',daoqidate='"+myObject.getString("daoqidate")+"',zhanghao='"+myObject.getString("zhanghao")+"',bizhongoneID='"
	        											+myObject.getString("bizhongoneID")+"',nianlilv='"+myObject.getDouble("nianlilv")+"',cunqi='"+myObject.getString("cunqi")+"',cunrunmoney='"+myObject.getDouble("cunrunmoney")+"',daoqimoney='"+myObject.getDouble("daoqimoney")+"',billri='"+myObject.getString("billri")+"',Repaymentdate='"+myObject.getString("Repaymentdate")+"',Overdraftlinit1='"+myObject.getDouble("Overdraftlinit1")+"',Linmitremind='"+myObject.getString("Linmitremind")+"',Vurrentbalance1='"+myObject.getDouble("Vurrentbalance1")+"',kongzhi='"+myObject.getString("kongzhi")+"',zhsyzt='"
	        											+myObject.getString("zhsyzt")+"',beizhu='"+myObject.getString("beizhu")+"',Flag='"+(myObject.getString("Flag").toLowerCase().equals("true")?"1":"0")+"',gplx='"+myObject.getString("gplx")+"',AccFlag='"+myObject.getString("AccFlag")+"' where accountID='"+myObject.getString("accountID")+"'");
	                				}else {
	                					maps.put(mapindex++,"insert into account(accountID,glID,accounttype,accountname,bankNameID,kaihurenID,chiyourenID,kaihudate,daoqidate,zhanghao,bizhongoneID,nianlilv,cunqi,cunrunmoney,daoqimoney,billri,Repaymentdate,Overdraftlinit1,Linmitremind,Vurrentbalance1,kongzhi,zhsyzt,beizhu,Flag,gplx,AccFlag,AlterDate) values('"+myObject.getString("accountID")+"','"+myObject.getString("glID")+"','"+myObject.getString("accounttype")+"','"+myObject.getString("accountname")+"','"+myObject.getString("bankNameID")+"','"+myObject.getString("kaihurenID")+"','"+myObject.getString("chiyourenID")+"','"+myObject.getString("kaihudate")+"','"+myObject.getString("daoqidate")+"','"+myObject.getString("zhanghao")+"','"
	                        											+myObject.getString("bizhongoneID")+"','"+myObject.getDouble("nianlilv")+"','"+myObject.getString("cunqi")+"','"+myObject.getDouble("cunrunmoney")+"','"+myObject.getDouble("daoqimoney")+"','"+myObject.getString("billri")+"','"+myObject.getString("Repaymentdate")+"','"+myObject.getDouble("Overdraftlinit1")+"','"+myObject.getString("Linmitremind")+"','"+myObject.getDouble("Vurrentbalance1")+"','"+myObject.getString("kongzhi")+"','"+myObject.getString("zhsyzt")+"','"+myObject.getString("beizhu")+"','"+(myObject.getString("Flag").toLowerCase().equals("true")?"1":"0")+"','"
	                        											+myObject.getString("gplx")+"','"+myObject.getString("AccFlag")+"','"+myObject.getString("AlterDate")+"')");
	                				}
	        					}
								income.TransExec(maps,imgdata);
								finishServerAccTB();
							} catch (JSONException e) {
								LogHelper.i("JSONException");
								isTongbu = false;
								imgTitleL.clearAnimation();	
								Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
								e.printStackTrace();
							}
						}else {
							finishServerAccTB();
						}
	                }
	            }, new Response.ErrorListener() {
	                @Override
	                public void onErrorResponse(VolleyError error) {
	        			LogHelper.i("onErrorResponse");
	        			isTongbu = false;
    			        imgTitleL.clearAnimation();
						Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
	                }
	            }) {
	                @Override
	                protected Map<String, String> getParams() throws AuthFailureError {
	                    Map<String, String> params = new HashMap<String, String>();
	                    params.put("_json",jsonresult);
	                    params.put("_date",tbdate);
	                    params.put("_userid", ProjectBean.Userid);
	                    return params;
	                }
	            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    3*60*1000, 0,
                    1.0f));
	            mQueue.add(stringRequest);
        } catch (JSONException e2) {
			e2.printStackTrace();
		}
        
	}
	/**
	 * Marks accounts through setTBFlag, then starts the income-record stage.
	 */
	private void finishServerAccTB() {
		accdao.setTBFlag();
		doTongbu();
	}
	
	/**
	 * 同步收支流水
	 */
	private void doTongbu() {
        String url_income="http://sync.example:9875/Income/Income";
        String where = " where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete') ";
        if (!"".equals(tbdate)) {
        	where += " and AlterDate>'"+tbdate+"'";
        }
        JSONArray ResultArray = income.getIncomeAry(where);
		final int Zcount = ResultArray.length();
		xhywc = 0;
		// Ceiling division by 50 with a floor of 1, for example 120 rows give 3 slices of 50, 50
		// and 20.
		xhcs = Zcount==0?1:(Zcount%50==0?Zcount/50:(Zcount/50+1));
        for(int xhindex=0;xhindex<xhcs;xhindex++) {
        	try {
				JSONArray ItemArray = new JSONArray();
				// Slice bounds from xhindex*50 to the smaller of the next fifty and Zcount, for
				// example slice 2 of 120 covers indexes 100 to 119.
				for(int jsitem=xhindex*50;jsitem<(Zcount>xhindex*50+50?xhindex*50+50:Zcount);jsitem++) {
					ItemArray.put(ResultArray.getJSONObject(jsitem));
				}
				jsonresult =ItemArray.toString();
		        final String chunk = jsonresult;
		        LogHelper.i("doTongbu--jsonresult="+jsonresult);
		        LogHelper.i("doTongbu--tbdate="+tbdate);
		        LogHelper.i("doTongbu--Userid="+ProjectBean.Userid);
	        	try {
	        		StringRequest stringRequest = new StringRequest(Request.Method.POST,url_income,
	        			new Response.Listener<String>() {
		                    @Override
		                    public void onResponse(String response) {
		                		LogHelper.i("doTongbu--response="+response);
	                			if (response.startsWith("or")) {
	                    			isTongbu = false;
	                    	        imgTitleL.clearAnimation();
	            					Toast.makeText(MainActivity.this, "同步失败!(上传收支流水"+response+")", Toast.LENGTH_SHORT).show();
	            				}else if (!response.equals("[]")){
		                			try {
	        							JSONArray jsonresult = new JSONArray(response);
	        							Map<Integer, String> maps = new HashMap<Integer, String>();
	        							Map<Integer, byte[]> imgdata = new HashMap<Integer,byte[]>();
	        							int mapindex = 1;
	        							for (int k=0;k<jsonresult.length();k++) {
	        								JSONObject myObject = escapeQuotes(jsonresult.getJSONObject(k));
	        								// An empty img string gives a null blob, and anything
	        								// else is decoded as Base64 without line wraps.
	        								byte[] imgbyte = null;
	        								if (!"".equals(myObject.getString("img"))) {
	        									imgbyte = Base64.decode(myObject.getString("img"),Base64.NO_WRAP);
	        								}
	        								// Stored under the current mapindex before the
	        								// statement below increments it, so the image key
	        								// equals the key of the statement that contains
	        								// "img=?" or the trailing "?".
	        								imgdata.put(mapindex, imgbyte);
	                						// With a NewID, the record matched on ID and glID gets
	                						// the new ID, a new glID and all fields. A second
	                						// statement repoints assetsdengji.incomeid. That
	                						// second statement has no imgdata entry.
	                						if (!"".equals(myObject.getString("NewID") )) {//返回NewID,处理ID和关联表ID
												maps.put(mapindex++,"update income set glID='"+myObject.getString("NewGLID")+"',incomedate='"+myObject.getString("incomedate")+"',account='"+myObject.getString("account")+"',typeID='"+myObject.getString("typeID")+"',incomemoney='"+myObject.getDouble("incomemoney")+"',expensemoney='"+myObject.getDouble("expensemoney")+"',handler='"+myObject.getString("handler")+"',accounttypeID='"+myObject.getString("accounttypeID")+"',beizhu='"+myObject.getString("beizhu")+"',bz='"+myObject.getString("bz")
	        															+"',beizhuone='"+myObject.getString("beizhuone")+"',beizhutwo='"+myObject.getString("beizhutwo")+"',ywlx='"+myObject.getString("ywlx")+"',xmid='"+myObject.getString("xmid")+"',shangjia='"+myObject.getString("shangjia")+"',fukuanfang='"+myObject.getString("fukuanfang")+"',chengyuan='"+myObject.getString("chengyuan")+"',img=?,AccFlag='"+myObject.getString("AccFlag")+"',ID='"+myObject.getString("NewID")+"' where ID='"
	        															+myObject.getString("ID")+"' and glID='"+myObject.getString("glID")+"'");
												maps.put(mapindex++,"update assetsdengji set incomeid='"+myObject.getString("NewID")+"' where incomeid='"
	        															+myObject.getString("ID")+"'");
	                						}else {
	                							// "add" inserts without checking. Otherwise a
	                							// non-zero count for the ID updates the record and
	                							// zero inserts it, each with the image bound to the
	                							// placeholder.
	                							if (myObject.getString("AccFlag").toLowerCase().equals("add")) {
													maps.put(mapindex++,"insert into income(ID,glID,incomedate,account,typeID,incomemoney,expensemoney,ywlx,handler,accounttypeID,beizhu,bz,beizhuone,beizhutwo,xmid,shangjia,fukuanfang,chengyuan,AlterDate,AccFlag,img) values('"+myObject.getString("ID")+"','"+myObject.getString("glID")+"','"+myObject.getString("incomedate")+"','"+myObject.getString("account")+"','"+myObject.getString("typeID")+"','"+myObject.getDouble("incomemoney")+"','"+myObject.getDouble("expensemoney")+"','"+myObject.getString("ywlx")+"','"+myObject.getString("handler")+"','"+myObject.getString("accounttypeID")+"','"
															+myObject.getString("beizhu")+"','"+myObject.getString("bz")+"','"+myObject.getString("beizhuone")+"','"+myObject.getString("beizhutwo")+"','"+myObject.getString("xmid")+"','"+myObject.getString("shangjia")+"','"+myObject.getString("fukuanfang")+"','"+myObject.getString("chengyuan")+"','"
															+myObject.getString("AlterDate")+"','"+myObject.getString("AccFlag")+"',?)");
												
	                							}else {
	                								int hang = income.GetCount("where ID='"+myObject.getString("ID")+"'");
	                								if (hang != 0) {
	        											maps.put(mapindex++,"update income set glID='"+myObject.getString("glID")+"',incomedate='"+myObject.getString("incomedate")+"',account='"+myObject.getString("account")+"',typeID='"+myObject.getString("typeID")+"',incomemoney='"+myObject.getDouble("incomemoney")+"',expensemoney='"+myObject.getDouble("expensemoney")+"',handler='"+myObject.getString("handler")+"',accounttypeID='"+myObject.getString("accounttypeID")+"',beizhu='"+myObject.getString("beizhu")+"',bz='"+myObject.getString("bz")
	        																+"',beizhuone='"+myObject.getString("beizhuone")+"',beizhutwo='"+myObject.getString("beizhutwo")+"',ywlx='"+myObject.getString("ywlx")+"',xmid='"+myObject.getString("xmid")+"',shangjia='"+myObject.getString("shangjia")+"',fukuanfang='"+myObject.getString("fukuanfang")+"',chengyuan='"+myObject.getString("chengyuan")+"',img=?,AccFlag='"+myObject.getString("AccFlag")+"' where ID='"
	        																+myObject.getString("ID")+"'");
	                								}else {
	                									maps.put(mapindex++,"insert into income(ID,glID,incomedate,account,typeID,incomemoney,expensemoney,ywlx,handler,accounttypeID,beizhu,bz,beizhuone,beizhutwo,xmid,shangjia,fukuanfang,chengyuan,AlterDate,AccFlag,img) values('"+myObject.getString("ID")+"','"+myObject.getString("glID")+"','"+myObject.getString("incomedate")+"','"+myObject.getString("account")+"','"+myObject.getString("typeID")+"','"+myObject.getDouble("incomemoney")+"','"+myObject.getDouble("expensemoney")+"','"+myObject.getString("ywlx")+"','"+myObject.getString("handler")+"','"+myObject.getString("accounttypeID")+"','"
	                        														+myObject.getString("beizhu")+"','"+myObject.getString("bz")+"','"+myObject.getString("beizhuone")+"','"+myObject.getString("beizhutwo")+"','"+myObject.getString("xmid")+"','"+myObject.getString("shangjia")+"','"+myObject.getString("fukuanfang")+"','"+myObject.getString("chengyuan")+"','"
	                        														+myObject.getString("AlterDate")+"','"+myObject.getString("AccFlag")+"',?)");
	                								}
	                							}
	                						}
										}
	        							// Runs the statements and their image map together.
	        							// Completion counting then follows the same rule as the
	        							// earlier stages.
	        							income.TransExec(maps,imgdata);
	        							LogHelper.i("xhywc="+xhywc+"  xhcs="+xhcs);
										if (xhywc==xhcs-1) {
											finishIncomeTB();		
										}
										xhywc++;
	            					}catch (JSONException e) {
	        							isTongbu = false;
	                    	        	imgTitleL.clearAnimation();
	        							Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
	        							e.printStackTrace();
	        						}
		                		}else {
									// An empty reply still advances the counter for the 50-row
									// slices.
									if (xhywc==xhcs-1) {
										finishIncomeTB();
									}
									xhywc++;
		            			}        
		                    }
		                }, new Response.ErrorListener() {
		                    @Override
		                    public void onErrorResponse(VolleyError error) {
		                		isTongbu = false;
	                	        imgTitleL.clearAnimation();
								Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
		                    }
		                }) {
		                    @Override
		                    protected Map<String, String> getParams() throws AuthFailureError {
		                        Map<String, String> params = new HashMap<String, String>();
		                        params.put("_json",chunk);
		                        params.put("_date",tbdate);
		                        params.put("_userid", ProjectBean.Userid);
		                        return params;
		                    }
		                };
		            	stringRequest.setRetryPolicy(new DefaultRetryPolicy(
	                            3*60*1000, 0,
	                            1.0f));
		                mQueue.add(stringRequest);
				}catch (Exception e) {
					e.printStackTrace();
				}
				// Same 100 ms spacing between enqueues as the category upload.
				Thread.sleep(100);
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}
	/**
	 * 同步服务器收支流水
	 */
	private void finishIncomeTB() {
		LogHelper.i("doTongbuServerIncome");
		doTongbuServerIncome();
	}

	/**
	 * 服务器收支流水对照
	 * 对照服务器ID进行
	 */
	private void doTongbuServerIncome() {
		final String url_GetNotincome = "http://sync.example:9875/Income/GetNotIncome";
        String where = " where (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete') ";
        if (!"".equals(tbdate)) {
        	where += " and AlterDate>'"+tbdate+"'";
        }
        try {
	        jsonresult = income.getIncomeID(where+" and (TBFlag<>'0' and AccFlag<>'Delete' or TBFlag='0' and AccFlag<>'Delete' or TBFlag='1' and AccFlag='Delete')");

	        StringRequest stringRequest = new StringRequest(Request.Method.POST,url_GetNotincome,
	        new Response.Listener<String>() {
	            @Override
	            public void onResponse(String response) {
	            		LogHelper.i("doTongbuServerIncome--response="+response);
            			if (response.startsWith("or")) {
    						isTongbu = false;
                	        imgTitleL.clearAnimation();
        					Toast.makeText(MainActivity.this, "同步失败!(下载收支流水"+response+")", Toast.LENGTH_SHORT).show();
        				}else if (!response.equals("[]")){
                			try {
        							JSONArray jsonresult = new JSONArray(response);
        							Map<Integer, String> maps = new HashMap<Integer, String>();
        							Map<Integer, byte[]> imgdata = new HashMap<Integer,byte[]>();
        							int mapindex = 1;
        							for (int k=0;k<jsonresult.length();k++) {
        								JSONObject myObject = escapeQuotes(jsonresult.getJSONObject(k));
        								byte[] imgbyte = null;
        								if (!"".equals(myObject.getString("img"))) {
        									imgbyte = Base64.decode(myObject.getString("img"),Base64.NO_WRAP);
        								}
        								// Paired with the statement built next, under the same
        								// key.
        								imgdata.put(mapindex, imgbyte);
        								int hang = income.GetCount("where ID='"+myObject.getString("ID")+"'");
        								if (hang != 0) {
        									maps.put(mapindex++,"update income set glID='"+myObject.getString("glID")+"',incomedate='"+myObject.getString("incomedate")+"',account='"+myObject.getString("account")+"',typeID='"+myObject.getString("typeID")+"',incomemoney='"+myObject.getDouble("incomemoney")+"',expensemoney='"+myObject.getDouble("expensemoney")+"',handler='"+myObject.getString("handler")+"',accounttypeID='"+myObject.getString("accounttypeID")+"',beizhu='"+myObject.getString("beizhu")+"',bz='"+myObject.getString("bz")
        															+"',beizhuone='"+myObject.getString("beizhuone")+"',beizhutwo='"+myObject.getString("beizhutwo")+"',ywlx='"+myObject.getString("ywlx")+"',xmid='"+myObject.getString("xmid")+"',shangjia='"+myObject.getString("shangjia")+"',fukuanfang='"+myObject.getString("fukuanfang")+"',chengyuan='"+myObject.getString("chengyuan")+"',img=?,AccFlag='"+myObject.getString("AccFlag")+"' where ID='"
        															+myObject.getString("ID")+"'");
        								}else {
        									maps.put(mapindex++,"insert into income(ID,glID,incomedate,account,typeID,incomemoney,expensemoney,ywlx,handler,accounttypeID,beizhu,bz,beizhuone,beizhutwo,xmid,shangjia,fukuanfang,chengyuan,AlterDate,AccFlag,img) values('"+myObject.getString("ID")+"','"+myObject.getString("glID")+"','"+myObject.getString("incomedate")+"','"+myObject.getString("account")+"','"+myObject.getString("typeID")+"','"+myObject.getDouble("incomemoney")+"','"+myObject.getDouble("expensemoney")+"','"+myObject.getString("ywlx")+"','"+myObject.getString("handler")+"','"+myObject.getString("accounttypeID")+"','"
        														+myObject.getString("beizhu")+"','"+myObject.getString("bz")+"','"+myObject.getString("beizhuone")+"','"+myObject.getString("beizhutwo")+"','"+myObject.getString("xmid")+"','"+myObject.getString("shangjia")+"','"+myObject.getString("fukuanfang")+"','"+myObject.getString("chengyuan")+"','"
        														+myObject.getString("AlterDate")+"','"+myObject.getString("AccFlag")+"',?)");
        								}
									}
									income.TransExec(maps,imgdata);
									finishServerIncomeTB();
        					} catch (JSONException e) {
        						isTongbu = false;
                    	        imgTitleL.clearAnimation();
        						Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
        						e.printStackTrace();
        					}
                		}else {
        					finishServerIncomeTB();
    					}
	            }
	        }, new Response.ErrorListener() {
	            @Override
	            public void onErrorResponse(VolleyError error) {
	        		isTongbu = false;
        	        imgTitleL.clearAnimation();
					Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
	            }
	        }) {
	            @Override
	            protected Map<String, String> getParams() throws AuthFailureError {
	                Map<String, String> params = new HashMap<String, String>();
	                params.put("_json",jsonresult);
	                params.put("_date",tbdate);
	                params.put("_userid", ProjectBean.Userid);
	                return params;
	            }
	        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                3*60*1000, 0,
                1.0f));
	        mQueue.add(stringRequest);
        } catch (JSONException e2) {
			e2.printStackTrace();
		}
	}
	/**
	 * 同步服务器收支流水完成
	 */
	private void finishServerIncomeTB() {
		// Marks income records through setTBFlag, then sends usage data, the last stage.
		income.setTBFlag();
		doTongbuuseApp();
	}
	/**
	 * 同步使用APP数据
	 */
	private void doTongbuuseApp() {
		LogHelper.i("doTongbuuseApp");
		final String url_useApp = "http://sync.example:9875/Income/useApp";
		try {
			LogHelper.i("nowdate:"+ClientHelper.getDate((AppConstants) getApplication()).substring(0, 10));
			String where = " where usedate <'"+ClientHelper.getDate((AppConstants) getApplication()).substring(0, 10)+"'";
			if (!"".equals(tbdate)) {
				where += " and usedate >= \'"+tbdate.substring(0, 10)+"\'";
			}
			jsonresult = new useAppDao(MainActivity.this).getuseAppAry(where);
	        if (!jsonresult.equals("[]")) {
		        StringRequest stringRequest = new StringRequest(Request.Method.POST,url_useApp,
		        	new Response.Listener<String>() {
		                @Override
		                public void onResponse(String response) {
		            		// Only a reply starting with "or" counts as failure here. Any other
		            		// reply body completes the sync.
		            		if (response.startsWith("or")) {
		            			isTongbu = false;
	            		        imgTitleL.clearAnimation();
								Toast.makeText(MainActivity.this, "同步失败!(同步结果"+response+")", Toast.LENGTH_SHORT).show();
							}else {
								finishTB();
							}
		                }
		            }, new Response.ErrorListener() {
		                @Override
		                public void onErrorResponse(VolleyError error) {
		                	isTongbu = false;
	            	        imgTitleL.clearAnimation();
	    					Toast.makeText(MainActivity.this, "同步失败，请重新同步", Toast.LENGTH_SHORT).show();
		                }
		            }) {
		                @Override
		                protected Map<String, String> getParams() throws AuthFailureError {
		                    Map<String, String> params = new HashMap<String, String>();
		                    params.put("_json",jsonresult);
		                    params.put("_date",tbdate);
		                    params.put("_userid", ProjectBean.Userid);
		                    return params;
		                }
		            };
		        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
	                    3*60*1000, 0,
	                    1.0f));
		            mQueue.add(stringRequest);
	        }
	        else {
	        	finishTB();
	        }
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Records the current time as the new sync time, which becomes tbdate on the next run, and
	 * calls setTBcount. It then clears the running flag, stops the animation, shows the completion
	 * toast and reloads the totals.
	 */
	private void finishTB() {
		try {
			boss.setTBdate(ClientHelper.getDate((AppConstants) getApplication()));
			boss.setTBcount();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Runs even if storing the date threw, so the button is always re-enabled at the end of a
		// successful chain.
		isTongbu = false;
        imgTitleL.clearAnimation();
		Toast.makeText(MainActivity.this, "同步完成", Toast.LENGTH_SHORT).show();
		init();
	}
	private void volleyJson() {
    }
	
    //版本更新

    /**
     * 显示对话框提示更新
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon (android.R.drawable.ic_dialog_info);//设置提示图片
        builder.setTitle("请升级APP至版本" + info.getVersion()); //版本
        builder.setMessage(info.getDescription()); // 发布内容
        builder.setCancelable(false); // 不能取消

        // 更新
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 判断sdCard是否存在
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            downFile(info.getUrl()); // 下载最新的apk
                        } else {
                            Toast.makeText(MainActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // 稍后更新
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }

    /***
     * 判断是否需要更新
     * @return boolean
     */
    private boolean isNeedUpdate(){
        String v = info.getVersion(); // 版本
        LogHelper.i("update:"+v);
        if(v.equals(getVersion())) {
            return false;
        }else{
            return  true;
        }

    }
    /***
     * 获取当前程序的版本号
     */
    private String getVersion(){

        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "版本号未知";
        }

    }
    /**
     * 下载文件
     */
    void downFile(final String urlfile) {
    	LogHelper.i("downFile:"+urlfile);
        pBar = new ProgressDialog(this);//进度条，在下载的时候实时更新进度

        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setTitle("正在下载");
        pBar.setMessage("请稍候...");
        pBar.setProgress(0);
        pBar.show();

        new Thread() {
            public void run() {
                try {
                    URL url = new URL(urlfile);
                    URLConnection con = url.openConnection();
                    int length = con.getContentLength();
                    // The maximum is the reported content length. A server that sends no length
                    // gives -1 here.
                    pBar.setMax(length);//设置进度条的最大值
                    InputStream is = con.getInputStream();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        File file = new File(Environment.getExternalStorageDirectory(), "app-release.apk");
                        fileOutputStream = new FileOutputStream(file);

                        // 1 KB buffer, and progress counts bytes written, for example a
                        // 2,000,000-byte file takes at least 1954 reads.
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        int process = 0;
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            process += ch;
                            pBar.setProgress(process);
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    is.close();
                    // Reached only after the stream and file are closed, so the installer opens a
                    // complete file.
                    down();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    downFailed();
                } catch (IOException e) {
                    e.printStackTrace();
                    downFailed();
                }

            }
        }.start();
    }

    /**
     * Hands control back to the main thread through handler_update to close the dialog and start
     * the installer.
     */
    void down() {
        handler_update.post(new Runnable() {
            public void run() {
                pBar.cancel();
                update();
            }
        });
    }

    /**
     * Same main-thread handoff for failure: it closes the dialog and shows a retry toast.
     */
    void downFailed() {
        handler_update.post(new Runnable() {
            public void run() {
                pBar.cancel();
                Toast.makeText(MainActivity.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 安装程序
     */
    void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "app-release.apk")), "application/vnd.android.package-archive");
        startActivity(intent);

    }

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
        setSJText(newValue);
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		scrolling = true;		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		scrolling = false;
       	setSJText(wheelviewmonth.getCurrentItem());
	}
}
