/*
 * Receives a loaded banner image, hides the page's progress bar, and sizes the image view to the
 * full screen width with a height that keeps the bitmap's aspect ratio before showing it. Errors
 * while converting or sizing are logged and leave the page blank.
 */
package com.mirito.ehome.ui.buy;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.hualong.framework.image.ImageLoadCallback;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.util.DrawableUtils;

class BannerImageCallback implements ImageLoadCallback {
	
	final private ImageView imageView;
    private final ProgressBar progressBar;
    final BannerPagerAdapter adapter;


	BannerImageCallback(
			BannerPagerAdapter adapter,
			ProgressBar progressBar, 
			final ImageView imageView) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		// The spinner is hidden even when the drawable is null, so a failed load shows an empty
		// page rather than endless loading.
		this.progressBar.setVisibility(View.GONE);
		try {
			if (drawable != null) {
				Bitmap bitmap = DrawableUtils.toBitmap(drawable);
				// A zero width would divide by zero in the height calculation.
				if( bitmap != null && bitmap.getWidth() != 0 ) {

					// For example, an 800x400 bitmap on a 1080-pixel-wide screen gets a height of
					// 400*1080/800 = 540; multiplying before dividing keeps integer division from
					// losing precision.
					int screenWidth = this.adapter.screenWidth;
					
					// scale the height so the image keeps its aspect ratio at full screen width
					int bitmapHeight = (bitmap.getHeight()* screenWidth) / ( bitmap.getWidth() );
					
					this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bitmapHeight));
	
					this.imageView.setImageDrawable(drawable);	
				}
			}
		} catch (Exception e) {
			Logger.error("", "", e);
		}
	}
}
