/*
 * Forwards a click on the submit control to EvaluateAuntActivity.submitEvaluation and keeps no
 * state of its own.
 */
package com.mirito.ehome.ui.user;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final EvaluateAuntActivity activity;

	SubmitClickListener(EvaluateAuntActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitEvaluation();
	}

}
