/*
 * FrameLayout wrapping one CalendarView that slides it out when the month changes; the animating
 * flag is package-visible and shared with the listeners that receive this layout.
 */
package com.mirito.ehome.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 月历容器: 持有一个 CalendarView, 切换月份时先把当前月滑出,
 * 动画结束后由 Next/PreviousMonthAnimationListener 换月。
 */
public class CalendarLayout extends FrameLayout {

	CalendarView calendarView;
	/** 动画进行中, 这时再点换月不起作用 */
	boolean animating = false;

	public CalendarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		calendarView = new CalendarView(context, null);
		addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public CalendarView getMainView() {
		return calendarView;
	}

	/**
	 * 下个月: 当前月向左滑出
	 */
	public void showNextMonth() {
		if (!animating) {
			// A target of -1.0 relative to itself moves the view one full width to the left over
			// the animation.
			slide(-1.0f, new NextMonthAnimationListener(this));
		}
	}

	/**
	 * 上个月: 当前月向右滑出
	 */
	public void showPreviousMonth() {
		if (!animating) {
			slide(1.0f, new PreviousMonthAnimationListener(this));
		}
	}

	/**
	 * Sets animating before the animation starts, so a second tap during the 250 ms slide is
	 * ignored; this class never clears the flag again.
	 */
	private void slide(float toX, Animation.AnimationListener listener) {
		animating = true;
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(250);
		animation.setAnimationListener(listener);
		calendarView.startAnimation(animation);
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// 忙碌日子变了要重画的是月历本身
		if (calendarView != null) {
			// The null check covers any invalidate() that arrives before the constructor has
			// created the calendar view.
			calendarView.invalidate();
		}
	}
}
