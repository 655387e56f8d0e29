/*
 * Receives the result of an asynchronous avatar load and puts the image into the info screen's
 * avatar view.
 */
package com.mirito.ehome.ui.workflow;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageLoadCallback;

class AuntInfoImageLoadListener implements ImageLoadCallback {

	final AuntInfoActivity activity;
	
	AuntInfoImageLoadListener(AuntInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		// A null drawable leaves whatever the avatar view already shows.
		if (drawable != null) {
			activity.avatarView.setImageDrawable(drawable);
		}
	}
}
