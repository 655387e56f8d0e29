package com.mirito.ehome.ui.babycare;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageLoadCallback;

/**
 * Sets the row photo once the loader returns. A null drawable leaves the current image as it is.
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
        if (drawable != null) {
            holder.photo.setImageDrawable(drawable);
        }
    }
}
