/*
 * Shows long toasts through one shared Toast, so a new message replaces the previous text instead
 * of queuing another toast.
 */
package com.mirito.ehome.util;

import android.widget.Toast;

import com.hualong.framework.BaseApplication;

public class ToastUtils {

	private static Toast toast = null;
	
	public static void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(BaseApplication.getInstance(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}
}
