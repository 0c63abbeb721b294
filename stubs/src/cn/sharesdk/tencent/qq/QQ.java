// Stand-in for ShareSDK's QQ platform: the platform named "QQ" (see Platform for how it signs in).
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

	public QQ(Context context) {
		super(context, "QQ");
	}
}
