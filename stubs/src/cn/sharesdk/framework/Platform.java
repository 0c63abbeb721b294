// Stand-in for ShareSDK's Platform: a plain sign-in, no network and no app keys.
// showUser(...) signs in with the user id given by the system property
// "sharesdk.<PlatformName>.userid" (names: QQ, SinaWeibo, Wechat; e.g. -Dsharesdk.QQ.userid=abc);
// an optional "sharesdk.<PlatformName>.username" gives the user name (default: the user id).
// The id is kept in the platform's PlatformDb and the listener gets onComplete(this,
// ACTION_USER_INFOR, info); with no property set it gets onError(this, ACTION_USER_INFOR, t).
// Callbacks arrive on a thread of their own, not the main thread, as the SDK's do.
package cn.sharesdk.framework;

import java.util.HashMap;

import android.content.Context;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;

	private final String name;
	private final PlatformDb db;
	private PlatformActionListener listener;

	protected Platform(Context context, String name) {
		this.name = name;
		this.db = new PlatformDb(context, name);
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	/** 已保存用户id即视为已授权 */
	public boolean isValid() {
		String userId = db.getUserId();
		return userId != null && userId.length() > 0;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** 没有客户端授权，设置不起作用 */
	public void SSOSetting(boolean disable) {
	}

	/** 登录并取用户信息；account 为 null 时取当前用户 */
	public void showUser(String account) {
		final String userId = System.getProperty("sharesdk." + name + ".userid");
		final PlatformActionListener l = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (userId == null || userId.length() == 0) {
					if (l != null) {
						l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException(
								"no user id: set -Dsharesdk." + name + ".userid"));
					}
					return;
				}
				String userName = System.getProperty("sharesdk." + name + ".username", userId);
				db.putUser(userId, userName);
				if (l != null) {
					HashMap<String, Object> info = new HashMap<String, Object>();
					info.put("userid", userId);
					info.put("nickname", userName);
					l.onComplete(Platform.this, ACTION_USER_INFOR, info);
				}
			}
		}).start();
	}
}
