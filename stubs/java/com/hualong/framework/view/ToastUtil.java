/*
 * Stand-in for the company framework's com.hualong.framework.view.ToastUtil (not available):
 * short toasts shown through the application context. Only the forms the app calls.
 */
package com.hualong.framework.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hualong.framework.BaseApplication;

public class ToastUtil {

	public static void show(final String text) {
		Runnable r = new Runnable() {
			public void run() {
				Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}

	public static void show(int resId) {
		show(BaseApplication.getInstance().getString(resId));
	}

	public static void showRes(int resId) {
		show(resId);
	}

	public static void showResource(int resId) {
		show(resId);
	}

	public static void showToast(int resId) {
		show(resId);
	}

	public static void showText(String text) {
		show(text);
	}

	public static void showToast(String text) {
		show(text);
	}
}
