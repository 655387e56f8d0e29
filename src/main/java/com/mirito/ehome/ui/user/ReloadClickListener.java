/*
 * Load-more click for CycleOrderActivity's footer: it clears refreshing so the page is appended,
 * then requests the page after the last loaded order id ("0" if none are loaded), but only when a
 * parent order id exists.
 */
package com.mirito.ehome.ui.user;

import android.view.View;

import com.hualong.framework.util.StringUtils;

class ReloadClickListener implements View.OnClickListener {
    final CycleOrderActivity activity;

    ReloadClickListener(CycleOrderActivity cycleOrderActivity) {
      activity = cycleOrderActivity;
    }

    @Override
    public void onClick(View view) {
      activity.refreshing = false;
      String id = CycleOrderActivity.lastItemIdOf(activity, activity.orders);
      if (StringUtils.isNotEmpty(activity.parentOrderId)) {
        new OrderListTask(activity, id).execute();
      }
    }
  }
