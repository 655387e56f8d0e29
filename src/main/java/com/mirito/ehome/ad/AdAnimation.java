/*
 * Single-value enum, set through AdView.setAdAnimation and also AdView's default.
 */
package com.mirito.ehome.ad;

/**
 * How AdView brings its banner in. ANIMATION_NONE shows it at once.
 */
public enum AdAnimation {
	ANIMATION_NONE
}
