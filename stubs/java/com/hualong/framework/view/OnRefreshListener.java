/*
 * Stand-in for the company framework's com.hualong.framework.view.OnRefreshListener (not available):
 * told by PullToRefreshListView when the list is pulled down.
 */
package com.hualong.framework.view;

public interface OnRefreshListener {

	void onRefresh();
}
