/*
 * Sends a share button click to the platform method matching the activity's shareType: 0 Weibo, 1
 * WeChat, 2 Moments, 3 SMS. Other values do nothing.
 */
package com.mirito.ehome.ui;

import android.view.View;

class ShareClickListener implements View.OnClickListener{
	
	final ShareActivity activity;
	
	ShareClickListener(ShareActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		switch (activity.shareType) {
		case 0:
			activity.shareToSinaWeibo();
			break;
		case 1:
			activity.shareToWechat();
			break;
		case 2:
			activity.shareToMoments();
			break;
		case 3:
			activity.shareBySms();
			break;
		default:
			break;
		}
	}
};
