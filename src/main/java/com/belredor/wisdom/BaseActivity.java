/*
 * Base for activities that load server data. onCreate requests the custom title feature, helpers
 * set the title and content layouts, and setup hooks are declared for subclasses to implement and
 * call themselves. getDataFromServer builds a FreedomHttpUrlUtils request, shows a loading dialog,
 * calls the callback's onStart, then sends a GET or POST. The request listener turns each result
 * code into a Message for a BaseHandler that drives the callback. The first overload uses a fixed
 * base address and shows and hides the dialog through handler messages; the second takes the
 * address and works the dialog directly.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.belredor.wisdom.dialog.DialogLoading;
import com.belredor.wisdom.util.BaseHandler;
import com.belredor.wisdom.util.FreedomDataCallBack;
import com.belredor.wisdom.util.FreedomHttpListener;
import com.belredor.wisdom.util.FreedomHttpUrlUtils;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

	// 网络请求类
	private FreedomHttpUrlUtils freedomHttpUrlUtils;
	// 创建对话框
	private DialogLoading dialogLoading;
	// 显示/隐藏加载对话框
	final Handler handler = new Handler() {
		// The Handler is created while the activity is constructed, so its messages run on that
		// thread's looper. 0x112 creates the dialog on first use and shows it, and 0x111 hides it,
		// so a show must come before any hide.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x111)
				dialogLoading.hide();
			else if (msg.what == 0x112) {
				if (dialogLoading == null) {
					dialogLoading = new DialogLoading(BaseActivity.this);
				}
				dialogLoading.show();
			}
		}
	};

	/**
	 * This class never calls these hooks; each subclass decides when to run them.
	 */
	protected abstract void setTitle(); // 设置标题

	protected abstract void getByID(); // 通过ID初始化数据

	protected abstract void init(); // 初始化

	protected abstract void Bind(); // 绑定

	protected abstract void setEvent(); // 设置按钮事件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The feature must be requested before super.onCreate; subclasses call setTitleBar only
		// after setting their content.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);

	}

	/**
	 * 设置自定义标题栏
	 */
	public void setTitleBar() {
		this.setTitleBar(R.layout.activity_title);
	}

	/**
	 * 设置自定义标题栏
	 * 
	 * @param resource
	 */
	public void setTitleBar(int resource) {
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, resource);
	}

	/**
	 * 设置页面布局
	 * 
	 * @param resource
	 */
	public void setContent(int resource) {
		this.setContentView(resource);
	}

	/**
	 * An empty default, so clicks routed here do nothing unless a subclass overrides onClick.
	 */
	@Override
	public void onClick(View arg0) {

	}

	protected boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		// With no active network this returns false; otherwise it returns the active network's
		// availability flag.
		return (manager.getActiveNetworkInfo() != null) ? manager
				.getActiveNetworkInfo().isAvailable() : false;
	}

	/**
	 * 获取服务端数据
	 * 
	 * @param type
	 *            GET/POST
	 * @param methodName
	 *            服务方法名
	 * @param parameterName
	 *            传递参数
	 * @param callBack
	 *            回调方法
	 */
	protected void getDataFromServer(int type, String methodName,
			String parameterName, FreedomDataCallBack callBack) {

		// 创建Handler(接收线程方法执行结果)
		final BaseHandler baseHandler = new BaseHandler(BaseActivity.this, callBack);
		// Each call replaces the request object held in the field.
		freedomHttpUrlUtils = new FreedomHttpUrlUtils(this, type, methodName,
				parameterName, "http://server.example:9875/Home/",
				new FreedomHttpListener() {

					@Override
					public void action(int actionCode, Object object) {
						Message msg = new Message();
						// Each known action code is copied into msg.what, and only success carries
						// the payload in obj; an unknown code leaves what at 0 with no obj.
						switch (actionCode) {
						case FreedomHttpListener.EVENT_NOT_NETWORD:	
							msg.what = FreedomHttpListener.EVENT_NOT_NETWORD;
							break;
						case FreedomHttpListener.EVENT_NETWORD_EEEOR:
							msg.what = FreedomHttpListener.EVENT_NETWORD_EEEOR;
							break;
						case FreedomHttpListener.EVENT_GET_DATA_EEEOR:
							msg.what = FreedomHttpListener.EVENT_GET_DATA_EEEOR;
							msg.obj = null;
							break;
						case FreedomHttpListener.EVENT_GET_DATA_SUCCESS:
							msg.obj = object;
							msg.what = FreedomHttpListener.EVENT_GET_DATA_SUCCESS;
							break;
						case FreedomHttpListener.EVENT_CLOSE_SOCKET:
							msg.what = FreedomHttpListener.EVENT_CLOSE_SOCKET;
							break;
						}
						// 向主线程发送消息
						baseHandler.sendMessage(msg);

						// Every action is followed by a 0x111, which hides the loading dialog.
						Message mes = new Message();
						mes.what = 0x111;
						// 向主线程发送消息
						handler.sendMessage(mes);
					}
				});

		// The show message is queued before onStart runs and before the request is sent.
		Message mes = new Message();
		mes.what = 0x112;
		// 向主线程发送消息
		handler.sendMessage(mes);
		callBack.onStart();
		// Only types 1 (GET) and 2 (POST) send anything; any other type still shows the dialog and
		// calls onStart.
		if (type == 1)
			// 使用get方式请求
			freedomHttpUrlUtils.getRequeest();
		else if (type == 2)
			// 使用post方式请求
			freedomHttpUrlUtils.postRequest();
	}

	/**
	 * 获取服务端数据
	 * 
	 * @param type
	 *            GET/POST
	 * @param methodName
	 *            服务方法名
	 * @param parameterName
	 *            传递参数
	 * @param wstUrl
	 *            服务地址
	 * @param callBack
	 *            回调方法
	 */
	protected void getDataFromServer(int type, String methodName,
			String parameterName, String wstUrl, FreedomDataCallBack callBack) {

		// 创建Handler(接收线程方法执行结果)
		final BaseHandler handler = new BaseHandler(this, callBack);

		// Here the local BaseHandler named handler shadows the dialog handler field, so
		// handler.sendMessage below goes to the callback handler, and the dialog is hidden by
		// calling it directly.
		freedomHttpUrlUtils = new FreedomHttpUrlUtils(this, type, methodName,
				parameterName, wstUrl, new FreedomHttpListener() {

					@Override
					public void action(int actionCode, Object object) {
						Message msg = new Message();
						switch (actionCode) {
						case FreedomHttpListener.EVENT_NOT_NETWORD:
							msg.what = FreedomHttpListener.EVENT_NOT_NETWORD;
							break;
						case FreedomHttpListener.EVENT_NETWORD_EEEOR:
							msg.what = FreedomHttpListener.EVENT_NETWORD_EEEOR;
							break;
						case FreedomHttpListener.EVENT_GET_DATA_EEEOR:
							msg.what = FreedomHttpListener.EVENT_GET_DATA_EEEOR;
							msg.obj = null;
							break;
						case FreedomHttpListener.EVENT_GET_DATA_SUCCESS:
							msg.obj = object;
							msg.what = FreedomHttpListener.EVENT_GET_DATA_SUCCESS;
							break;
						case FreedomHttpListener.EVENT_CLOSE_SOCKET:
							msg.what = FreedomHttpListener.EVENT_CLOSE_SOCKET;
							break;
						}
						// 向主线程发送消息
						handler.sendMessage(msg);

						dialogLoading.hide();
					}
				});

		// The dialog is created lazily and shown directly rather than through a 0x112 message.
		if (dialogLoading == null) {
			dialogLoading = new DialogLoading(BaseActivity.this);
		}
		dialogLoading.show();

		callBack.onStart();
		if (type == 1)
			// 使用get方式请求
			freedomHttpUrlUtils.getRequeest();
		else if (type == 2)
			// 使用post方式请求
			freedomHttpUrlUtils.postRequest();
	}

	/**
	 * These lifecycle overrides only delegate to Activity; a subclass overriding them must still
	 * call super.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
