package com.mirito.ehome.ui.babycare;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageLoadCallback;

/**
 * Sets the row photo once the loader returns, if the row still waits for that url. A null drawable
 * leaves the current image as it is.
 */
class AuntImageCallback implements ImageLoadCallback {
    final BabyCareAdapter adapter;
    private final ItemViewHolder holder;

    AuntImageCallback(BabyCareAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String imageUrl) {
        if (drawable != null && imageUrl != null && imageUrl.equals(holder.photo.getTag())) {
            holder.photo.setImageDrawable(drawable);
        }
    }
}
