/*
 * Listener for a next-month slide on CalendarLayout: it sets the layout's animating flag when the
 * animation starts, and when it ends it moves the calendar forward one month and then clears the
 * flag.
 */
package com.mirito.ehome.calendar;

import android.view.animation.Animation;

 class NextMonthAnimationListener implements Animation.AnimationListener {
	  final CalendarLayout layout;

	  NextMonthAnimationListener(CalendarLayout layout) {
	    this.layout = layout;
	  }

	  public void onAnimationEnd(Animation animation) {
	    layout.calendarView.showNextMonth();
	    layout.animating = false;
	  }

	  public void onAnimationRepeat(Animation animation) {}

	  public void onAnimationStart(Animation animation) {
	    layout.animating = true;
	  }
	}
