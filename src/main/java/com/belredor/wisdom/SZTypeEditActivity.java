/*
 * Edits one income or expense category: it either creates a child under a given parent, or updates
 * or deletes an existing one, as the isAdd and typeID extras choose. onCreate builds the views and
 * fills the icon grid, then init loads the existing record in edit mode. Two toggle buttons keep
 * their on/off state as a Boolean in their view tag, and the chosen icon keeps its drawable name
 * in img_typeimg's tag. Save combines these into the typesx value and the icon name. Save and
 * delete each fetch a date string on a worker thread first, then do the database work on the UI
 * thread through a Handler.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.adapter.ImageAdapter;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.dao.SZtypeDao;
import com.belredor.wisdom.model.SZtypeInfo;
import com.belredor.wisdom.util.ClientHelper;

import java.text.ParseException;

/**
 * 收支分类编辑 页面操作
 *
 */
public class SZTypeEditActivity extends Activity implements View.OnClickListener {
    // 控件声明
    private ImageButton imgTitleL, imgTitleR, img_btn_mr, img_btn_cy;
    private RelativeLayout RLayoutL, RLayoutR;
    private ImageView img_typeimg;
    private GridView gridView_typeimg;
    private EditText txt_typename;
    private Button btnSzDelete;

    // 数据操作
    private SZtypeDao szDao;
    /**
     * Set from the isAdd extra in init. In Save it chooses between Add with a generated ID and
     * Update of ParentID.
     */
    private boolean isAdd = true;
    /**
     * In add mode this is the parent's ID, passed to AutoID. In edit mode it is the category's own
     * ID, used for loading, Update, Getflag and Delete.
     */
    private String ParentID = "";
    /**
     * Written by the worker thread in onClick and read later by Save or Delete as the alter date.
     * It keeps its previous value, empty at first, if getDate throws.
     */
    private String alertString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        // 绑定当前页面内容
        setContentView(R.layout.activity_sztypeedit);
        getWindow()
                .setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.activity_title);

        setTitle();
        getByID();
        setEvent();
        bindGrid();
        // init must follow getByID because it uses szDao and the views found there.
        init();
    }

    private void init() {
        // 获取上一个界面传值过来的bundle对象
        Bundle bundle = getIntent().getExtras();
        // SZTypeActivity sets both extras each time it starts this screen. getBoolean gives false
        // if isAdd is absent.
        isAdd = bundle.getBoolean("isAdd");
        ParentID = bundle.getString("typeID");
        if (!isAdd) {
            // The record is looked up by its own ID, and the name field's tag keeps that ID.
            SZtypeInfo model = szDao.getScalar("where typeID='" + ParentID + "'");
            txt_typename.setText(model.gettypeName());
            txt_typename.setTag(model.gettypeID());
            // typesx: 默认按钮计1，常用按钮计2，两者相加
            switch (model.getTypesx()) {
                // typesx counts 1 for the default button and 2 for the common one. For example, 3
                // sets both buttons to their selected image with true tags. Values outside 0 to 3
                // leave the buttons untouched.
                case 0:
                    img_btn_mr.setImageResource(R.drawable.szmr);
                    img_btn_cy.setImageResource(R.drawable.szcy);
                    img_btn_mr.setTag(false);
                    img_btn_cy.setTag(false);
                    break;
                case 1:
                    img_btn_mr.setImageResource(R.drawable.szmrs);
                    img_btn_cy.setImageResource(R.drawable.szcy);
                    img_btn_mr.setTag(true);
                    img_btn_cy.setTag(false);
                    break;
                case 2:
                    img_btn_mr.setImageResource(R.drawable.szmr);
                    img_btn_cy.setImageResource(R.drawable.szcys);
                    img_btn_mr.setTag(false);
                    img_btn_cy.setTag(true);
                    break;
                case 3:
                    img_btn_mr.setImageResource(R.drawable.szmrs);
                    img_btn_cy.setImageResource(R.drawable.szcys);
                    img_btn_mr.setTag(true);
                    img_btn_cy.setTag(true);
                    break;
                default:
                    break;
            }
            // The drawable name goes into the tag so that Save stores it back unchanged if no new
            // icon is picked.
            img_typeimg.setImageResource(getResources().getIdentifier(model.getImg(), "drawable", getPackageName()));
            img_typeimg.setTag(model.getImg());

            // Getflag true marks a system category: its name can't be edited here, and delete
            // refuses it.
            if (szDao.Getflag(ParentID)) {
                txt_typename.setEnabled(false);
            }
        } else {
            // In add mode ParentID is the parent's ID, which delete must not reach.
            btnSzDelete.setVisibility(View.GONE);
        }
    }

    // 设置title 内容
    private void setTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("收支分类维护");

        imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
        imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);

        imgTitleR = (ImageButton) findViewById(R.id.imgBtnTitleR);
        imgTitleR.setBackgroundResource(R.drawable.imagebutton_save_bg);

        RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
        RLayoutR = (RelativeLayout) findViewById(R.id.RLayoutR);
    }

    // 对象绑定
    private void getByID() {
        //操作数据库对象
        szDao = new SZtypeDao(this);

        gridView_typeimg = (GridView) findViewById(R.id.gridView_typeimg);

        img_btn_mr = (ImageButton) findViewById(R.id.img_btn_mr);
        img_btn_cy = (ImageButton) findViewById(R.id.img_btn_cy);

        txt_typename = (EditText) findViewById(R.id.txt_typename);
        img_typeimg = (ImageView) findViewById(R.id.img_typeimg);

        btnSzDelete = (Button) findViewById(R.id.btnSzDelete);

    }

    // 事件绑定
    private void setEvent() {
        RLayoutL.setOnClickListener(this);
        RLayoutR.setOnClickListener(this);

        imgTitleL.setOnClickListener(this);
        imgTitleR.setOnClickListener(this);

        img_btn_cy.setOnClickListener(this);
        img_btn_mr.setOnClickListener(this);

        btnSzDelete.setOnClickListener(this);
    }

    /**
     * 绑定gridview
     */
    private void bindGrid() {
        // 构造适配器
        ImageAdapter gAdapter = new ImageAdapter(this);
        gridView_typeimg.setAdapter(gAdapter);
        // 获取总高度
        int totalHeight = 0;
        // Only the first item of each row is measured. For example, 20 icons gives positions 0, 6,
        // 12 and 18, so four row heights are added. This relies on every item in a row having the
        // same height.
        int col = 6;// 每行列数
        for (int i = 0; i < gAdapter.getCount(); i = i + col) {
            View listItem = gAdapter.getView(i, null, gridView_typeimg); // 获取gridview的一项
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
            listItem.measure(0, 0); // 计算子项的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有行的总高度
        }
        // The cast below needs the parent layout to supply MarginLayoutParams, or a
        // ClassCastException is thrown. Fixing the height to the sum of the rows makes the grid
        // tall enough to show every icon at once.
        ViewGroup.LayoutParams params = gridView_typeimg.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        gridView_typeimg.setLayoutParams(params);

        // 绑定事件
        gridView_typeimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Each grid item is a drawable resource ID. getResourceName returns
                // "package:drawable/name", and the part after the slash is the same name that
                // getIdentifier resolves in init and in SZTypeActivity.
                img_typeimg.setImageResource((Integer) parent.getItemAtPosition(pos));
                img_typeimg.setTag(getResources().getResourceName((Integer) parent.getItemAtPosition(pos)).split("/")[1]);
            }
        });
    }

    /**
     * 保存信息
     */
    private void Save() {
        // Blank or whitespace-only names are rejected and the screen stays open. A valid name is
        // stored as typed, without trimming.
        if ("".equals(txt_typename.getText().toString().trim())) {
            Toast.makeText(this, "名称不允许为空", Toast.LENGTH_LONG).show();
        } else {
            SZtypeInfo model = new SZtypeInfo();
            model.settypeName(txt_typename.getText().toString());
            model.setImg(img_typeimg.getTag().toString());
            model.setVisi("0");
            model.setTypelx(false);
            model.setFlag(false);//系统标记
            model.setDingLv("1");
            // The tags hold Booleans, so toString followed by parseBoolean recovers each toggle's
            // state.
            boolean isImgcy=Boolean.parseBoolean(img_btn_cy.getTag().toString());
            boolean isImgmr=Boolean.parseBoolean(img_btn_mr.getTag().toString());
            // typesx: 默认按钮计1，常用按钮计2，两者相加
            if (isImgcy && isImgmr) {
                model.setTypesx(3);
            } else if (isImgcy && !isImgmr) {
                model.setTypesx(2);
            } else if (!isImgcy && isImgmr) {
                model.setTypesx(1);
            } else {
                model.setTypesx(0);
            }

            model.setDingLv("1");
            model.setAlterDate(alertString);

            // New rows get an ID generated from the parent. Updates keep the edited ID, so a
            // category never moves to another parent here.
            if (isAdd) {
                model.settypeID(szDao.AutoID(ParentID));
                model.setAccFlag("Add");
                szDao.Add(model);
            } else {
                model.settypeID(ParentID);
                model.setAccFlag("Update");
                szDao.Update(model);
            }
            // Finishing returns to SZTypeActivity, whose onActivityResult reloads the list.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RLayoutL:
            case R.id.imgBtnTitleL:
                finish();
                break;
            case R.id.RLayoutR:
            case R.id.imgBtnTitleR:
                //添加消息处理
                Handler saveHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 0x111) {
                            Save();
                        }
                    }
                };
                //新线程后台工作
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // getDate runs on the worker thread rather than the UI thread. A
                            // ParseException is only logged, and the save still goes ahead.
                            alertString = ClientHelper.getDate((AppConstants) getApplication());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Message m = new Message();
                        // 0x111 is the only code saveHandler acts on; the delete path uses 0x112.
                        m.what = 0x111;
                        saveHandler.sendMessage(m);
                    }
                }.start();
                break;
            case R.id.img_btn_cy:
                // Each press flips the Boolean tag and swaps to the matching image. Save reads the
                // tag, not the image.
                if (Boolean.parseBoolean(img_btn_cy.getTag().toString())) {
                    img_btn_cy.setTag(false);
                    img_btn_cy.setImageResource(R.drawable.szcy);
                } else {
                    img_btn_cy.setTag(true);
                    img_btn_cy.setImageResource(R.drawable.szcys);
                }
                break;
            case R.id.img_btn_mr:
                if (Boolean.parseBoolean(img_btn_mr.getTag().toString())) {
                    img_btn_mr.setTag(false);
                    img_btn_mr.setImageResource(R.drawable.szmr);
                } else {
                    img_btn_mr.setTag(true);
                    img_btn_mr.setImageResource(R.drawable.szmrs);
                }
                break;
            case R.id.btnSzDelete:
                // Getflag is checked on the UI thread before any work starts, so system categories
                // never reach Delete.
                boolean flag = szDao.Getflag(ParentID);
                if (flag) {
                    Toast.makeText(this, "系统默认无法删除", Toast.LENGTH_SHORT).show();
                } else {
                    //添加消息处理
                    Handler deleteHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 0x112) {
                                // Delete receives the category ID and the fetched date string.
                                // finish then returns to the list, which reloads.
                                szDao.Delete(ParentID, alertString);
                                finish();
                            }
                        }
                    };
                    //新线程后台工作
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // As with save, a failure to get the date is only logged, and the
                                // delete still runs.
                                alertString = ClientHelper.getDate((AppConstants) getApplication());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Message m = new Message();
                            m.what = 0x112;
                            deleteHandler.sendMessage(m);
                        }
                    }.start();
                }
                break;
        }
    }
}
