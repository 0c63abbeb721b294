/*
 * Sends the feedback form to the server. onCreate follows the BaseActivity setup order:
 * setContent, setTitleBar, setTitle, getByID, setEvent; init and Bind do nothing here. send
 * requires non-empty content, URL-encodes every field as UTF-8 and calls the Feedback service
 * through getDataFromServer. The callback parses the JSON reply, shows its msg and closes the page
 * only when code is "1".
 */
package com.belredor.wisdom;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.util.FreedomDataCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈：QQ、手机、邮箱和反馈内容发送到服务器的 Feedback 方法。
 */
public class FeedbackActivity extends BaseActivity {
	private RelativeLayout RLayoutL;
	private ImageButton imgTitleL, imgTitleR;
	private EditText etxtqq, etxtphone, etxtemail, etxtcontent;
	private Button btnSend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_feedback);
		setTitleBar();
		setTitle();
		getByID();
		setEvent();
	}

	@Override
	protected void setTitle() {
		TextView thead = (TextView) findViewById(R.id.txtTitle);
		thead.setText("意见反馈");
		imgTitleR = (ImageButton) findViewById(R.id.imgBtnTitleR);
		imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);
		// This page has no right-hand title button, so only the back controls and the send button
		// are wired.
		imgTitleR.setVisibility(View.GONE);
		RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
	}

	@Override
	protected void getByID() {
		etxtqq = (EditText) findViewById(R.id.etxtqq);
		etxtphone = (EditText) findViewById(R.id.etxtphone);
		etxtemail = (EditText) findViewById(R.id.etxtemail);
		etxtcontent = (EditText) findViewById(R.id.etxtcontent);
		btnSend = (Button) findViewById(R.id.btnSend);
	}

	@Override
	protected void init() {
	}

	@Override
	protected void Bind() {
	}

	@Override
	protected void setEvent() {
		RLayoutL.setOnClickListener(this);
		imgTitleL.setOnClickListener(this);
		btnSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RLayoutL:
		case R.id.imgBtnTitleL:
			finish();
			break;
		case R.id.btnSend:
			send();
			break;
		}
	}

	/**
	 * Trims, then URL-encodes, so spaces, & or = in a value cannot break the query. For example,
	 * "a b&c" becomes "a+b%26c".
	 */
	private String text(EditText et) throws UnsupportedEncodingException {
		return URLEncoder.encode(et.getText().toString().trim(), "UTF-8");
	}

	private void send() {
		// Only the content is required. Empty QQ, phone or email values are sent as empty
		// parameters.
		if ("".equals(etxtcontent.getText().toString().trim())) {
			Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// The user ID comes from the static ProjectBean.Userid, which GestureVerifyActivity
			// sets after a matching gesture.
			getDataFromServer(2, "Feedback", "qq=" + text(etxtqq) + "&phone=" + text(etxtphone)
					+ "&email=" + text(etxtemail) + "&content=" + text(etxtcontent)
					+ "&userid=" + URLEncoder.encode(ProjectBean.Userid, "UTF-8"),
					new FreedomDataCallBack<String>() {
						@Override
						public void onStart() {
						}

						@Override
						public void processData(String paramObject, boolean paramBoolean) {
							try {
								JSONObject result = new JSONObject(paramObject);
								// The server's msg is shown on success and on failure alike. Any
								// code other than "1" leaves the form open so the user can retry.
								Toast.makeText(FeedbackActivity.this, result.get("msg").toString(),
										Toast.LENGTH_SHORT).show();
								if ("1".equals(result.get("code").toString())) {
									finish();
								}
							} catch (JSONException e) {
								Toast.makeText(FeedbackActivity.this, "无法解析返回字符串：" + paramObject,
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onFailed() {
							Toast.makeText(FeedbackActivity.this, "网络连接失败，请稍后再试",
									Toast.LENGTH_SHORT).show();
						}
					});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
