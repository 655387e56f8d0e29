package com.mirito.ehome.ui.user;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageLoadCallback;
import com.mirito.ehome.R;

/**
 * Writes the finished avatar into the holder that was captured when the load began, unless the
 * recycled row has moved on to another avatar. A null drawable falls back to the default avatar.
 */
class ServiceImageCallback implements ImageLoadCallback {
	final ServiceListAdapter adapter;
	private final AuntViewHolder holder;
	ServiceImageCallback(ServiceListAdapter serviceListAdapter, AuntViewHolder holder) {
		this.adapter = serviceListAdapter;
		this.holder = holder;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String imageKey) {				
		if (imageKey == null || !imageKey.equals(holder.avatar.getTag())) {
			return;
		}
		if (drawable != null) {
			holder.avatar.setImageDrawable(drawable);
		} else {
			holder.avatar.setImageResource(R.drawable.user_default_avatar);
		}
	}

}
