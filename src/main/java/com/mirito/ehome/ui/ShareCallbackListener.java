package com.mirito.ehome.ui;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Weibo share callback. It posts to the activity handler: what 0 on cancel, 1 on completion, and
 * -1 on error with the Throwable.
 */
class ShareCallbackListener implements PlatformActionListener{
	
	final ShareActivity activity;
	
	ShareCallbackListener(ShareActivity activity){
		this.activity = activity;
	}

	public void onCancel(Platform plat, int arg1) {
		Handler handler = this.activity.handler;
		handler.sendEmptyMessage(0);
	}

	public void onComplete(Platform plat, int arg1, HashMap arg2) {
		Handler handler = this.activity.handler;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = arg2;
		handler.sendMessage(msg);
	}

	public void onError(Platform plat, int arg1, Throwable thow) {
		thow.printStackTrace();

		Handler handler = this.activity.handler;
		Message m = new Message();
		m.what = -1;
		m.obj = thow;
		handler.sendMessage(m);
	}
}
