/*
 * Shows a loaded image in EvaluateAuntActivity's aunt avatar view.
 */
package com.mirito.ehome.ui.user;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageLoadCallback;

class ImageLoadCallbackImpl implements ImageLoadCallback {

	final EvaluateAuntActivity activity;

	ImageLoadCallbackImpl(EvaluateAuntActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		// A null drawable leaves whatever image the avatar already shows.
		if (drawable != null) {
			activity.auntAvatar.setImageDrawable(drawable);
		}
	}

}
