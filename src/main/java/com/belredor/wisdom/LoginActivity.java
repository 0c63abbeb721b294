/*
 * Runs the login screen: password login checked either by the server or against the locally stored
 * user, plus third-party sign-in through ShareSDK for QQ, Sina Weibo and WeChat. init decides the
 * mode, and from then on the visibility of registerButton acts as the mode flag that onClick and
 * the three platform login methods read. A third-party sign-in goes authorize, then the SDK
 * callback onComplete, then login on the main thread, then a platform-specific server request
 * keyed by openid. That request ends in RegisterActivity for binding, or in storing the user and
 * deleteAccount, which opens MainActivity. The UIHandler messages only print progress.
 */
package com.belredor.wisdom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belredor.wisdom.bean.AppConstants;
import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.dao.UserDao;
import com.belredor.wisdom.util.FreedomDataCallBack;
import com.belredor.wisdom.util.LogHelper;
import com.mob.tools.utils.UIHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for every button, as Handler.Callback for the UIHandler progress
 * messages, and as the PlatformActionListener that receives ShareSDK authorization results.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		Thread.UncaughtExceptionHandler, Handler.Callback, PlatformActionListener {

	private Button loginButton, registerButton;
	private EditText etxtName, etxtpwd;
	private ImageButton imgTitleL, imgTitleR;
	private ImageButton sinaImageButton, qqImageButton, wechatImageButton;
	private TextView tviewFpwd;
	/**
	 * Local user store, created in getByID and read by init, the local password check and the
	 * bind-success branches.
	 */
	private UserDao uDao;

	// 这里建议为第三方应用自己申请一个AppId
	private String wxAppid = "YOUR_WX_APP_ID";
	private String wxAppSecret = "YOUR_WX_APP_SECRET"; // 密码
	private String mAppId = "YOUR_QQ_APP_ID";
	private String APP_KEY = "YOUR_WEIBO_APP_KEY";
	private String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	private String SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";
	
	/**
	 * Set by init: true when no stored user name was found, false otherwise.
	 */
	private Boolean isFirstLogin=false;
	// 获取第一步的code的后，请求获取access_token的url和参数
	public static String GetCodeRequest_Url = "https://api.weixin.qq.com/sns/oauth2/";
	public static String GetCodeRequest_Method = "access_token";
	public static String GetCodeRequest_Parameter = "appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";

	// 如果授权信息过期，重新请求access_token的url和参数
	public static String GetCodeRequest_Method2 = "refresh_token";
	/**
	 * Refresh-token variant of the template, filled by getCodeRequest_Parameter1.
	 */
	public static String GetCodeRequest_Parameter2 = "appid=APPID&grant_type=refresh_token&refresh_token=REFRESH_TOKEN";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_login);
		setTitleBar();
		setTitle();
		// getByID must run before setEvent and init, because both dereference the view fields and
		// uDao it assigns; setTitle likewise assigns imgTitleL, which setEvent registers.
		getByID();
		setEvent();
		init();

		Bind();
		// The SDK is initialised here, before any platform button can be tapped, and stopped again
		// in onDestroy.
		ShareSDK.initSDK(this);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	/** 授权 */
	private void authorize(Platform plat) {
		// If the platform already holds a valid authorization with a non-empty user id, the SDK
		// round trip is skipped and login runs at once, with no user info map.
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(plat.getName(), userId, null);
				return;
			}
		}
		// Otherwise the SDK is asked for the authorized user's own profile; the outcome arrives
		// later in onComplete, onError or onCancel on this object.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}

	public void onComplete(final Platform platform, int action,
			final HashMap<String, Object> res) {
		// Only the user-info action leads to a login; the printing below runs for every action
		// that completes.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			// 回调在SDK的工作线程上，登录(提示和请求)在主线程进行
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					login(platform.getName(), platform.getDb().getUserId(), res);
				}
			});
		}
		System.out.println(res);
		System.out.println("------User Name ---------"
				+ platform.getDb().getUserName());
		System.out.println("------User ID ---------"
				+ platform.getDb().getUserId());
	}

	public void onError(Platform platform, int action, Throwable t) {
		// Only the user-info action posts an error message; the stack trace is printed for any
		// failed action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	/** 登录 */
	private void login(String plat, String userId, HashMap<String, Object> userInfo) {
		// The MSG_LOGIN message carries the platform name, which handleMessage formats into the
		// logining string.
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		// Dispatch compares against the names Platform.getName returns for the three platforms;
		// any other name gets only the toast and the message. The server request is merely started
		// here, so the toast and message come before its reply.
		if ("QQ".equals(plat)) {
			QQLogin(userId);
		} else if ("SinaWeibo".equals(plat)) {
			SinaLogin(userId);
		} else if ("SinaWeibo".equals(plat)) {
			SinaLogin(userId);
		} else if ("Wechat".equals(plat)) {
			WxLogin(userId);
		}
		Toast.makeText(this, plat, Toast.LENGTH_SHORT).show();

		UIHandler.sendMessage(msg, this);
	}
	/**
	 * Codes for the UIHandler messages that handleMessage switches on.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	/**
	 * Every case only prints to standard output, and returning false leaves the message
	 * unconsumed.
	 */
	public boolean handleMessage(Message msg) {
		String text = null;
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			System.out.println("-------MSG_USERID_FOUND--------");
		}
			break;
		case MSG_LOGIN: {
			text = getString(R.string.logining, msg.obj);
			System.out.println("MSG_LOGIN:" +text);
		}
			break;
		case MSG_AUTH_CANCEL: {
			System.out.println("-------MSG_AUTH_CANCEL--------");
		}
			break;
		case MSG_AUTH_ERROR: {
			System.out.println("-------MSG_AUTH_ERROR--------");
		}
			break;
		case MSG_AUTH_COMPLETE: {
			System.out.println("--------MSG_AUTH_COMPLETE-------");
		}
			break;
		}

		return false;
	}

	/**
	 * Two modes, chosen by registerButton visibility. When it is visible (no stored user), the
	 * server is asked which account owns this QQ openid. When it is hidden, the openid is bound to
	 * the user name shown in the locked name field.
	 */
	private void QQLogin(String openidString) {
		try {
			LogHelper.i(openidString);
			if(registerButton.getVisibility()==View.VISIBLE){
			getDataFromServer(2, "QQopenid", "openid=" + openidString,
					new FreedomDataCallBack<String>() {
						@Override
						public void onStart() {
						}

						@Override
						public void processData(String paramObject,
								boolean paramBoolean) {
							try {
								JSONObject result = new JSONObject(paramObject);
								// Code "0" means no account is linked yet, so registration opens
								// with an empty user name and the openid taken from the reply's
								// msg field. This activity is not finished, so backing out of
								// registration returns here.
								if (result.get("code").toString().equals("0")) {
									Intent intentUp = new Intent();
									intentUp.setClass(LoginActivity.this,
											RegisterActivity.class);
									intentUp.putExtra("type", "qqloginPhone");
									intentUp.putExtra("Username", "");
									intentUp.putExtra("openid", result.get("msg")
											.toString());
									startActivity(intentUp);
								} else {
									// Any other code carries the account in the "value" object;
									// Username, Email, Password, Userid and msg are stored locally
									// in that order.
									new UserDao(LoginActivity.this).Add(result
											.getJSONObject("value").get("Username")
											.toString(), result
											.getJSONObject("value").get("Email")
											.toString(), result
											.getJSONObject("value").get("Password")
											.toString(), result
											.getJSONObject("value").get("Userid")
											.toString(), result.get("msg")
											.toString());
									// Userid must be set before deleteAccount, which sends it to
									// the server.
									ProjectBean.Userid = result
											.getJSONObject("value").get("Userid")
											.toString();
									deleteAccount();
								}
							} catch (JSONException e) {
								// Thrown when the reply is not JSON or lacks a "code" or "value"
								// field; the raw reply is shown instead.
								Toast.makeText(LoginActivity.this,
										"无法解析返回字符串：" + paramObject,
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onFailed() {
						}
					});
			}else{
				// The name is URL-encoded so that reserved characters cannot break the query; for
				// example "tom & co" is sent as "username=tom+%26+co".
				getDataFromServer(2, "QQopenidAndName","openid=" + openidString+ "&username=" + URLEncoder.encode(etxtName.getText().toString().trim(), "UTF-8"),new FreedomDataCallBack<String>() {
							@Override
							public void onStart() {
							}

							@Override
							public void processData(String paramObject,
									boolean paramBoolean) {
								try {
									JSONObject result = new JSONObject(
											paramObject);
									// Code "0" leads to registration with the typed name, "-1"
									// means the QQ account is bound to another user, and "-2"
									// means this user is bound to another QQ; any other code
									// counts as success.
									String code = result.get("code").toString();
									if (code.equals("0")) {
										Intent intentUp = new Intent();
										intentUp.setClass(LoginActivity.this,
												RegisterActivity.class);
										intentUp.putExtra("type", "qqloginPhone");
										intentUp.putExtra("Username",etxtName.getText().toString().trim());
										intentUp.putExtra("openid", result.get("msg").toString());
										startActivity(intentUp);
									} else if(code.equals("-1")){
										Toast.makeText(LoginActivity.this,"此QQ号已绑定其他帐号",Toast.LENGTH_SHORT).show();
									}else if(code.equals("-2")){
										Toast.makeText(LoginActivity.this,"当前帐号已绑定其他QQ",Toast.LENGTH_SHORT).show();
									}else {
										// On success the user id comes from the stored ServerID,
										// not from the reply, and the main screen replaces this
										// one.
										ProjectBean.Userid = uDao.GetScalarString("ServerID", "");
										Intent intentMain = new Intent();
										intentMain.setClass(LoginActivity.this,MainActivity.class);
										startActivity(intentMain);
										finish();
									}
								} catch (JSONException e) {
									Toast.makeText(LoginActivity.this,"无法解析返回字符串：" + paramObject,Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFinish() {
							}

							@Override
							public void onFailed() {
							}
						});
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported by the Java platform, so this catch is not expected to
			// run.
			e.printStackTrace();
		}
	}

	/**
	 * Same two-mode flow as QQLogin, using the Xinlang endpoints and the registration type
	 * "xinlangloginPhone"; the reply codes mean the same.
	 */
	private void SinaLogin(String openidString) {
		if(registerButton.getVisibility()==View.VISIBLE){
		getDataFromServer(2, "Xinlangopenid", "openid=" + openidString,
				new FreedomDataCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void processData(String paramObject,
							boolean paramBoolean) {
						try {
							JSONObject result = new JSONObject(paramObject);
							if (result.get("code").toString().equals("0")) {
								Intent intentUp = new Intent();
								intentUp.setClass(LoginActivity.this,
										RegisterActivity.class);
								intentUp.putExtra("type", "xinlangloginPhone");
								intentUp.putExtra("Username", "");
								intentUp.putExtra("openid", result.get("msg")
										.toString());
								startActivity(intentUp);
							} else {
								new UserDao(LoginActivity.this).Add(result
										.getJSONObject("value").get("Username")
										.toString(), result
										.getJSONObject("value").get("Email")
										.toString(), result
										.getJSONObject("value").get("Password")
										.toString(), result
										.getJSONObject("value").get("Userid")
										.toString(), result.get("msg")
										.toString());
								ProjectBean.Userid = result
										.getJSONObject("value").get("Userid")
										.toString();
								deleteAccount();
							}
						} catch (JSONException e) {
							Toast.makeText(LoginActivity.this,
									"无法解析返回字符串：" + paramObject,
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onFailed() {
					}
				});
		}else{
			try {
				getDataFromServer(2, "XinlangopenidAndName","openid=" + openidString+ "&username=" + URLEncoder.encode(etxtName.getText().toString().trim(), "UTF-8"),new FreedomDataCallBack<String>() {
							@Override
							public void onStart() {
							}

							@Override
							public void processData(String paramObject,
									boolean paramBoolean) {
								try {
									JSONObject result = new JSONObject(
											paramObject);
									String code = result.get("code").toString();
									if (code.equals("0")) {
										Intent intentUp = new Intent();
										intentUp.setClass(LoginActivity.this,
												RegisterActivity.class);
										intentUp.putExtra("type", "xinlangloginPhone");
										intentUp.putExtra("Username",etxtName.getText().toString().trim());
										intentUp.putExtra("openid", result.get("msg").toString());
										startActivity(intentUp);
									} else if(code.equals("-1")){
										Toast.makeText(LoginActivity.this,"此新浪微博号已绑定其他帐号",Toast.LENGTH_SHORT).show();
									}else if(code.equals("-2")){
										Toast.makeText(LoginActivity.this,"当前帐号已绑定其他新浪微博",Toast.LENGTH_SHORT).show();
									}else {
										ProjectBean.Userid = uDao.GetScalarString("ServerID", "");
										Intent intentMain = new Intent();
										intentMain.setClass(LoginActivity.this,MainActivity.class);
										startActivity(intentMain);
										finish();
									}
								} catch (JSONException e) {
									Toast.makeText(LoginActivity.this,"无法解析返回字符串：" + paramObject,Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFinish() {
							}

							@Override
							public void onFailed() {
							}
						});
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same two-mode flow as QQLogin, using the WX endpoints and the registration type "wxlogin".
	 */
	public void WxLogin(String openidString) {

		if(registerButton.getVisibility()==View.VISIBLE){
		LogHelper.i(openidString);
		getDataFromServer(2, "WXopenid", "openid=" + openidString,
				new FreedomDataCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void processData(String paramObject,
							boolean paramBoolean) {
						try {
							JSONObject result = new JSONObject(paramObject);
							if (result.get("code").toString().equals("0")) {
								Intent intentUp = new Intent();
								intentUp.setClass(LoginActivity.this,
										RegisterActivity.class);
								intentUp.putExtra("type", "wxlogin");
								intentUp.putExtra("Username", "");
								intentUp.putExtra("openid", result.get("msg")
										.toString());
								startActivity(intentUp);
							} else {
								LogHelper.i("wxLogin:"+paramObject);
								new UserDao(LoginActivity.this).Add(result
										.getJSONObject("value").get("Username")
										.toString(), result
										.getJSONObject("value").get("Email")
										.toString(), result
										.getJSONObject("value").get("Password")
										.toString(), result
										.getJSONObject("value").get("Userid")
										.toString(), result.get("msg")
										.toString());
								ProjectBean.Userid = result
										.getJSONObject("value").get("Userid")
										.toString();
								deleteAccount();
							}
						} catch (JSONException e) {
							Toast.makeText(LoginActivity.this,
									"无法解析返回字符串：" + paramObject,
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onFailed() {
					}
				});
		}else{
			try {
				getDataFromServer(2, "WXopenidAndName","openid=" + openidString+ "&username=" + URLEncoder.encode(etxtName.getText().toString().trim(), "UTF-8"),new FreedomDataCallBack<String>() {
							@Override
							public void onStart() {
							}

							@Override
							public void processData(String paramObject,
									boolean paramBoolean) {
								try {
									JSONObject result = new JSONObject(paramObject);
									String code = result.get("code").toString();
									if (code.equals("0")) {
										Intent intentUp = new Intent();
										intentUp.setClass(LoginActivity.this,RegisterActivity.class);
										intentUp.putExtra("type", "wxlogin");
										intentUp.putExtra("Username",etxtName.getText().toString().trim());
										intentUp.putExtra("openid", result.get("msg").toString());
										startActivity(intentUp);
									} else if(code.equals("-1")){
										Toast.makeText(LoginActivity.this,"此微信号已绑定其他帐号",Toast.LENGTH_SHORT).show();
									}else if(code.equals("-2")){
										Toast.makeText(LoginActivity.this,"当前帐号已绑定其他微信",Toast.LENGTH_SHORT).show();
									}else {
										ProjectBean.Userid = uDao.GetScalarString("ServerID", "");
										Intent intentMain = new Intent();
										intentMain.setClass(LoginActivity.this,MainActivity.class);
										startActivity(intentMain);
										finish();
									}
								} catch (JSONException e) {
									Toast.makeText(LoginActivity.this,"无法解析返回字符串：" + paramObject,Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFinish() {
							}

							@Override
							public void onFailed() {
							}
						});
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Left empty; this activity has nothing to bind here.
	 */
	@Override
	protected void Bind() {

	}

	/**
	 * Logs only a fixed marker; neither the thread nor the throwable is recorded.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogHelper.i("error:");
	}

	/**
	 * Both title-bar buttons are hidden, so the back drawable and the click listener on imgTitleL
	 * have no visible effect unless the visibility changes.
	 */
	@Override
	protected void setTitle() {
		TextView txtTitle = (TextView) this.findViewById(R.id.txtTitle);
		txtTitle.setText(R.string.app_name);
		imgTitleR = (ImageButton) this.findViewById(R.id.imgBtnTitleR);
		imgTitleL = (ImageButton) this.findViewById(R.id.imgBtnTitleL);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);
		imgTitleL.setVisibility(View.GONE);
		imgTitleR.setVisibility(View.GONE);
	}

	@Override
	protected void getByID() {

		loginButton = (Button) this.findViewById(R.id.btnLogin);
		registerButton = (Button) this.findViewById(R.id.btnRegister);
		etxtName = (EditText) this.findViewById(R.id.userName);
		etxtpwd = (EditText) this.findViewById(R.id.userPwd);
		sinaImageButton = (ImageButton) this.findViewById(R.id.imageButtonSina);
		qqImageButton = (ImageButton) this.findViewById(R.id.imageButtonQQ);
		// The WeChat field is bound to view id imageButtonWeibo, and onClick maps that same id to
		// Wechat, so the layout id and both places must change together.
		wechatImageButton = (ImageButton) this.findViewById(R.id.imageButtonWeibo);
		tviewFpwd = (TextView) this.findViewById(R.id.textViewFpwd);

		uDao = new UserDao(this);
	}

	@Override
	protected void setEvent() {

		imgTitleL.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		sinaImageButton.setOnClickListener(this);
		qqImageButton.setOnClickListener(this);
		wechatImageButton.setOnClickListener(this);
		tviewFpwd.setOnClickListener(this);

	}

	@Override
	protected void init() {
		// The stored name decides the mode. A non-empty name means this device already has a user,
		// so the name is locked, registration is hidden, and the password field gets focus.
		String userName = uDao.GetScalarString("YongName", "");
		LogHelper.i("用户名：" + userName);
		if (!"".equals(userName)) {
			etxtName.setText(userName);
			etxtName.setEnabled(false);
			registerButton.setVisibility(View.GONE);
			etxtpwd.requestFocus();
			isFirstLogin=false;
		}else{
			isFirstLogin=true;
		}
	}

	/************** 删除当前账户的数据 ******************/
	private void deleteAccount() {
		// 根据服务器返回的结果决定是否清除本地账户数据，然后进入主界面
		getDataFromServer(2, "IsTongBU", "userid=" + ProjectBean.Userid,
				new FreedomDataCallBack<String>() {
					public void onStart() {

					}
					@Override
					public void processData(String paramObject,boolean paramBoolean) {
						LogHelper.i("IsExists=" + paramObject);
							if (!"0".equals(paramObject)) {
								AccountDao accdao = new AccountDao(LoginActivity.this);
								accdao.DeleteAll();
							}
						Intent intentMain = new Intent();
						intentMain.setClass(LoginActivity.this,MainActivity.class);
						startActivity(intentMain);
						finish();
					}

					public void onFinish() {

					}

					public void onFailed() {

					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewFpwd:// 单击找回密码
			Intent intentpwd = new Intent();
			intentpwd.setClass(this, FindPwdActivity.class);
			startActivity(intentpwd);
			// Finishing here and in the register branch removes the login screen from the back
			// stack.
			finish();
			break;
		case R.id.btnLogin:// 单击登录按钮
			// A visible register button means no stored user, so the credentials are checked by
			// the server. Otherwise they are checked against the local store.
			if (registerButton.getVisibility() == View.VISIBLE) {
				// 从服务器验证登录
				try {
					// Both fields are trimmed and then URL-encoded so that characters such as '&'
					// or '=' in a password cannot split the query.
					getDataFromServer(2, "Login","username="+ URLEncoder.encode(etxtName.getText().toString().trim(),"UTF-8")+ "&pwd="
									+ URLEncoder.encode(etxtpwd.getText().toString().trim(),"UTF-8"),new FreedomDataCallBack<String>() {
									@Override
						public void onStart() {
					}
					@Override
						public void processData(String paramObject,
								boolean paramBoolean) {
						try {
							LogHelper.i(paramObject);
							JSONObject result = new JSONObject(
									paramObject);
							String code = result.get("code").toString();
							// Code "0" means wrong credentials and "1" means success; any other
							// code gets no response at all.
							if (code.equals("0")) {
								Toast.makeText(LoginActivity.this,"用户名或密码错误!",Toast.LENGTH_SHORT).show();
							} else if(code.equals("1")){
								// 帐号或密码正确
								new UserDao(LoginActivity.this).Add(etxtName.getText().toString().trim(),result.getJSONObject("value").get("Email")
																.toString(),etxtpwd.getText().toString().trim(),result.getJSONObject("value").get("Userid").toString(),result.get("msg").toString());
								ProjectBean.Userid = result.getJSONObject("value").get("Userid").toString();
								deleteAccount();
							}
						} catch (JSONException e) {
							Toast.makeText(LoginActivity.this,
									"无法解析返回字符串：" + paramObject,Toast.LENGTH_SHORT).show();
						}
					}
					@Override
						public void onFinish() {
					}
					@Override
						public void onFailed() {
						}
					});
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			} else {// 本地数据登录
				// On a local match the server id saved at an earlier login becomes the current
				// user id; deleteAccount is not called on this path.
				if (uDao.CheckLogin(etxtName.getText().toString().trim(),
						etxtpwd.getText().toString().trim())) {
					ProjectBean.Userid = uDao.GetScalarString("ServerID", "");
					Login();
				} else {
					Toast.makeText(this, "用户名或密码错误！",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.btnRegister:
			LogHelper.i("单击注册");
			Intent intent = new Intent();
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.imageButtonSina:
			authorize(new SinaWeibo(this));
			break;
		case R.id.imageButtonQQ:
			authorize(new QQ(this));
			break;
		case R.id.imageButtonWeibo:
			authorize(new Wechat(this));
			break;
		case R.id.imgBtnTitleL:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Results from activities started here are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The cast requires the application object to be an AppConstants; the value is not used
		// afterwards.
		AppConstants application = (AppConstants) this.getApplication();

	}

	/**
	 * 获取获取code后,请求以获取access_token的url参数
	 */
	private String getCodeRequest_Parameter(String code) {
		// Each placeholder is replaced by its URL-encoded value, so for example the code "a/b" is
		// inserted as "a%2Fb". The filled string is stored back into the static field.
		GetCodeRequest_Parameter = GetCodeRequest_Parameter.replace("APPID",
				urlEnodeUTF8(wxAppid));
		GetCodeRequest_Parameter = GetCodeRequest_Parameter.replace("SECRET",
				urlEnodeUTF8(wxAppSecret));
		GetCodeRequest_Parameter = GetCodeRequest_Parameter.replace("CODE",
				urlEnodeUTF8(code));
		return GetCodeRequest_Parameter;
	}

	private String getCodeRequest_Parameter1(String code) {
		// Fills the APPID and REFRESH_TOKEN placeholders of the refresh template the same way,
		// storing the result in GetCodeRequest_Parameter2.
		GetCodeRequest_Parameter2 = GetCodeRequest_Parameter2.replace("APPID",
				urlEnodeUTF8(wxAppid));
		GetCodeRequest_Parameter2 = GetCodeRequest_Parameter2.replace(
				"REFRESH_TOKEN", urlEnodeUTF8(code));
		return GetCodeRequest_Parameter2;
	}

	/**
	 * Encodes with UTF-8 and returns the input unchanged if encoding throws, so callers always get
	 * a string back without handling an exception.
	 */
	public static String urlEnodeUTF8(String str) {
		String result = str;
		try {
			result = URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Used only by the local password path; the server paths open MainActivity themselves.
	 */
	private void Login() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

 

	/**
	 * Shows a short toast with the given text.
	 */
	private void showResult(String msg) {
		Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

 

}
