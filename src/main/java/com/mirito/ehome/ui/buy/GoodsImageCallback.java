/*
 * Delivers a loaded goods picture into the image view of the row holder it was created for. The
 * check below relies on GoodsListAdapter tagging the image view with the url before each load.
 */
package com.mirito.ehome.ui.buy;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageLoadCallback;

class GoodsImageCallback implements ImageLoadCallback {
    final GoodsListAdapter adapter;
	private final GoodsViewHolder holder;

	GoodsImageCallback(GoodsListAdapter adapter,
			final GoodsViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		// A recycled row is tagged with its newest item's url, so a late image for an earlier item is dropped.
		if (imageUrl != null && imageUrl.equals(this.holder.image.getTag())) {
			this.holder.image.setImageDrawable(drawable);
		}
	}
}
