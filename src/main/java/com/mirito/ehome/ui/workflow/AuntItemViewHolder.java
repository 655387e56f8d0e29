/*
 * Groups the child views of one aunt list item, so they can be found once and then reused.
 */
package com.mirito.ehome.ui.workflow;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class AuntItemViewHolder {
	
	ImageView avatarView;
	
	TextView nameView;
	TextView subtitleView;
	RatingBar ratingBar;
	
	TextView priceView;
	TextView orderView;
	
	TextView dateView;
	TextView addressView;
	
	Button actionButton;
}
