// Stand-in for ShareSDK's Wechat platform: the platform named "Wechat" (see Platform for how it signs in).
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public Wechat(Context context) {
		super(context, "Wechat");
	}
}
