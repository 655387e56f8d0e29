/*
 * Stand-in for the company framework's com.hualong.framework.view.PullToRefreshExpandListView
 * (not available): the app uses it only as a plain ExpandableListView.
 */
package com.hualong.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandListView extends ExpandableListView {

	public PullToRefreshExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
