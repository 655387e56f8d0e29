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
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndicator.setCurrentPosition(position);
	}

}
