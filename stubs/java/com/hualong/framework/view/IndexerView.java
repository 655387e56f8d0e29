/*
 * Stand-in for the company framework's com.hualong.framework.view.IndexerView (not available):
 * a row of page-indicator dots, one per page, the current one drawn with the selected image.
 */
package com.hualong.framework.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IndexerView extends LinearLayout {

	private int normalRes;
	private int selectedRes;
	private int margin;

	public IndexerView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public void setIndicatorResources(int normalRes, int selectedRes) {
		this.normalRes = normalRes;
		this.selectedRes = selectedRes;
	}

	/** space on each side of a dot, in dp */
	public void setMargins(int margin) {
		this.margin = (int) (margin * getResources().getDisplayMetrics().density);
	}

	public void setup(int count, int current) {
		removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			addView(dot, lp);
		}
		setCurrentPosition(current);
	}

	public void setCurrentPosition(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			int res = i == position ? selectedRes : normalRes;
			if (res != 0) {
				((ImageView) getChildAt(i)).setImageResource(res);
			}
		}
	}
}
