// Stand-in for ShareSDK's OnekeyShare: show(Context) hands title, text and link to Android's
// own share chooser (ACTION_SEND, text/plain) instead of ShareSDK's share panel.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String url;

	// 图片、评论、站点和授权方式不经系统分享传递，这些设置不起作用
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void show(Context context) {
		// Unlike ShareSDK's share panel, all fields become one plain text: text (else title), a
		// space, then url (else titleUrl); "hi" with "u" gives "hi u".
		String link = url != null ? url : titleUrl;
		String body = text != null ? text : (title != null ? title : "");
		if (link != null) {
			body = body.length() > 0 ? body + " " + link : link;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		send.putExtra(Intent.EXTRA_TEXT, body);
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
