/*
 * Loads one page of up to pageSize items after lastId and merges it into the list screen. Before
 * merging, quantities from the activity's selectedServices are copied onto items with the same
 * name. The refreshing flag decides whether the page replaces or extends serviceList, and the
 * footer button is set by whether the page was full. An empty or failed load only shows a toast
 * and keeps the current list.
 */
package com.mirito.ehome.ui.drycleaning;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ServiceItem;

import java.util.List;

class ServiceListTask extends AsyncTask {
  private String lastId;
  final DryCleaningActivity activity;

  public ServiceListTask(DryCleaningActivity activity, String lastId) {
    super();
    this.activity = activity;
    this.lastId = lastId;
  }

  protected List fetchServices(Void... params) {
    List services = null;
    try {
      services = ServiceApi.getDryCleanClothesList(lastId, activity.pageSize);
    } catch (Exception e) {
      Logger.error(activity.logTag, e.toString(), e);
    }
    return services;
  }

  protected void showServices(List result) {
    super.onPostExecute(result);
    activity.hideLoading();
    // Both spinners and the loading indicator are cleared before the result is checked, so they
    // also stop when the load fails.
    activity.loadMoreProgress.setVisibility(View.GONE);
    activity.listView.onRefreshComplete();
    if (result != null && result.size() > 0) {
      if(activity.selectedServices != null) {
        for(int i = 0; i < result.size(); i++) {
          ServiceItem item = (ServiceItem) result.get(i);
          for(int j = 0;j < activity.selectedServices.size();j++) {
            // Each loaded item is compared with every selected entry; when several entries share a
            // name, the quantity of the last one wins.
            if(item.getName() != null && item.getName().equals(((ServiceItem)activity.selectedServices.get(j)).getName())) {
              ((ServiceItem) result.get(i)).setQuantity(((ServiceItem) activity.selectedServices.get(j)).getQuantity());
            }
          }
        }
      }
      // A refresh replaces the list. The first load also assigns, since nothing is held yet, and a
      // load-more appends to the same list object the adapter holds.
      if (activity.refreshing) {
        activity.serviceList = result;
      } else if (activity.serviceList == null) {
        activity.serviceList = result;
      } else {
        activity.serviceList.addAll(result);
      }
      activity.serviceAdapter.setItems(activity.serviceList);
      activity.serviceAdapter.notifyDataSetChanged();
      // Confirm is wired only after items exist, so the button does nothing until the first
      // successful load.
      activity.confirmButton.setOnClickListener(activity.confirmListener);
      // A short page marks the end: for example, 13 items against a page size of 20 disables the
      // button and shows the no-more text.
      if (result.size() < activity.pageSize) {
        activity.loadMoreButton.setText(activity
            .getString(R.string.see_no_more_text));
        activity.loadMoreButton.setClickable(false);
      } else {
        activity.loadMoreButton.setText(activity
            .getString(R.string.see_more_text));
        activity.loadMoreButton.setClickable(true);
      }
    } else {
      ToastUtil.show(R.string.dry_cleaning_error_hint_empty_data);
    }
  }

  @Override
  protected Object doInBackground(Object... params) {
    return fetchServices((Void[]) params);
  }

  // onPostExecute的参数（doInBackground的结果）
  @Override
  protected void onPostExecute(Object result) {
    showServices((List) result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.showLoading();
    activity.loadMoreProgress.setVisibility(View.VISIBLE);
  }
}
