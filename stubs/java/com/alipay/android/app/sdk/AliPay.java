/*
 * Stand-in for Alipay's mobile SDK class com.alipay.android.app.sdk.AliPay (payments; not available).
 * No money moves: pay() answers at once in the SDK's result shape
 * resultStatus={..};memo={..};result={..}. It answers "cancelled by the user" (6001) unless a test has
 * called AliPay.setPaid(true); then it answers "paid" (9000) with the order info in result.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	private static volatile boolean paid;

	/** Test hook: whether pay() answers paid (9000) or cancelled (6001, the default). */
	public static void setPaid(boolean paid) {
		AliPay.paid = paid;
	}

	public AliPay(Activity activity, Handler handler) {
	}

	public String pay(String payInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
