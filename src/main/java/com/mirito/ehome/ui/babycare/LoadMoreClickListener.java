/*
 * Footer "load more" handler. It clears isRefresh so results are appended, then fetches after the
 * last loaded babysitter's id, or "0" when none are loaded.
 */
package com.mirito.ehome.ui.babycare;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	
	final NearbyBabysittersActivity activity;

	LoadMoreClickListener(NearbyBabysittersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isRefresh = false;
		String articleId = activity.getLastAuntId(activity.babysitters);
		new LoadBabysittersTask(activity, articleId).execute();
	}


}
