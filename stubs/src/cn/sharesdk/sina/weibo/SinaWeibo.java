// Stand-in for ShareSDK's SinaWeibo platform: the platform named "SinaWeibo" (see Platform for how it signs in).
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public SinaWeibo(Context context) {
		super(context, "SinaWeibo");
	}
}
