/*
 * Turns touch gestures on a WheelView into scrolling. A drag moves the wheel by pixels, a fling
 * starts its scroller and posts the first animation message, and a touch during motion stops it.
 */
package com.mirito.ehome.util.timepick;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final WheelView wheelView;
	
	WheelGestureListener(WheelView wheelView) {
		super();
		this.wheelView = wheelView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A touch while the wheel moves stops the scroller, drops pending scroll messages and
		// consumes the event.
		if (wheelView.isScrolling) {
            wheelView.scroller.forceFinished(true);
            wheelView.cancelMessages();
            return true;
        }
		return false;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// The fling starts from the current absolute position: item index times item height, plus
		// the partial offset. A cyclic wheel gets an effectively unbounded range; any other wheel
		// is limited to 0 up to item count times height.
		wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollOffset;
        int maxY = (wheelView.cyclic ? 0x7FFFFFFF : wheelView.adapter.getItemsCount() * wheelView.getItemHeight());
        int minY = (wheelView.cyclic ? -maxY : 0);
		// Velocity is inverted and halved before the fling starts. For example, a velocityY of
		// -2000 becomes +1000 in scroll space.
		wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		// Message code 0 tells WheelScrollHandler to call justifyItems once the fling ends.
		wheelView.setNextMessage(0);
		return true;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		wheelView.startScrolling();
		wheelView.scrollPixels((int) -distanceY);
		return true;
	}
	
}
