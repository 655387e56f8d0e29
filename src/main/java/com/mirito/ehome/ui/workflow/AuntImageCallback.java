/*
 * Receives the result of an avatar load that AuntListAdapter.getView started. It applies the
 * result to that row's avatar view, or uses the default head image when no drawable arrives.
 */
package com.mirito.ehome.ui.workflow;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageLoadCallback;
import com.mirito.ehome.R;

class AuntImageCallback implements ImageLoadCallback {
    final AuntListAdapter adapter;
    private final AuntItemViewHolder holder;

    AuntImageCallback(AuntListAdapter adapter,AuntItemViewHolder holder) {
        super();
        this.adapter =adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String value) {
        // A recycled row tagged with another aunt's url keeps that aunt's avatar.
        if (value == null || !value.equals(holder.avatarView.getTag())) {
            return;
        }

        // The placeholder is set on a null result too, so a recycled view never keeps the image it
        // showed for an earlier row.
        if (drawable != null) {

            holder.avatarView.setImageDrawable(drawable);
        }

        else {
            holder.avatarView
                    .setImageResource(R.drawable.aunt_head);
        }
    }
}
