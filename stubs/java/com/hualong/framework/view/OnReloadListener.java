/*
 * Stand-in for the company framework's com.hualong.framework.view.OnReloadListener (not available):
 * the other listener form PullToRefreshListView takes; told on the same pull-down.
 */
package com.hualong.framework.view;

public interface OnReloadListener {

	void onReload();
}
