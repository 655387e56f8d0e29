/*
 * Shows the child orders of one parent order, in pages of 20, in a pull-to-refresh list with a
 * load-more footer. onCreate reads the parent order id extra and the stored user_tel, builds the
 * views, and loads the first page with cursor "0" only when a parent id is present. The listeners
 * and OrderListTask share state through package fields: orders holds the loaded pages, refreshing
 * tells the task to replace rather than append, and loadMoreButton shows whether more pages
 * remain.
 */
package com.mirito.ehome.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.ui.BaseActivity;

import java.util.List;

public class CycleOrderActivity extends BaseActivity {
  
  final int pageSize = 20;
  
  OrderListAdapter adapter;
  
  PullToRefreshListView refreshListView;
  Button loadMoreButton;
  ProgressBar loadingBar;

  List orders = null;
  
  String userTel;
  String parentOrderId;
  
  boolean refreshing = false;

  static String lastItemIdOf(CycleOrderActivity activity, List list) {
    return activity.lastItemId(list);
  }

  /**
   * Paging cursor: the order id of the last loaded order, or "0" for a null or empty list, which
   * is what it gives before the first page arrives.
   */
  private String lastItemId(List list) {
    String id = "0";
    if (list != null && list.size() != 0) {
      OrderItem last = (OrderItem) list.get(list.size() - 1);
      id = last.getOrderId();
    }
    return id;
  }

  private void initViews() {
    refreshListView = (PullToRefreshListView) findViewById(R.id.content_list);
    loadingBar = (ProgressBar) findViewById(R.id.listProgressBar);
    
    View footer = LayoutInflater.from(this).inflate(R.layout.listview_load_more_btn, null);
    loadMoreButton = (Button) footer.findViewById(R.id.loadMoreButton);
    loadingBar = (ProgressBar) footer.findViewById(R.id.loadMoreProgressBar);
    loadMoreButton.setText(getString(R.string.last_store_load_more));
    loadMoreButton.setOnClickListener(loadMoreClickListener);
    refreshListView.addFooterView(footer);
    // Pulling down reloads from the first page, while the footer button appends the page after the
    // last loaded order.
    refreshListView.setOnRefreshListener(new LoadMoreListener(this));
    refreshListView.setOnItemClickListener(itemClickListener);

    adapter = new OrderListAdapter(this, this);
    refreshListView.setAdapter(adapter);
  }

  AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);

  View.OnClickListener loadMoreClickListener = new ReloadClickListener(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_cycle);
    setTitle(R.string.cycle_order);

    parentOrderId = getIntent().getStringExtra("com.mirito.ehome.parent_order_id");
    userTel = PreferenceUtils.getString(this, "user_tel");
    
    initViews();

    if (StringUtils.isNotEmpty(parentOrderId)) {
      new OrderListTask(this, "0").execute();
    }
  }
}
