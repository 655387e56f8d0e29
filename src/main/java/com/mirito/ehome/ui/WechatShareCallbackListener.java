package com.mirito.ehome.ui;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 微信好友分享回调, 同 ShareCallbackListener 发给 activity.handler: 取消 what 0, 完成 what 1(obj 为结果),
 * 出错 what -1(obj 为 Throwable)。
 */
class WechatShareCallbackListener implements PlatformActionListener {

	final ShareActivity activity;

	WechatShareCallbackListener(ShareActivity activity) {
		this.activity = activity;
	}

	public void onCancel(Platform plat, int action) {
		activity.handler.sendEmptyMessage(0);
	}

	public void onComplete(Platform plat, int action, HashMap<String, Object> result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

	public void onError(Platform plat, int action, Throwable error) {
		error.printStackTrace();
		Message msg = new Message();
		msg.what = -1;
		msg.obj = error;
		activity.handler.sendMessage(msg);
	}
}
