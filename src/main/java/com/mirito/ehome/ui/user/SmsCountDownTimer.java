/*
 * Drives LoginActivity's send-code button while a code is pending. Each tick shows the whole
 * seconds left, and at the end the button is enabled again with a fixed label.
 */
package com.mirito.ehome.ui.user;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {

	final LoginActivity activity;

	SmsCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setText("获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates: 59,800 ms left shows "59" and 800 ms shows "0".
		String text = String.valueOf((int) (millisUntilFinished / 1000));
		activity.sendCodeButton.setText(text);
	}

}
