/*
 * Runs a screen that either registers a new account or, when started with extras, completes a
 * third-party login by registering or binding an account. onCreate builds the views, wires the
 * listeners and calls init, which reads the extras into type, openid and Username. onClick uses
 * those fields and the checkbox to pick one of four server requests: Register, BindUser,
 * RegisterAndBind or Bind. Each request sends URL-encoded form fields through getDataFromServer
 * and handles the JSON reply in a callback. On success the callback stores the user through
 * UserDao, sets ProjectBean.Userid and opens MainActivity; otherwise it shows a toast. Leaving the
 * name field runs an IsExists check, and the checkbox switches the form between its register and
 * bind layouts.
 */
package com.belredor.wisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.dao.AccountDao;
import com.belredor.wisdom.dao.UserDao;
import com.belredor.wisdom.util.FreedomDataCallBack;
import com.belredor.wisdom.util.LogHelper;
import com.belredor.wisdom.util.RegexHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout RLayoutL, RLayoutR;
	private ImageButton imgTitleL, imgTitleR;
	private TextView thead;
	private EditText etxtName, etxtpwd, etxtpwd1, etxtEmail;
	private Button registerButton;
	private CheckBox checkBox;
  
	private boolean isExitName = false;
	private String isSave = "";
	/**
	 * Empty means plain registration. Any other value, read from the "type" extra, selects the
	 * third-party branches of onClick and is sent as the type parameter.
	 */
	private String type = "";
	private String openid = "";
	/**
	 * Taken from the "Username" extra. When it is non-empty the name field is locked, the IsExists
	 * check is skipped and onClick sends the Bind request.
	 */
	private String Username = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_register);
		setTitleBar();
		setTitle();
		getByID();
		setEvent();
		init();
		// The toast is only a warning; the screen still opens, and later requests simply go out
		// through getDataFromServer.
		if (!isNetworkAvailable()) {
			Toast.makeText(this, "没有网络,无法注册用户!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void setTitle() {
		thead = (TextView) findViewById(R.id.txtTitle);
		thead.setText(R.string.app_nameReg);
		imgTitleR = (ImageButton) findViewById(R.id.imgBtnTitleR);
		imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);
		imgTitleR.setVisibility(View.GONE);
		RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
		RLayoutR = (RelativeLayout) findViewById(R.id.RLayoutR);
	}

	@Override
	protected void getByID() {
		checkBox = (CheckBox) findViewById(R.id.checkBox);
		registerButton = (Button) findViewById(R.id.btnReg);
		etxtName = (EditText) findViewById(R.id.etxtname);
		etxtEmail = (EditText) findViewById(R.id.etxtemail);
		etxtEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		etxtpwd = (EditText) findViewById(R.id.etxtpwd);
		etxtpwd1 = (EditText) findViewById(R.id.etxtpwd1);
	}

	@Override
	protected void init() {
		// With no extras the screen stays in plain registration mode and only line1 and view1 are
		// hidden. With extras the title and button text change to the completion wording.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null) {
			findViewById(R.id.line1).setVisibility(View.GONE);
			findViewById(R.id.view1).setVisibility(View.GONE);

		} else {
			type = bundle.getString("type");
			thead.setText("完善信息");
			registerButton.setText("提交");
			openid = bundle.getString("openid");
			Username = bundle.getString("Username");
			etxtName.setText(Username);
			// A known Username turns the form into a login for that account: the name is fixed,
			// the password labels are changed, and rows line1 to line3 and view1 to view3 are
			// hidden.
			if (!Username.equals("")) {
				etxtName.setEnabled(false);
				((TextView) findViewById(R.id.textView1)).setText("绑定帐号");
				etxtpwd.setHint("请输入密码");
				((TextView) findViewById(R.id.textView3)).setText("帐号密码");
				findViewById(R.id.line1).setVisibility(View.GONE);
				findViewById(R.id.line2).setVisibility(View.GONE);
				findViewById(R.id.line3).setVisibility(View.GONE);
				findViewById(R.id.view1).setVisibility(View.GONE);
				findViewById(R.id.view2).setVisibility(View.GONE);
				findViewById(R.id.view3).setVisibility(View.GONE);

			}
		}
	}

	@Override
	protected void Bind() {

	}

	/**
	 * 验证用户名
	 */
	public boolean isUserName(String username) { 
		// The name must start with a letter, followed by any letters, digits or underscores. For
		// example "a_1" matches, while "1abc" and "" fail. No length limit is applied here.
		String str = "^[a-zA-Z][a-zA-Z0-9_]*$";// 定义正则表达式
		Pattern p = Pattern.compile(str);// 编译
		Matcher m = p.matcher(username);// 进行匹配
		return m.matches();
	}

	@Override
	protected void setEvent() {
		RLayoutL.setOnClickListener(this);
		imgTitleL.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// Focus changes drive the IsExists check in myFocusChangeListener; the checkbox listener
		// switches the layout that onClick later relies on.
		etxtName.setOnFocusChangeListener(new myFocusChangeListener());
		checkBox.setOnCheckedChangeListener(new myCheckedChangeListener());
	}

	/**
	 * Sends IsTongBU with the current ProjectBean.Userid, so it must run after that field is set,
	 * as the BindUser callback does. It opens MainActivity whatever the reply is, but onFailed
	 * leaves the user on this screen.
	 */
	private void deleteAccount() {
		getDataFromServer(2, "IsTongBU", "userid="
				+ ProjectBean.Userid, new FreedomDataCallBack<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void processData(String paramObject, boolean paramBoolean) {
				LogHelper.i("IsExists=" + paramObject);
				// Any reply other than "0" clears every AccountDao row before navigating. For
				// example, "1" deletes the rows and "0" keeps them.
				if (!"0".equals(paramObject)) {
					AccountDao accdao = new AccountDao(RegisterActivity.this);
					accdao.DeleteAll();
				}
				Intent intentMain = new Intent();
				intentMain.setClass(RegisterActivity.this, MainActivity.class);
				startActivity(intentMain);
				finish();
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailed() {

			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Branch order: an empty type sends Register. Otherwise, an empty Username with the box
		// checked sends BindUser, an empty Username with the box unchecked sends RegisterAndBind,
		// and a known Username sends Bind.
		case R.id.btnReg:
			if ("".equals(type)) {
			if(validateAccData()){
				try {
					// The user-typed fields are URL-encoded as UTF-8 so that characters such as &
					// or = cannot split the query. UTF-8 is always supported by Java, so the catch
					// below is not reached in practice.
					getDataFromServer(2, "Register", "username="
							+ URLEncoder.encode(etxtName.getText().toString()
									.trim(),
									"UTF-8")
							+ "&email=" + URLEncoder.encode(etxtEmail.getText().toString().trim(), "UTF-8")
							+ "&pwd=" + URLEncoder.encode(etxtpwd.getText().toString().trim(), "UTF-8"), 
							new FreedomDataCallBack<String>() {
								@Override
								public void onStart() {

								}

								@Override
								public void processData(String paramObject,
										boolean paramBoolean) {
									try {
										JSONObject result = new JSONObject(paramObject);
										String code = result.get("code").toString();
										// Here "0" means created, "-1" means the name is taken and
										// "-2" means the email is taken. Any other code falls
										// through with no message.
										if (code.equals("0")) {
											UserDao userdao = new UserDao(RegisterActivity.this);// 将数据储存在本地手机上面
											// Saves the trimmed name, email and password together
											// with the ServerID and dateString that the server
											// returned under "value".
											userdao.Add(
													etxtName.getText()
															.toString().trim(),
													etxtEmail.getText()
															.toString().trim(),
													etxtpwd.getText()
															.toString().trim(),
													result.getJSONObject("value")
															.get("ServerID")
															.toString(), result.getJSONObject("value")
															.get("dateString")
															.toString());

											// The global Userid is set before MainActivity starts
											// so the next screen sees the new account.
											ProjectBean.Userid = result.getJSONObject("value")
													.get("ServerID").toString();
											Intent intentMain = new Intent();
											intentMain.setClass(
													RegisterActivity.this,
													MainActivity.class);
											startActivity(intentMain);
											finish();
										} else if (code.equals("-1")) {
											Toast.makeText(RegisterActivity.this, "用户名已存在",
													Toast.LENGTH_SHORT).show();
										} else if (code.equals("-2")) {
											Toast.makeText(RegisterActivity.this, "邮箱已存在",
													Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										// The raw reply is shown so an unparsable server answer is
										// visible to the user.
										Toast.makeText(RegisterActivity.this,"无法解析返回字符串："+paramObject, Toast.LENGTH_SHORT).show();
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
			}
			}
			else {
				if ("".equals(Username)) {
					if (checkBox.isChecked()) {
						if (validateBindData()) {
							try {
								getDataFromServer(2, "BindUser", "username="
										+ URLEncoder.encode(etxtName.getText()
												.toString()
												.trim(), "UTF-8")
										+ "&pwd="	+ URLEncoder.encode(etxtpwd.getText().toString().trim(), "UTF-8")
										+ "&type=" + type + "&openid=" + openid, 
										new FreedomDataCallBack<String>() {
											@Override
											public void onStart() {

											}

											@Override
											public void processData(String paramObject,
													boolean paramBoolean) {
												try {
													JSONObject result = new JSONObject(paramObject);
													// For BindUser, success is code "1", not the "0"
													// that Register uses.
													if (result.get("code").toString().equals("1")) {
														// 将数据储存在本地手机上面
														UserDao userdao = new UserDao(RegisterActivity.this);
														// The bind form has no email entry, so the email and
														// Userid come from the reply's "value" object, and
														// "msg" is stored in the last column.
														userdao.Add(
																etxtName.getText().toString().trim(),
																result.getJSONObject("value").get("Email").toString(),
																etxtpwd.getText().toString().trim(),
																result.getJSONObject("value").get("Userid").toString(),
																result.get("msg").toString());
														ProjectBean.Userid = result.getJSONObject("value").get("Userid").toString();
														// deleteAccount does the navigation here, after
														// Userid is set, instead of starting MainActivity
														// directly.
														deleteAccount();
													} else {
														Toast.makeText(	RegisterActivity.this, "用户名或密码错误",
																Toast.LENGTH_SHORT).show();
													}
												} catch (JSONException e) {
													Toast.makeText(RegisterActivity.this, "无法解析返回字符串："+paramObject, Toast.LENGTH_SHORT).show();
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
						}
					} else {
						// Unchecked means a new account, so the full registration checks apply,
						// including email and password confirmation.
						if (validateAccData()) {
							try {
								getDataFromServer(2, "RegisterAndBind", "username="
										+ URLEncoder.encode(etxtName.getText()
												.toString()
												.trim(),
												"UTF-8")
										+ "&email="
										+ URLEncoder.encode(etxtEmail.getText().toString()
												.trim(), "UTF-8")
										+ "&pwd="
										+ URLEncoder.encode(etxtpwd.getText().toString().trim(), "UTF-8")
										+ "&type=" + type + "&openid=" + openid, 
										new FreedomDataCallBack<String>() {
										@Override
										public void onStart() {

										}

										@Override
										        public void processData(String paramObject,	boolean paramBoolean) {
													try {
														JSONObject result = new JSONObject(paramObject);
														String code = result.get("code").toString();
														if (code.equals("0")) {
															// 将数据储存在本地手机上面
															UserDao userdao = new UserDao(RegisterActivity.this);
															userdao.Add(
																	etxtName.getText().toString().trim(),
																	etxtEmail.getText().toString().trim(),
																	etxtpwd.getText().toString().trim(),
																	result.getJSONObject("value").get("ServerID").toString(),
																	result.getJSONObject("value").get("dateString").toString());
															
															ProjectBean.Userid = result.getJSONObject("value").get("ServerID").toString();
															Intent intentMain = new Intent();
															intentMain.setClass(RegisterActivity.this, MainActivity.class);
															startActivity(intentMain);
															finish();
														} else if (code.equals("-1")) {
															Toast.makeText(RegisterActivity.this,"用户名已存在", Toast.LENGTH_SHORT).show();
														} else if (code.equals("-2")) {
															Toast.makeText(RegisterActivity.this,"邮箱已存在", Toast.LENGTH_SHORT).show();
														}
													} catch (JSONException e) {
														Toast.makeText(RegisterActivity.this, "无法解析返回字符串："+paramObject, Toast.LENGTH_SHORT).show();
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
						}
					}
				} else {
					if(validateBindData()){
					try {
						// Username is non-empty in this branch, so the name sent is the locked,
						// pre-filled value.
						getDataFromServer(2, "Bind", "username="
									+ URLEncoder.encode(etxtName.getText().toString()
											.trim(), "UTF-8")
									+ "&pwd="
									+ URLEncoder.encode(etxtpwd.getText().toString().trim(), "UTF-8")
									+ "&type=" + type + "&openid=" + openid, 
									new FreedomDataCallBack<String>() {
										@Override
										public void onStart() {

										}

										@Override
										public void processData(String paramObject,boolean paramBoolean) {
											try {
												JSONObject result = new JSONObject(paramObject);
												if (result.get("code").toString().equals("1")) {
													// Userid is read from the local ServerID column,
													// defaulting to "", rather than taken from the
													// reply.
													ProjectBean.Userid = new UserDao(RegisterActivity.this).GetScalarString("ServerID", "");
													Intent intentMain = new Intent();
													intentMain.setClass(RegisterActivity.this, MainActivity.class);
													startActivity(intentMain);
													finish();
												} else {
													Toast.makeText(RegisterActivity.this,"用户名或密码错误",Toast.LENGTH_SHORT).show();
												}
											} catch (JSONException e) {
												Toast.makeText(RegisterActivity.this,"无法解析返回字符串："+paramObject, Toast.LENGTH_SHORT).show();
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
					}
				}

			}
			break;
		// Both the back area and the back button return to LoginActivity and close this screen.
		case R.id.RLayoutL:
		case R.id.imgBtnTitleL:
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, so only one toast is shown. Only minimum
	 * lengths are tested. For example, "abc" fails at 3 < 4; "abcd" with an empty email fails at
	 * the email check.
	 */
	private Boolean validateAccData() {
		boolean b = true;
		if ("".equals(etxtName.getText().toString().trim())) {
			Toast.makeText(RegisterActivity.this, "用户名不允许为空",Toast.LENGTH_SHORT).show();
			b = false;
		} else if (etxtName.getText().toString().trim().length() < 4) {
			Toast.makeText(RegisterActivity.this, "账号长度应为4-20位",Toast.LENGTH_SHORT).show();
			b = false;
		} else if("".equals(etxtEmail.getText().toString().trim())){
			Toast.makeText(RegisterActivity.this, "邮箱不允许为空", Toast.LENGTH_SHORT).show();
			b = false;			
		} else if(!RegexHelper.isEmail(etxtEmail.getText().toString().trim())){
			Toast.makeText(RegisterActivity.this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
			b = false;			
		}else if ("".equals(etxtpwd.getText().toString().trim())) {
			Toast.makeText(RegisterActivity.this, "新密码不允许为空",Toast.LENGTH_SHORT).show();
			b = false;
		}else if (etxtpwd.getText().toString().trim().length() < 6) {
			Toast.makeText(RegisterActivity.this, "密码长度应为6-20位",Toast.LENGTH_SHORT).show();
			b = false;
		}else if (!etxtpwd.getText().toString().trim().equals(
				etxtpwd1.getText().toString().trim())) {
			Toast.makeText(RegisterActivity.this, "确认密码与新密码不同，请重新输入",
					Toast.LENGTH_SHORT).show();
			b = false;
		}
		return b;
	}

	/**
	 * The bind path checks only the name and password, since the email and confirmation rows are
	 * not used there.
	 */
	private Boolean validateBindData() {
		boolean b = true;
		if ("".equals(etxtName.getText().toString().trim())) {
			Toast.makeText(RegisterActivity.this, "用户名不允许为空",Toast.LENGTH_SHORT).show();
			b = false;
		}else if (etxtName.getText().toString().trim().length() < 4) {
			Toast.makeText(RegisterActivity.this, "账号长度应为4-20位",Toast.LENGTH_SHORT).show();
			b = false;

		}  else if ("".equals(etxtpwd.getText().toString().trim())) {
			Toast.makeText(RegisterActivity.this, "帐号密码不允许为空",Toast.LENGTH_SHORT).show();
			b = false;
		}else if (etxtpwd.getText().toString().trim().length() < 6) {
			Toast.makeText(RegisterActivity.this, "帐号密码长度应为6-20位",Toast.LENGTH_SHORT).show();
			b = false;
		}
		return b;
	}

	class myFocusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View view, boolean haseFocus) {

			// Reads the view's current focus instead of the haseFocus parameter; both give the
			// same answer inside this callback.
			if (view.hasFocus()) {
				switch (view.getId()) {
				case R.id.etxtname:
					InputMethodManager imm = (InputMethodManager) etxtName.getContext().getSystemService(INPUT_METHOD_SERVICE); 
					// Toggles the soft keyboard when the name field gains focus.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
					break;
				}
			} else {
				switch (view.getId()) {
				case R.id.etxtname:
					// The check runs only when the name is editable and not blank. A name that
					// fails isUserName gets a format toast and no request is sent.
					if ("".equals(Username)) {
						if (!"".equals(etxtName.getText().toString().trim())) {
							if (isUserName(etxtName.getText().toString().trim())) {
								try {
									getDataFromServer(2, "IsExists", "username="
											+ URLEncoder.encode(etxtName.getText().toString().trim(), "UTF-8"), 
											new FreedomDataCallBack<String>() {
										@Override
										public void onStart() {

										}

										@Override
										public void processData(String paramObject,	boolean paramBoolean) {
											try {
												JSONObject result = new JSONObject(paramObject);
												String code = result.get("code").toString();
												// The meaning depends on the checkbox. When checked,
												// an existing account is being bound, so "0" (not
												// found) is rejected. When unchecked, a new name is
												// needed, so "1" (exists) is rejected. Rejected
												// names are cleared.
												if (checkBox.isChecked()) {
													if (code.equals("0")) {
														Toast.makeText(RegisterActivity.this, "该用户名不存在,请重新输入!",Toast.LENGTH_SHORT).show();
														etxtName.setText("");
													}
												} else {
													if (code.equals("1")) {
														Toast.makeText(RegisterActivity.this, "该用户名已存在,请重新输入!",Toast.LENGTH_SHORT).show();
														etxtName.setText("");
													}
												}
											} catch (JSONException e) {
												Toast.makeText(RegisterActivity.this,"无法解析返回字符串："+paramObject, Toast.LENGTH_SHORT).show();
												// An unreadable reply also clears the name, so the
												// user has to enter it again.
												etxtName.setText("");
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

							} else {
								Toast.makeText(RegisterActivity.this, "格式错误,只允许输入字母数字下划线，且字母打头!",Toast.LENGTH_SHORT).show();
							}

						}
					}
					break;
				}
			}
		}
	}

	class myCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton view, boolean isChecked) {

			// Checked hides rows line2, line3, view2 and view3 and relabels the fields for an
			// existing account. Unchecked shows those rows again and restores the registration
			// labels from string resources.
			if (isChecked) {
				findViewById(R.id.line2).setVisibility(View.GONE);
				findViewById(R.id.line3).setVisibility(View.GONE);
				findViewById(R.id.view2).setVisibility(View.GONE);
				findViewById(R.id.view3).setVisibility(View.GONE);
				((TextView) findViewById(R.id.textView1)).setText("绑定帐号");
				etxtpwd.setHint("请输入密码");
				((TextView) findViewById(R.id.textView3)).setText("帐号密码");
			} else {
				findViewById(R.id.line2).setVisibility(View.VISIBLE);
				findViewById(R.id.line3).setVisibility(View.VISIBLE);
				findViewById(R.id.view2).setVisibility(View.VISIBLE);
				findViewById(R.id.view3).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.textView1))
						.setText(R.string.RegName);
				etxtpwd.setHint("请输入6-20位的新登陆密码");
				((TextView) findViewById(R.id.textView3))
						.setText(R.string.RegPwd);
			}

		}
	}

}
