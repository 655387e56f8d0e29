/*
 * Stand-in for the company framework's com.hualong.framework.view.ToastUtils (not available):
 * the same toasts as ToastUtil.
 */
package com.hualong.framework.view;

public class ToastUtils {

	public static void show(String text) {
		ToastUtil.show(text);
	}

	public static void show(int resId) {
		ToastUtil.show(resId);
	}
}
