package com.mirito.ehome.ui.goods;

import android.view.View;

/**
 * Load-more handler for the goods list.
 */
class GoodsDistributionClickListener implements View.OnClickListener {
	
	final GoodsDistributionActivity activity;

	GoodsDistributionClickListener(GoodsDistributionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clears refreshing, then requests the page after the last item currently in
		// activity.items.
		activity.refreshing = false;
		String lastId = activity.getLastId(activity.items);
		new GoodsListLoadTask(activity, lastId).execute();
	}
}
