/*
 * Groups the nine view references of one aunt row as package-private fields: an avatar, seven text
 * views, an action button and a rating bar. Code in the same package fills and reads them.
 */
package com.mirito.ehome.ui.user;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Plain holder for the views of one aunt row. It has no behaviour of its own.
 */
class AuntViewHolder {
	ImageView avatar;
	TextView nameText;
	TextView titleText;
	TextView subtitleText;
	TextView timeText;
	TextView addressText;
	TextView statusText;
	Button actionButton;
	RatingBar ratingBar;
}
