/*
 * Keeps the activity's page indicator in step with the pager by passing each selected page index
 * to it; the scroll callbacks do nothing.
 */
package com.mirito.ehome.ui.babycare;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
	
	final BabysitterAuntInfoActivity activity;

	PagerChangeListener(BabysitterAuntInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		// While the indicator is null, page selections are ignored.
		if (activity.indexerView != null) {
			activity.indexerView.setCurrentPosition(index);
		}
	}

	@Override
	public void onPageScrolled(int index, float offset, int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
