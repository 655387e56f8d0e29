/*
 * Keeps the share screen's counter in step with the content field, recomputing it on every text
 * change against a limit of 140 characters.
 */
package com.mirito.ehome.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.mirito.ehome.R;

class CharCountWatcher implements TextWatcher {
	
	final ShareActivity activity;
	
	CharCountWatcher(ShareActivity activity){
		this.activity = activity;
	}
	
	private void updateCounter(){
		// 150 characters gives left = -10, shown as 10 through the over-limit string in red. 100
		// characters gives 40 through the normal string in black.
		int left = 140 - activity.contentEdit.getText().length();
		if(left < 0){
			String number = String.format(activity.getString(R.string.ui_share_word_limit1), String.valueOf(Math.abs(left)));
			activity.countText.setText(number);
			activity.countText.setTextColor(Color.RED);
		}else{
			String number = String.format(activity.getString(R.string.ui_share_word_limit0), String.valueOf(Math.abs(left)));
			activity.countText.setText(number);
			activity.countText.setTextColor(Color.BLACK);
		}
	}
	
	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateCounter();
	}

}
