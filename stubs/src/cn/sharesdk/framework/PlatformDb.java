// Stand-in for ShareSDK's PlatformDb: the signed-in user of one platform, kept in the app's
// SharedPreferences (file "sharesdk_<PlatformName>") so it outlives the Platform object.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {

	private final SharedPreferences prefs;

	PlatformDb(Context context, String platformName) {
		prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
	}

	public String getUserId() {
		return prefs.getString("userid", "");
	}

	public String getUserName() {
		return prefs.getString("username", "");
	}

	void putUser(String userId, String userName) {
		prefs.edit().putString("userid", userId).putString("username", userName).commit();
	}
}
