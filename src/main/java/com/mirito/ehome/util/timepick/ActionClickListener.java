/*
 * Handles clicks on the page header: the back button closes the activity, and the call button
 * opens a dialog that asks the user to confirm a support call.
 */
package com.mirito.ehome.util.timepick;

import android.app.AlertDialog;
import android.view.View;

import com.mirito.ehome.R;

class ActionClickListener implements View.OnClickListener {
	
	final TimePickActivity activity;
	
	ActionClickListener(TimePickActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back_btn:
			activity.finish();
			break;
		case R.id.common_header_call_btn:
			// The two dialog listeners get this listener as their parent, so the confirm action
			// can reach the activity through it.
			new AlertDialog.Builder(activity).setTitle("呼叫客服")
					.setMessage("拨打示例客服电话?")
					.setPositiveButton("确定", new CallConfirmListener(this))
					.setNegativeButton("取消", new CallCancelListener(this)).show();
			break;
		default:
			break;
		}
	}
	
}
