/*
 * Drives animated wheel motion one message at a time. Each message advances the scroller, applies
 * the pixel change since the last step to the wheel, and reposts itself until the scroller
 * finishes.
 */
package com.mirito.ehome.util.timepick;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
	
	final WheelView wheelView;
	
	WheelScrollHandler(WheelView wheelView) {
		super();
		this.wheelView = wheelView;
	}

	@Override
	public void handleMessage(Message msg) {
        wheelView.scroller.computeScrollOffset();
        int currY = wheelView.scroller.getCurrY();
        // The delta is the old position minus the new one; for example, a last position of 100 and
        // a current one of 130 give -30.
        int delta = wheelView.lastScrollY - currY;
        wheelView.lastScrollY = currY;
        if (delta != 0) {
        	wheelView.scrollPixels(delta);
        }
        // Within a pixel of the target, the scroller is forced to finish so the message loop ends.
        if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
            currY = wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }
        // When finished, code 0 (a fling) hands off to justifyItems, and any other code calls
        // stopScrolling.
        if (!wheelView.scroller.isFinished()) {
        	wheelView.scrollHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
        	wheelView.justifyItems();
        } else {
        	wheelView.stopScrolling();
        }
    }
	
}
