/*
 * Pull-to-refresh handler that sets refreshing and reloads from the first page, so ServiceListTask
 * replaces the list instead of appending to it.
 */
package com.mirito.ehome.ui.drycleaning;

import com.hualong.framework.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

  final DryCleaningActivity activity;

  RefreshListener(DryCleaningActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.refreshing = true;
    new ServiceListTask(activity, "0").execute(new Void[0]);
  }
}
