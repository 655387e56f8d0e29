package com.mirito.ehome.ui;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Share callback of all platforms. It posts to the activity handler: what 0 on cancel, 1 on completion, and
 * -1 on error with the Throwable.
 */
class ShareCallbackListener implements PlatformActionListener{
	
	final ShareActivity activity;
	
	ShareCallbackListener(ShareActivity activity){
		this.activity = activity;
	}

	public void onCancel(Platform plat, int action) {
		Handler handler = this.activity.handler;
		handler.sendEmptyMessage(0);
	}

	public void onComplete(Platform plat, int action, HashMap result) {
		Handler handler = this.activity.handler;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	public void onError(Platform plat, int action, Throwable error) {
		error.printStackTrace();

		Handler handler = this.activity.handler;
		Message m = new Message();
		m.what = -1;
		m.obj = error;
		handler.sendMessage(m);
	}
}
