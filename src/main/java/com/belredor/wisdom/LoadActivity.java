/*
 * Shows a splash screen whose round progress bar climbs to 100 while a background thread steps
 * through doWork, then routes the user onward. The worker thread and a main-thread Handler share
 * progressStatus and communicate through three message codes. 0x111 redraws the bar. 0x112, sent
 * at step 1, opens and closes the database so it gets created. 0x113, sent at step 100, logs the
 * version, records today's use and starts the next screen. The first step also queues a Volley
 * server-time request, whose callbacks store a server and client clock in the application object.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.controls.RoundProgressBar;
import com.belredor.wisdom.dao.BossDao;
import com.belredor.wisdom.dao.useAppDao;
import com.belredor.wisdom.db.DatabaseHelper;
import com.belredor.wisdom.util.LogHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadActivity extends Activity {
    /** SharedPreferences配置文件名称 */
    private static final String SHAREDPREFERENCES_NAME = "my_pref";
    /** SharedPreferences配置第一次启动的key值 */
    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";

    /**
     * Latest step number, written by the worker thread and read by the handler when it redraws;
     * the loop ends once it reaches 100.
     */
    int progressStatus = 0;
    /**
     * Number of doWork calls so far; doWork returns it, so progress rises by one per call.
     */
    int workCount =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_load);

        final RoundProgressBar bar=(RoundProgressBar)findViewById(R.id.roundProgressBar2);
        // The queue must exist before the worker thread starts, because the first doWork call adds
        // the time request to it.
        mQueue = Volley.newRequestQueue(this);

        // 声明一个Handler对象，用于处理工作线程发送过来的消息
        final Handler handler = new Handler() {
            // The handler is created on the UI thread in onCreate, so every message below is
            // handled there and may touch views and start activities.
            @Override
            public void handleMessage(Message msg) {
                // 表示消息来自工作线程
                if (msg.what == 0x111) {
                    //更新进度条
                    bar.setProgress(progressStatus);
                }else if(msg.what == 0x112) {
                    // Opens the database early so it exists before the next screen, then closes it.
                    DatabaseHelper databaseHelper = new DatabaseHelper(LoadActivity.this);
                    // 打开或创建数据库
                    databaseHelper.getReadableDatabase();
                    databaseHelper.close();
                }else if(msg.what == 0x113) {
                    // 确定版本号
                    if (checkVersion()) {
                    }
                    // 更新当前使用次数
                    Calendar c = Calendar.getInstance();
                    // Use is recorded under the date as yyyy-MM-dd, so every launch on the same
                    // day passes the same string to setUseCount.
                    SimpleDateFormat dateformat1 = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    String date = dateformat1.format(c.getTime());//获取当前系统时间
                    useAppDao dao = new useAppDao(LoadActivity.this);
                    dao.setUseCount(date);
                    // 判断是否是首次启动应用
                    boolean mFirst = isFirstEnter(LoadActivity.this, LoadActivity.this.getClass()
                            .getName());

                    // The first launch goes to the guide, and later launches go to login or
                    // gesture verification. Navigation happens without waiting for the time
                    // request, so its callbacks may run after this screen has finished; they only
                    // write to the application object.
                    Intent in = new Intent();
                    if (mFirst) {
                        // 指导页面
                        in.setClass(LoadActivity.this, GuideActivity.class);
                    } else {
                        // 如果不是第一次启动应用
                        //先取出密码信息
                        BossDao bossDao=new BossDao(LoadActivity.this);
                        String handpwd= bossDao.GetScalarHandPwd();
                        // A null result does not equal the empty string, so it also leads to
                        // gesture verification; only an exact empty string selects the normal
                        // login.
                        if("".equals(handpwd)){
                            //如果不存在手势密码信息则转向正常登录
                            in.setClass(LoadActivity.this, LoginActivity.class);
                        }else{
                            //如果存在手势密码信息则转向手势登录
                            in.setClass(LoadActivity.this, GestureVerifyActivity.class);
                        }
                    }
                    startActivity(in);

                    // Finishing removes the splash screen, so the back key does not return to it.
                    finish();
                }
            }
        };

        // 启动子线程来执行任务
        new Thread() {
            // Each pass does one step and posts a redraw. At step 1 the database message, and at
            // step 100 the navigation message, are queued ahead of that step's redraw, so the
            // handler sees them in that order. With 10 ms sleeps on steps 2 to 100, the loop lasts
            // roughly one second.
            public void run() {
                while (progressStatus < 100) {
                    //完成进度条
                    progressStatus = doWork();
                    if (progressStatus == 1) {
                        // 初始化数据库
                        Message m = new Message();
                        m.what = 0x112;
                        handler.sendMessage(m);
                    }else if(progressStatus == 100) {
                        // 加载完成，进入下一页面
                        Message m = new Message();
                        m.what = 0x113;
                        handler.sendMessage(m);
                    }
                    // 发送消息，修改进度条
                    Message m = new Message();
                    m.what = 0x111;
                    handler.sendMessage(m);
                }
            }
        }.start();
    }

    /**
     * 确定版本号
     * @return 始终返回true
     */
    private boolean checkVersion() {
        // Logs this package's versionCode and versionName. A lookup failure is only printed, and
        // the method returns true either way.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            LogHelper.i("versionCode:" + String.valueOf(pi.versionCode));
            LogHelper.i("versionName:" + pi.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 执行完成目前操作
     * @return  现在处理操作结束，progress+1%
     */
    private int doWork() {
        // Step 1 queues the asynchronous server-time request and returns at once; every later step
        // just sleeps 10 ms. Any exception is printed and the count is still returned, so the loop
        // keeps advancing.
        workCount++;
        try {
            if(workCount==1){
                // The application object is cast to AppConstants, which receives the clock pair in
                // every callback below.
                final AppConstants apc =(AppConstants)getApplication();
                String url = "http://time.example:9875/Home/GetDateString";
                JsonObjectRequest stringRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        url,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // response
                                try{
                                    LogHelper.i(response.get("date").toString());
                                    // The server string is stored together with the local Calendar
                                    // taken on receipt, so the two values describe the same
                                    // moment.
                                    apc.setServerC(response.get("date").toString());
                                    apc.setClientC(Calendar.getInstance());
                                }catch (JSONException e){
                                    Toast.makeText(LoadActivity.this,
                                            "无法解析返回字符串："+response, Toast.LENGTH_SHORT).show();
                                    //返回本地系统时间
                                    apc.setServerC(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                                    apc.setClientC(Calendar.getInstance());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                //返回本地系统时间
                                String msg= error.getMessage();
                                // Concatenation turns a null message into the text "null", so the
                                // logger always receives a string.
                                LogHelper.i(msg+"");
                                SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date    =    sDateFormat.format(new Date());
                                apc.setServerC(date);
                                apc.setClientC(Calendar.getInstance());
                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("format", "yyyy-MM-dd HH:mm:ss");
                        return map;
                    }
                };
                // The request runs on Volley's own threads, and doWork does not wait for it.
                mQueue.add(stringRequest);
            }else {
                Thread.sleep(10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return workCount;
    }

    private RequestQueue mQueue;

    /**
     *
     * 方法描述：判断是否是第一次开启应用
     * @param context
     * @param className
     * @return   是否第一次开启，如果返回true则第一次启动。否则不是
     *
     */
    private boolean isFirstEnter(Context context, String className) {
        // Returns true for every stored value except "false" in any letter case, including the
        // empty default when nothing was saved. A null context or a null or empty class name
        // returns false; the class name is only checked and never used in the lookup.
        if (context == null || className == null
                || "".equalsIgnoreCase(className))
            return false;
        String mResultStr = context.getSharedPreferences(
                SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(
                KEY_GUIDE_ACTIVITY, "");// 取得相应值，未保存过时返回默认值
        if (mResultStr.equalsIgnoreCase("false"))
            return false;
        else
            return true;
    }
}
