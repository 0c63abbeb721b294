// Stand-in for ShareSDK's ShareSDK entry class: the stand-in platforms need no set-up,
// so initSDK/stopSDK do nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
