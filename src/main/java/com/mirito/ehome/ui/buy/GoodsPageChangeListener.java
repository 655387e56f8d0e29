/*
 * Keeps the detail screen's page indicator in step with the image pager by moving it to each newly
 * selected page. Scroll progress and scroll state changes are ignored.
 */
package com.mirito.ehome.ui.buy;

import android.support.v4.view.ViewPager;

class GoodsPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsDetailActivity activity;

	GoodsPageChangeListener(
			GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndicator.setCurrentPosition(position);
	}

}
