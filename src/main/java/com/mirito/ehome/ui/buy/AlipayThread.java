/*
 * Runs the AliPay.pay call on its own thread, because the call returns only when the payment flow
 * ends. It then posts the raw result string to the order activity's handler as a message with what
 * set to 1, which the handler treats as a payment result.
 */
package com.mirito.ehome.ui.buy;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;
import com.hualong.framework.log.Logger;

class AlipayThread extends Thread {
    final OrderActivity activity;
    private final String payInfo;
	
	AlipayThread(OrderActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	public void run() 
    {
        AliPay alipay = new AliPay(activity, activity.handler);
        String result = alipay.pay(payInfo);
        Logger.debug(activity.TAG, "result = " + result);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
