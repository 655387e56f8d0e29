/*
 * Handles the footer button by appending the next page: clearing refreshing makes LoadOrdersTask
 * add results, starting after the last loaded order's id.
 */
package com.mirito.ehome.ui.user;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final OrderListFragment fragment;

    RetryClickListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshing = false;

        String lastId = fragment.getLastId(fragment.orders);
        new LoadOrdersTask(fragment, lastId).execute();
    }

}
