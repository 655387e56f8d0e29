/*
 * Puts a loaded avatar image into the activity's avatar view; a null drawable leaves the view
 * unchanged, and the url is unused.
 */
package com.mirito.ehome.ui.babycare;

import android.graphics.drawable.Drawable;

class AvatarLoadCallback implements com.hualong.framework.image.ImageLoadCallback {
	
	final BabysitterAuntInfoActivity activity;

	AvatarLoadCallback(BabysitterAuntInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		if (drawable != null) {
			activity.avatarView.setImageDrawable(drawable);
		}
	}
};
