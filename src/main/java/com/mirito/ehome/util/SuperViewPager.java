/*
 * View pager that lets a nested pager inside it take horizontal drags.
 */
package com.mirito.ehome.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class SuperViewPager extends ViewPager{
	public SuperViewPager(Context context) {
		super(context);
	}

	public SuperViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 嵌套的ViewPager自行处理滑动
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Any nested ViewPager under the touch counts as scrollable, so this pager does not start
		// its own drag. The inner pager gets the swipe, even at its first or last page.
		if(v != this && v instanceof ViewPager){
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
