/*
 * Lists aunts in a pull-to-refresh expandable list, titled as the user's own for list type 1 (the
 * default) and as a general list for any other type. onCreate reads the type, the optional
 * "order_item", the stored location and the stored phone, and initViews builds the adapter from
 * them. The first load uses cursor "0" and runs only when a phone is stored. LoadAuntsTask runs
 * again when a screen started with request code 2 returns RESULT_OK.
 */
package com.mirito.ehome.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.PullToRefreshExpandListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.ui.BaseActivity;

public class MyAuntsActivity extends BaseActivity {
  
  final String TAG = getClass().getSimpleName();
  

  private PullToRefreshExpandListView expandableListView;
  ProgressBar progressBar;

  String userTel;
  
  ServiceListAdapter adapter;

  private double latitude;
  private double longitude;
  
  int listType;
  private OrderItem orderItem;
  /**
   * Stays "" when no order item was passed.
   */
  String orderId = "";

  private void initViews() {
    expandableListView = (PullToRefreshExpandListView) findViewById(R.id.listViewExpandable);
    expandableListView.setGroupIndicator(null);
    expandableListView.setOnGroupClickListener(new ExpandableGroupClickListener(this));
    progressBar = (ProgressBar) findViewById(R.id.expandListProgressBar);

    
    adapter = new ServiceListAdapter(this);
    // The adapter gets the location, the order item (which may be null) and the mode from fields
    // that onCreate sets before calling initViews.
    adapter.setLocation(latitude, longitude);
    adapter.setOrderItem(orderItem);
    // Only list type 2 sets adapter mode 2; type 1 and every other value get mode 1, so type 3,
    // for example, gets mode 1 together with the general title.
    if(listType == 2){
      adapter.setMode(2);
    }else{
      adapter.setMode(1);
    }
    expandableListView.setAdapter(adapter);

    expandableListView.setOnChildClickListener(itemClickListener);
  }
  
  /**
   * Expands every group the adapter reports at the time of the call; groups added later stay
   * collapsed until this runs again.
   */
  final void expandAllGroups(){
    for (int i = 0; i < adapter.getGroupCount(); i++) {
      expandableListView.expandGroup(i);
    }
  }

  ExpandableListView.OnChildClickListener itemClickListener = new AuntItemClickListener(this);
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(requestCode == 2 && resultCode == RESULT_OK){
      new LoadAuntsTask(this, "0").execute();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_aunts_layout);

    listType = getIntent().getIntExtra("com.mirito.ehome.aunts_list_type", 1);
    orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
    if(orderItem!=null){
      orderId = orderItem.getOrderId();
    }
    if(listType==1){
      setTitle(R.string.title_my_aunts);
    } else {
      setTitle(R.string.title_aunts);
    }
    
    // If a location preference is missing it defaults to "0", so the coordinate becomes 0.0; a
    // stored value that is not a number makes parseDouble throw during onCreate.
    latitude =  Double.parseDouble(PreferenceUtils.getString(MyAuntsActivity.this, "my_location_lat", "0"));
    longitude =  Double.parseDouble(PreferenceUtils.getString(MyAuntsActivity.this, "my_location_lon", "0"));
    userTel = PreferenceUtils.getString(MyAuntsActivity.this, "user_tel");

    initViews();

    if(StringUtils.isNotEmpty(userTel)){
      new LoadAuntsTask(this, "0").execute();
    }
  }
}
