package com.mirito.ehome.ui.user;

import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.OnRefreshListener;

class LoadMoreListener implements OnRefreshListener {
  final CycleOrderActivity activity;

  LoadMoreListener(CycleOrderActivity cycleOrderActivity) {
    activity = cycleOrderActivity;
  }

  @Override
  public void onRefresh() {
    // Setting refreshing makes the first page ("0") replace the loaded orders.
    activity.refreshing = true;
    if (StringUtils.isNotEmpty(activity.parentOrderId)) {
      new OrderListTask(activity, "0").execute();
    }
  }
}
