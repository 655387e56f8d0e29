/*
 * Callback with one no-argument method called once an animation finishes.
 */
package com.mirito.ehome.calendar;

public abstract interface AnimationFinishedCallback { public abstract void onFinished();
}
