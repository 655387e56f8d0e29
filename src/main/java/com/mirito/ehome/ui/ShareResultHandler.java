/*
 * Delivers share outcomes to ShareActivity on the main thread, where dialog and toast calls are
 * allowed.
 */
package com.mirito.ehome.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;

/**
 * 分享结果: what 1 成功(提示后关闭页面), 0 取消, -1 失败(obj 为 Throwable)。
 * 收起进度对话框和标题栏进度。页面已在关闭时不再处理。
 */
class ShareResultHandler extends Handler {

	final ShareActivity activity;

	ShareResultHandler(ShareActivity activity) {
		// Bound to the main looper, so messages sent from a background share thread still run on
		// the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		// isShowing is checked first, so a result that arrives after the dialog has closed does
		// not dismiss it again.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.hideLoading();
		switch (msg.what) {
		case 1:
			ToastUtil.show(R.string.share_success);
			activity.finish();
			break;
		case 0:
			ToastUtil.show(R.string.share_canceled);
			break;
		case -1:
			ToastUtil.show(R.string.share_failed);
			break;
		default:
			break;
		}
	}
}
