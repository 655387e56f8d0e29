/*
 * Fetches a page of child orders off the main thread and merges it into CycleOrderActivity's
 * state. The progress bar is shown before the request; afterwards it is hidden and any
 * pull-to-refresh is ended, whether or not a list came back.
 */
package com.mirito.ehome.ui.user;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtils;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

import java.util.List;

/**
 * Loads one page of up to 20 child orders of parentOrderId. The lastId argument carries the
 * last-item cursor, which is "0" for the first page.
 */
class OrderListTask extends AsyncTask<String, Void, List> {
  final CycleOrderActivity owner;
  String lastId;

  public OrderListTask(CycleOrderActivity activity, String lastId) {
    super();
    owner = activity;
    this.lastId = lastId;
  }

  protected List requestOrders(String... args) {
    List items = null;
    try {
      // Without a stored phone no request is made, and a failed call or an exception leaves items
      // null.
      if (StringUtils.isNotEmpty(owner.userTel)) {
        items = ServiceApi.getOrderEntryList(owner.userTel, owner.parentOrderId, owner.pageSize, lastId);

      }
    } catch (Exception e) {
      Logger.error("BuyGoodsFragment", e.getMessage(), e);
    }
    return items;
  }

  protected void showOrders(List list) {
    super.onPostExecute(list);
    owner.loadingBar.setVisibility(View.GONE);
    owner.refreshListView.onRefreshComplete();
    // A null result changes nothing apart from hiding the spinners.
    if (list != null) {
      if (owner.refreshing) {
        owner.orders = list;
      } else {
        if (owner.orders == null) {
          owner.orders = list;
        } else {
          owner.orders.addAll(list);
        }
      }
      
      owner.adapter.setOrders(owner.orders);
      owner.adapter.notifyDataSetChanged();

      // A page shorter than pageSize marks the end. With pageSize 20, a 7-item page disables the
      // footer and shows the end label, while a final page of exactly 20 leaves the footer active
      // until the next, empty load disables it.
      if (list.size() < owner.pageSize) {
        owner.loadMoreButton.setText(owner.getString(R.string.last_store_already_end));
        owner.loadMoreButton.setClickable(false);
      } else {
        owner.loadMoreButton.setText(owner.getString(R.string.last_store_load_more));
        owner.loadMoreButton.setClickable(true);
      }
    }
  }
  
  @Override
  protected List doInBackground(String... args) {
    return requestOrders(args);
  }
  
  @Override
  protected void onPostExecute(List list) {
    showOrders(list);
  }
  
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    owner.loadingBar.setVisibility(View.VISIBLE);
  }
}
