/*
 * Opens EvaluateAuntActivity for one aunt in the list. It passes the aunt and the adapter's order
 * item as Serializable extras.
 */
package com.mirito.ehome.ui.workflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.user.EvaluateAuntActivity;

class EvaluateAuntClickListener implements View.OnClickListener {

	final AuntListAdapter host;
	private final AuntInfo auntInfo;
	
	EvaluateAuntClickListener(AuntListAdapter host, AuntInfo auntInfo) {
		this.host = host;
		this.auntInfo = auntInfo;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("aunt_info", auntInfo);
		bundle.putSerializable("order_item", host.orderItem);
		Intent intent = new Intent(host.context, EvaluateAuntActivity.class);
		intent.putExtras(bundle);
		((Activity)host.context).startActivityForResult(intent, host.mode);
	}
}
