/*
 * Builds an alert dialog with a fixed title and two buttons; the two-argument form supplies a
 * default delete-confirmation message.
 */
package com.belredor.wisdom.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：“确定”调用传入的监听，“取消”只关闭对话框。
 */
public class DialogTool {

	public static Dialog createYesNoDialog(Context context,
			DialogInterface.OnClickListener listener) {
		return createYesNoDialog(context, listener, "确认要删除吗？");
	}

	public static Dialog createYesNoDialog(Context context,
			DialogInterface.OnClickListener listener, String message) {
		// The dialog is only created, so the caller must call show() on it. The negative button
		// has no listener and just dismisses the dialog.
		return new AlertDialog.Builder(context).setTitle("提示")
				.setMessage(message).setPositiveButton("确定", listener)
				.setNegativeButton("取消", null).create();
	}
}
