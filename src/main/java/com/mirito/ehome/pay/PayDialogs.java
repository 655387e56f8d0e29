/*
 * Shows payment-result messages as a modal AlertDialog with an icon, a title, a message and a
 * single confirm button. The four-argument form is the case with a null listener.
 */
package com.mirito.ehome.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 支付结果的提示框。
 */
public class PayDialogs {

	public static void showDialog(Activity activity, String title, String message, int iconRes) {
		showDialog(activity, title, message, iconRes, null);
	}

	/**
	 * listener 在点"确定"时调用, 为 null 时只关闭对话框。
	 */
	public static void showDialog(Activity activity, String title, String message, int iconRes,
			DialogInterface.OnClickListener listener) {
		// show() needs a live Activity window, so call this on the UI thread.
		new AlertDialog.Builder(activity)
			.setIcon(iconRes)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton("确定", listener)
			.show();
	}
}
