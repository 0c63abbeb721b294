/*
 * Hosts a tab container for adding or editing an income record, with each tab's content being a
 * child activity embedded through the local activity manager. onCreate runs title setup, view
 * lookup, tab building and listener wiring in that order, because tab building rewrites the title
 * text and hides radio buttons found earlier. In add mode all four child screens are added, and
 * the radio group switches between them by tag. In edit mode the radio buttons are hidden, and
 * only the child matching the record's business type is added, with the record ID passed along.
 * The back controls close the screen with result code 200.
 */
package com.belredor.wisdom;

import android.app.ActivityGroup;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.belredor.wisdom.dao.IncomeDao;
import com.belredor.wisdom.util.LogHelper;

public class IncomeAddActivity extends ActivityGroup implements View.OnClickListener {
    private TextView thead;
    private ImageButton imgTitleR;
    private ImageButton imgTitleL;
    private RelativeLayout RLayoutL;
    private RelativeLayout RLayoutR;

    private TabHost tabHost;

    private RadioGroup radioGroup;
    /**
     * Selectors for the tabs; setEvent shows the tab whose tag equals the checked button's text.
     */
    RadioButton radio0;
    RadioButton radio1;
    RadioButton radio2;
    RadioButton radio3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //使用标题控件
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        // The custom title layout can only be installed after setContentView, and the feature was
        // requested before super.onCreate.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.activity_title);
        // setTitle must run before initTabs, which overwrites thead's text in edit mode, and
        // getByID must run before it too, because initTabs hides the radio buttons.
        setTitle();
        getByID();
        initTabs();
        setEvent();
    }

    /**
     * Looks up the shared title bar views and shows the expense title by default. Clicks on the
     * left button and its surrounding layout go to onClick; the right button is registered too,
     * but onClick ignores it.
     */
    private void setTitle() {
        /** 设置标题栏 */
        //title赋值
        thead = (TextView) findViewById(R.id.txtTitle);
        thead.setText(getResources().getString(R.string.IncomeZC));
        //右边按钮
        imgTitleR = (ImageButton) findViewById(R.id.imgBtnTitleR);
        //左边按钮
        imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
        imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);
        //事件监听
        imgTitleR.setOnClickListener(this);
        imgTitleL.setOnClickListener(this);
        //左边按钮布局
        RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
        RLayoutL.setOnClickListener(this);
        //右边按钮布局
        RLayoutR = (RelativeLayout) findViewById(R.id.RLayoutR);
    }

    /**
     * The fourth radio button is hidden in every mode, so in add mode the last tab is added but
     * has no visible selector.
     */
    private void getByID() {
        tabHost = (TabHost) this.findViewById(R.id.tabhost);
        radioGroup = (RadioGroup)this.findViewById(R.id.main_radio);
        radio0 = (RadioButton)this.findViewById(R.id.radio_button0);
        radio1 = (RadioButton)this.findViewById(R.id.radio_button1);
        radio2 = (RadioButton)this.findViewById(R.id.radio_button2);
        radio3 = (RadioButton)this.findViewById(R.id.radio_button3);
        radio3.setVisibility(View.GONE);
    }

    /**
     * The caller's extras are dereferenced directly, so they must be present; a missing "isAdd"
     * reads as false and selects edit mode.
     */
    private void initTabs() {
        Intent intent = null;
        // The host must be set up with the local activity manager before tabs whose content is an
        // Intent are added, so the child activities run embedded in this group.
        tabHost.setup(this.getLocalActivityManager());

        Bundle bundle = this.getIntent().getExtras();
        //是否新建
        Boolean isAdd = bundle.getBoolean("isAdd");
        Boolean photo = bundle.getBoolean("photo");

        if(isAdd){
            intent = new Intent(this, IncomeAdd_ZC1Activity.class);
            intent.putExtra("isAdd",isAdd);
            // Only the first child screen receives the photo flag.
            intent.putExtra("photo",photo);
            // The tab tag is the string resource text, and setEvent switches tabs by the checked
            // radio button's label, so those labels must equal these resource strings.
            tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.IncomeZC)).setContent(intent).setIndicator("zc"));

            intent = new Intent(this, IncomeAdd_SRActivity.class);
            intent.putExtra("isAdd",isAdd);
            tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.IncomeSR)).setContent(intent).setIndicator("sr"));

            intent = new Intent(this, IncomeAdd_ZZActivity.class);
            intent.putExtra("isAdd",isAdd);
            tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.IncomeZZ)).setContent(intent).setIndicator("zz"));

            intent = new Intent(this, IncomeAdd_JDActivity.class);
            intent.putExtra("isAdd",isAdd);
            tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.IncomeJD)).setContent(intent).setIndicator("jd"));
        }else{
            // Edit mode offers no switching because only one tab is added below, so every selector
            // is hidden.
            radio0.setVisibility(View.GONE);//新建——支出
            radio1.setVisibility(View.GONE);//新建——收入
            radio2.setVisibility(View.GONE);//新建——转账
            radio3.setVisibility(View.GONE);//新建——借贷
            /**
             * 查询收支记录
             */
            String incomeID=bundle.getString("incomeID");
            String ywlx="";
            //取出业务类型名称
            if(incomeID.length()==6 || incomeID.length()==7){
                ywlx="转出";
            }else{
                IncomeDao dao=new IncomeDao(this);
                ywlx=dao.GetNameStr("ywlxName","and ID="+DatabaseUtils.sqlEscapeString(incomeID));
            }
            LogHelper.i(ywlx);
            // Each branch retitles the bar and adds the single matching child with isAdd and
            // incomeID. A type matching none of the literals adds no tab, which leaves the host
            // empty.
            if("支出".equals(ywlx)){
                thead.setText(getResources().getString(R.string.IncomeZC));
                intent = new Intent(this, IncomeAdd_ZC1Activity.class);
                intent.putExtra("isAdd", isAdd);
                intent.putExtra("incomeID", incomeID);

                tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.IncomeZC)).setContent(intent).setIndicator("zc"));
            }else if("收入".equals(ywlx)){
                thead.setText(getResources().getString(R.string.IncomeSR));
                intent = new Intent(this, IncomeAdd_SRActivity.class);
                intent.putExtra("isAdd", isAdd);
                intent.putExtra("incomeID", incomeID);

                tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.IncomeSR)).setContent(intent).setIndicator("sr"));
            }else if("转出".equals(ywlx) || "转入".equals(ywlx)){
                thead.setText(getResources().getString(R.string.IncomeZZ));
                intent = new Intent(this, IncomeAdd_ZZActivity.class);
                intent.putExtra("isAdd", isAdd);
                intent.putExtra("incomeID", incomeID);

                tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.IncomeZZ)).setContent(intent).setIndicator("zz"));
            }else if("借入".equals(ywlx) || "还款".equals(ywlx)
                    || "借出".equals(ywlx) || "收款".equals(ywlx)){
                // Four lending-related literals share this one child screen.
                thead.setText(getResources().getString(R.string.IncomeJD));
                intent = new Intent(this, IncomeAdd_JDActivity.class);
                intent.putExtra("isAdd", isAdd);
                intent.putExtra("incomeID", incomeID);

                tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.IncomeJD)).setContent(intent).setIndicator("jd"));
            }
        }
    }

    /**
     * On each selection change, the checked button's label is used both as the tab tag to show and
     * as the new title text.
     */
    private void setEvent() {
        //选项卡变动事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int radioid=radioGroup.getCheckedRadioButtonId();//获取选中的RadioButton对象的ID值
                RadioButton radioButton =(RadioButton) findViewById(radioid);//根据ID值获得RadioButton对象
                tabHost.setCurrentTabByTag(radioButton.getText().toString());
                thead.setText(radioButton.getText().toString());
            }
        });
    }

    //事件触发
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnTitleL:
            case R.id.RLayoutL:
                // Result code 200 with an empty intent reports the back action to the caller
                // before the screen closes.
                setResult(200,new Intent());
                this.finish();
                break;
            default:
                break;
        }
    }

}
