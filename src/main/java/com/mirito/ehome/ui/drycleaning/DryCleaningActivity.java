/*
 * Shows a paged, pull-to-refresh list of dry-cleaning items whose quantities the user adjusts,
 * with a header line loaded separately. onCreate starts the header load. With an order item it
 * then loads that order's earlier selection first (OrderDetailTask starts the list load
 * afterwards); without one it loads the first page directly. The listener and task classes in this
 * package read and write this activity's package-private fields, such as serviceList,
 * serviceAdapter, refreshing and the footer views, so these fields are the shared state of the
 * screen.
 */
package com.mirito.ehome.ui.drycleaning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.model.ServiceItem;
import com.mirito.ehome.ui.BaseActivity;

import java.util.List;

public class DryCleaningActivity extends BaseActivity {

  public final String logTag = getClass().getSimpleName();
  TextView headerText;
  PullToRefreshListView listView;
  Button confirmButton;
  boolean refreshing = false;
  ServiceAdapter serviceAdapter;
  List serviceList;
  final int pageSize = 20;
  Button loadMoreButton;
  ProgressBar loadMoreProgress;
  List selectedServices;
  OrderItem orderItem;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.custom_services_list);
    setTitle(R.string.dry_cleaning);
    initViews();
    new HeaderTask(this).execute(new Void[0]);
    orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
    // The earlier quantities must arrive before the list, so that ServiceListTask can copy them
    // onto rows with the same name.
    if (orderItem != null) {
      new OrderDetailTask(this, orderItem.getId()).execute(new Void[0]);
    } else {
      new ServiceListTask(this, "0").execute(new Void[0]);
    }
  }

  private void initViews() {
    headerText = (TextView) findViewById(R.id.tv_service_list_header);
    listView = (PullToRefreshListView) findViewById(R.id.lv_service_list);
    confirmButton = (Button) findViewById(R.id.btn_custom_services_confirm);
    serviceAdapter = new ServiceAdapter(this);
    listView.setAdapter(serviceAdapter);
    listView.setOnRefreshListener(new RefreshListener(this));
    View footer =
        LayoutInflater.from(this).inflate(R.layout.load_more_footer_inflater, null);
    loadMoreButton = (Button) footer.findViewById(R.id.bt_load_more);
    loadMoreProgress = (ProgressBar) footer.findViewById(R.id.progress3);
    loadMoreButton.setText(getString(R.string.see_more_text));
    loadMoreButton.setOnClickListener(loadMoreListener);
    listView.addFooterView(footer);
  }

  /**
   * Returns the id of the last loaded item as the paging cursor, or "0" when nothing is loaded;
   * for example, after one page of 20 it is the 20th item's id.
   */
  String getLastId(List list) {
    if (list == null || list.size() == 0)
      return "0";
    return ((ServiceItem) list.get(list.size() - 1)).getId();
  }
  
  /**
   * Field initializers run when the object is constructed, before onCreate, so this listener
   * already exists when initViews attaches it.
   */
  View.OnClickListener loadMoreListener = new LoadMoreListener(this);
  
  View.OnClickListener confirmListener = new ConfirmListener(this);
}
