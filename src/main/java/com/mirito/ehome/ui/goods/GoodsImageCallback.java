package com.mirito.ehome.ui.goods;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageLoadCallback;
import com.mirito.ehome.R;

/**
 * Puts a loaded image into the image view of the holder it was created with, unless the
 * recycled row has moved on to another item's image.
 */
class GoodsImageCallback implements ImageLoadCallback {

    final GoodsAdapter adapter;
    private final GoodsViewHolder holder;

    GoodsImageCallback(GoodsAdapter adapter, GoodsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        // A null drawable falls back to the default icon.
        if (url == null || !url.equals(holder.image.getTag())) {
            return;
        }
        if (drawable != null) {
            holder.image.setImageDrawable(drawable);
        } else {
            holder.image.setImageResource(R.drawable.icon_default);
        }
    }

}
