/*
 * Stand-in for the company framework's com.hualong.framework.image.ImageLoadCallback (not available).
 * The app's callbacks override one of two spellings, so both are default methods: ImageLoader calls
 * onImageLoaded, which by default hands over to onDrawableLoaded.
 */
package com.hualong.framework.image;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {

	/** drawable is null when the image could not be had; url is the first argument of the load */
	default void onImageLoaded(Drawable drawable, String url) {
		onDrawableLoaded(drawable, url);
	}

	default void onDrawableLoaded(Drawable drawable, String url) {
	}
}
