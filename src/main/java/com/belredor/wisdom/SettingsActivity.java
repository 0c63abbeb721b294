/*
 * Runs a settings screen whose option rows, title-bar back controls and gesture switch all report
 * to one click handler, which opens other screens, shares the app, clears local data and
 * relaunches, or checks for an update. The update check fetches an UpdateInfo into info on a
 * worker thread and signals handler_update, which compares versions on the main thread and may
 * offer a dialog. Accepting it downloads an APK to external storage on a second worker thread
 * while pBar tracks the bytes, then posts back to the main thread to open the installer. The
 * gesture switch is set from BossDao at start and set again from BossDao whenever a gesture screen
 * returns with request code 100.
 */
package com.belredor.wisdom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.belredor.wisdom.controls.SlideSwitch;
import com.belredor.wisdom.dao.BossDao;
import com.belredor.wisdom.db.MyDBHelper;
import com.belredor.wisdom.update.UpdateInfo;
import com.belredor.wisdom.update.UpdateInfoService;
import com.belredor.wisdom.util.DialogTool;
import com.belredor.wisdom.util.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Serves as the click listener for every wired view and as the switch-changed listener for the
 * slide switch; both paths choose between the same two gesture screens.
 */
public class SettingsActivity extends Activity implements
        android.view.View.OnClickListener,SlideSwitch.OnSwitchChangedListener {


    /**
     * Share popup built in getByID from the pop_partook layout; the three image buttons below live
     * inside it, not in the activity layout.
     */
    private View pop_layout;
    private PopupWindow pop;
    private ImageButton img_fx_wx;
    private ImageButton img_fx_sina;
    private ImageButton img_fx_qq;

    private ImageButton imgTitleL;
    private RelativeLayout RLayoutL;
    private RelativeLayout RLayoutR;

    private TableRow rowsztype;
    private TableRow rowhandpwd;
    private TableRow rowgx;
    private TableRow rowfx;
    private TableRow rowhp;
    private TableRow rowgy;
    private TableRow rowfk;
    private TableRow rowcsh;
    private SlideSwitch slideSwitch;

    /**
     * Written by the update-check worker thread and read on the main thread by isNeedUpdate,
     * showUpdateDialog and the download button, so it only holds usable data after a check has
     * returned without an exception.
     */
    private UpdateInfo info;
    /**
     * A new dialog is made for each download in downFile; the download thread sets its maximum and
     * progress, and down or downFailed cancel it on the main thread.
     */
    private ProgressDialog pBar;

    /**
     * Created while the activity object is built on the main thread, so it is bound to the main
     * looper and both its messages and the runnables posted to it run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler_update = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message content is ignored: any message means a check just stored a fresh info.
            if (isNeedUpdate()) {
                showUpdateDialog();
            } else {
                Toast.makeText(SettingsActivity.this, "您当前是最新版本", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this comes ahead of
        // setContentView; setFeatureInt then installs the custom title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.activity_title);
        // Order matters: setTitle and getByID fill the view fields that setEvent attaches
        // listeners to and that init sets the switch on.
        setTitle();
        getByID();
        setEvent();
        init();
        // ShareSDK is initialised here and again in showShare before each share.
        ShareSDK.initSDK(this);
    }

    private void setTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("设置");

        imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
        imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);

        RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
        RLayoutR = (RelativeLayout) findViewById(R.id.RLayoutR);
    }

    /**
     * The switch shows on when BossDao returns a non-empty hand password and off when it returns
     * an empty string.
     */
    private void init() {
        BossDao bd = new BossDao(this);
        String handpwd = bd.GetScalarHandPwd();
        if ("".equals(handpwd)) {
            slideSwitch.setStatus(false);
        } else {
            slideSwitch.setStatus(true);
        }
    }

    private void getByID() {
        rowsztype = (TableRow) findViewById(R.id.row_sztype);
        rowhandpwd = (TableRow) findViewById(R.id.row_handpwd);
        rowgx = (TableRow) findViewById(R.id.row_gx);
        rowfx = (TableRow) findViewById(R.id.row_fx);
        rowhp = (TableRow) findViewById(R.id.row_hp);
        rowgy = (TableRow) findViewById(R.id.row_gy);
        rowfk = (TableRow) findViewById(R.id.row_fk);
        rowcsh = (TableRow) findViewById(R.id.row_csh);
        slideSwitch = (SlideSwitch) findViewById(R.id.switch1);

        // Inflated with no parent because the layout is hosted by a PopupWindow, not the activity
        // view tree.
        pop_layout = getLayoutInflater().inflate(R.layout.pop_partook, null);
        // Full width, content height, and focusable so it receives key events; the non-null
        // background is what lets it be dismissed by touching outside it or pressing back.
        pop = new PopupWindow(pop_layout, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        img_fx_wx = (ImageButton) pop_layout.findViewById(R.id.imgBtnWX);
        img_fx_sina = (ImageButton) pop_layout.findViewById(R.id.imgBtnSina);
        img_fx_qq = (ImageButton) pop_layout.findViewById(R.id.imgBtnQQ);

    }

    private void setEvent() {
        // The left title area and its button both end up in the same finish branch.
        RLayoutL.setOnClickListener(this);
        imgTitleL.setOnClickListener(this);

        rowsztype.setOnClickListener(this);
        rowhandpwd.setOnClickListener(this);
        rowgx.setOnClickListener(this);
        rowfx.setOnClickListener(this);
        rowhp.setOnClickListener(this);
        rowgy.setOnClickListener(this);
        rowfk.setOnClickListener(this);
        rowcsh.setOnClickListener(this);
        // The switch gets both a plain click listener and the switch-changed callback, so either
        // route can open a gesture screen.
        slideSwitch.setOnClickListener(this);
        slideSwitch.setOnSwitchChangedListener(this);

        img_fx_wx.setOnClickListener(this);
        img_fx_sina.setOnClickListener(this);
        img_fx_qq.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
    	// Logs a fixed marker on every click before dispatch.
    	LogHelper.i("1111");
        switch (v.getId()) {
            case R.id.row_sztype:
                Intent intentSZ = new Intent(this, SZTypeActivity.class);
                startActivity(intentSZ);
                break;
            // When the switch reads on, the verify-and-close screen opens, otherwise the edit
            // screen; request code 100 is what onActivityResult matches to refresh the switch.
            case R.id.switch1: case R.id.row_handpwd:
                if(slideSwitch.getStatus()){
                    Intent intentSet = new Intent(this, GestureVerifyCloseActivity.class);
                    startActivityForResult(intentSet, 100);
                }else{
                    Intent intentSet = new Intent(this, GestureEditActivity.class);
                    startActivityForResult(intentSet, 100);
                }

                break;

            case R.id.row_gx:
                // The update check runs off the main thread because network access there is
                // refused by the platform; only the handler touches the UI afterwards.
                new Thread() {
                    public void run() {
                        try {
                            UpdateInfoService updateInfoService = new UpdateInfoService(
                                    SettingsActivity.this);
                            info = updateInfoService.getUpDateInfo();
                            handler_update.sendEmptyMessage(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Failures post the toast through the same main-looper handler instead
                            // of showing it from this worker thread.
                            handler_update.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SettingsActivity.this, "检查更新失败，请检查网络", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }.start();

                break;
            case R.id.row_fx:
                showShare();
                break;
            case R.id.row_hp:
                Toast.makeText(this, "好评", Toast.LENGTH_SHORT).show();
                break;
            case R.id.row_gy:
                Intent intentGY = new Intent(this, AboutActivity.class);
                startActivity(intentGY);
                break;
            case R.id.row_fk:
                Intent intenFK = new Intent(this, FeedbackActivity.class);
                startActivity(intenFK);
                break;
            case R.id.row_csh:
                // Nothing is cleared unless the user confirms; confirming opens the database,
                // clears it, closes it and then relaunches the app.
                Dialog dialogCSH = DialogTool.createYesNoDialog(this, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyDBHelper mdb = new MyDBHelper(SettingsActivity.this);
                        mdb.open();
                        mdb.clear();
                        mdb.close();
                        restartApplication();
                    }
                }, "确认要初始化本地数据吗？");
                dialogCSH.show();
                break;
            case R.id.RLayoutL: case R.id.imgBtnTitleL:
                finish();
                break;
            case R.id.imgBtnWX:
                WeiXin_FX(1);
                break;
            case R.id.imgBtnQQ:
                Toast.makeText(this, "QQ分享", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the app's launcher intent with FLAG_ACTIVITY_CLEAR_TOP, so if that activity is
     * already in the task every activity above it, this one included, is removed.
     */
    private void restartApplication() {

        final Intent intent =getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Fills a one-key share panel with fixed title, text, image and link fields plus the app name
     * as the site; disableSSOWhenAuthorize sends any sign-in through a web page instead of an
     * installed client.
     */
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("智慧家庭记账软件");
        oks.setTitleUrl("http://www.ledger-app.example/downapp.htm");
        oks.setText("智慧家庭记账软件");
        oks.setImageUrl("http://shp.qpic.cn/ma_icon/0/icon_42253237_1470793159/96");
        oks.setUrl("http://www.ledger-app.example/downapp.htm");
        oks.setComment("智慧家庭记账软件");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://www.ledger-app.example/downapp.htm");
// 启动分享GUI
        oks.show(this);
    }

    private void sina_FX() {
    }

    private void WeiXin_FX(int flag) {
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only its two buttons close
     * it; the cancel button just dismisses.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("请升级APP至版本" + info.getVersion());
        builder.setMessage(info.getDescription());
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The download starts only when external storage reports MEDIA_MOUNTED, since the
                // APK is written there.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    downFile(info.getUrl());
                } else {
                    Toast.makeText(SettingsActivity.this, "SD卡不可用，请插入SD卡",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Compares by plain string inequality, not by order: a server version of 1.0.2 against an
     * installed 1.0.3 still counts as needing an update.
     */
    private boolean isNeedUpdate() {
        String v = info.getVersion();
        LogHelper.i("update:" + v);

        return !v.equals(getVersion());
    }

    /**
     * If the package lookup fails, the fallback text is returned, which then differs from any
     * server version string that is not exactly that text.
     */
    private String getVersion() {
        String versionName;
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "版本号未知";
        }
        return versionName;
    }

    /**
     * The progress dialog is shown on the calling UI thread first; the transfer itself runs on a
     * new thread.
     */
    void downFile(final String urlfile) {
        LogHelper.i("downFile:" + urlfile);
        pBar = new ProgressDialog(this);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//进度条样式
        pBar.setTitle("正在下载");//标题
        pBar.setMessage("请稍候...");
        pBar.setProgress(0);//初始进度
        pBar.show();//显示进度条
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(urlfile);
                    URLConnection con = url.openConnection();
                    // The maximum is the byte length from the response header, or -1 when the
                    // server sends none.
                    int length = con.getContentLength();//进度条最大进度
                    pBar.setMax(length);
                    InputStream is = con.getInputStream();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        File file = new File(
                                Environment.getExternalStorageDirectory(),
                                "app-release.apk");
                        // Each download overwrites the same app-release.apk in the external
                        // storage root, the file update later opens.
                        fileOutputStream = new FileOutputStream(file);
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        int process = 0;
                        // Progress is the running byte total, so a 1,048,576-byte file reaches the
                        // maximum after 1,024 full 1,024-byte reads, or more reads if some return
                        // fewer bytes.
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            process += ch;
                            pBar.setProgress(process);    //设置已下载的进度
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    is.close();
                    // Reached only after the file is written and the streams are closed; a
                    // malformed URL or any IOException instead goes to downFailed.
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
     * Posts to the main looper so the progress dialog is closed before the installer is launched.
     */
    void down() {
        handler_update.post(new Runnable() {
            @Override
            public void run() {
                pBar.cancel();
                update();
            }
        });
    }

    /**
     * Same hand-off as down, but shows a failure toast instead of opening the installer.
     */
    void downFailed() {
        handler_update.post(new Runnable() {
            @Override
            public void run() {
                pBar.cancel();
                Toast.makeText(SettingsActivity.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void update() {
        // Opens the downloaded file by file URI with the package-archive MIME type, which routes
        // it to the system package installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "app-release.apk")),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Only request 100 with RESULT_OK updates the switch; a cancelled gesture screen leaves it as
     * it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (100==requestCode) {
            if(RESULT_OK==resultCode){
                // The switch is set from the stored password, not from how the toggle looked, so
                // it matches whatever the gesture screen saved; invalidate forces a redraw.
                BossDao bd = new BossDao(this);
                String handpwd = bd.GetScalarHandPwd();
                if (!"".equals(handpwd)) {
                    slideSwitch.setStatus(true);
                    slideSwitch.invalidate();
                } else {
                    slideSwitch.setStatus(false);
                    slideSwitch.invalidate();
                }
            }
        }
    }

    /**
     * The status argument is unused; the branch reads the switch's own getStatus, the same test
     * the click path uses.
     */
    public void onSwitchChanged(SlideSwitch obj, int status)
    {
        if(slideSwitch.getStatus()){
            Intent intentSet = new Intent(this, GestureVerifyCloseActivity.class);
            startActivityForResult(intentSet, 100);
        }else{
            Intent intentSet = new Intent(this, GestureEditActivity.class);
            startActivityForResult(intentSet, 100);
        }
    }


}
