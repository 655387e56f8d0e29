/*
 * Grid view that reports the full height of all its rows instead of scrolling inside itself, for
 * use inside another scrolling parent.
 */
package com.mirito.ehome.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	    // measure with the largest possible height so that all rows are shown
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	            MeasureSpec.AT_MOST);
	    // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
	    // bits hold the mode.
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
