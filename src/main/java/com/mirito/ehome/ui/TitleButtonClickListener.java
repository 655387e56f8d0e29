/*
 * One instance handles both the title-bar views and the call dialog it opens, telling them apart
 * by the overloaded onClick signatures.
 */
package com.mirito.ehome.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.mirito.ehome.R;
import com.mirito.ehome.util.CommonUtils;

/**
 * 标题栏按钮: 左边返回, 右边确认后拨打客服电话。
 */
class TitleButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	final BaseActivity activity;

	TitleButtonClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			activity.finish();
			break;
		case R.id.btn_right:
			// Passing this for both buttons routes the answer back to the DialogInterface onClick
			// below.
			new AlertDialog.Builder(activity).setTitle("呼叫客服")
					.setMessage("拨打示例客服电话?")
					.setPositiveButton("确定", this)
					.setNegativeButton("取消", this).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 对话框按钮: 确定拨号, 取消只关闭对话框。
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Anything other than BUTTON_POSITIVE, including the negative button, only cancels the
		// dialog.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			CommonUtils.dialPhone(activity, "555010");
		} else {
			dialog.cancel();
		}
	}
}
