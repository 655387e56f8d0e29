package com.mirito.ehome.ui.babycare;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hualong.framework.image.ImageLoadCallback;
import com.hualong.framework.log.Logger;

/**
 * Finishes the load for one pager page. The progress bar is hidden whatever the outcome, and the
 * image is set only when a drawable came back. Each page is inflated fresh, so no url check is
 * needed. Errors while setting the image are logged.
 */
class PagerImageCallback implements ImageLoadCallback {
    final ImagePagerAdapter adapter;
    private final ImageView imageView;
    private final ProgressBar progressBar;

    PagerImageCallback( ImagePagerAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String imageUrl) {
        progressBar.setVisibility(View.GONE);
        if (imageView != null && drawable != null) {
            try {
                imageView.setImageDrawable(drawable);
            } catch (Exception e) {
                Logger.error("", "", e);
            }
        }
    }
}
