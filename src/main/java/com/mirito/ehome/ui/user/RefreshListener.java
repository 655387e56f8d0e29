/*
 * On pull-to-refresh, marks the fragment as refreshing and reloads from "0", so the fetched page
 * replaces the current orders.
 */
package com.mirito.ehome.ui.user;

import com.hualong.framework.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final OrderListFragment fragment;

    RefreshListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        new LoadOrdersTask(fragment, "0").execute();
    }

}
