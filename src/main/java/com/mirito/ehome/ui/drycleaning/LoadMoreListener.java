/*
 * Footer button handler that fetches the page after the last loaded item. Setting refreshing to
 * false makes ServiceListTask append that page instead of replacing the list.
 */
package com.mirito.ehome.ui.drycleaning;

import android.view.View;

class LoadMoreListener implements View.OnClickListener {

  final DryCleaningActivity activity;

  LoadMoreListener(DryCleaningActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.refreshing = false;
    String lastId = activity.getLastId(activity.serviceList);
    new ServiceListTask(activity, lastId).execute(new Void[0]);
  }
}
