/*
 * Returns the bitmap held by a drawable.
 */
package com.mirito.ehome.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtils {
	
	@SuppressWarnings("unused")
   private static final String TAG = DrawableUtils.class.getSimpleName();

	public static Bitmap toBitmap (Drawable d) {
		// Only a BitmapDrawable works here; any other drawable type throws ClassCastException.
		return ((BitmapDrawable) d).getBitmap();
	}
}
