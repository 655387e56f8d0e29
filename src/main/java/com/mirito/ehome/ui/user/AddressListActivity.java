/*
 * Lists the user's saved service addresses in pages of ten, with a load-more footer under the
 * list. onCreate reads the address_type extra and the stored user_tel, builds the views, and
 * starts LoadAddressTask with cursor "0" only when a phone is stored. The task and listeners
 * receive this activity and work through its package fields, such as addresses, refreshing and the
 * footer widgets. Only address_type 1 makes rows tappable, so the screen then acts as a picker
 * that returns an address; long clicks are wired in every mode.
 */
package com.mirito.ehome.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.ehome.R;
import com.mirito.ehome.model.AddressItem;
import com.mirito.ehome.ui.BaseActivity;

import java.util.List;

public class AddressListActivity extends BaseActivity {
  
  final int pageSize = 10;
  
  private LinearLayout emptyLayout;
  private TextView emptyText;
  private ListView listView;
  private AddressAdapter adapter;
  
  /** Logger tag of this screen and its tasks */
  final String TAG = getClass().getSimpleName();

  String userTel;
  
  List addresses;
  
  Button loadMoreButton;
  ProgressBar loadMoreProgress;
  
  private int addressType;

  /**
   * Static bridge that lets other classes in the package reach the private cursor helper.
   */
  static String lastItemIdOf(AddressListActivity activity, List list) {
    return activity.lastItemId(list);
  }

  /**
   * Paging cursor: the id of the last loaded item, or "0" for a null or empty list; for example,
   * items with ids 12, 15 and 18 give "18".
   */
  private String lastItemId(List list) {
    String id = "0";
    if (list != null && list.size() != 0) {
      AddressItem last = (AddressItem) list.get(list.size() - 1);
      id = last.getId();
    }
    return id;
  }

  private void initViews() {
    listView = (ListView) findViewById(R.id.listViewExpandable);
    emptyLayout = (LinearLayout) findViewById(R.id.emptyListDataLayout);
    emptyText = (TextView) findViewById(R.id.emptyListText);
    
    // The footer is added here, before showAddresses attaches the adapter, which keeps it valid on
    // platform versions that reject footers added after setAdapter.
    View footer = LayoutInflater.from(this).inflate(R.layout.listview_load_more_btn, null);
    loadMoreButton = (Button) footer.findViewById(R.id.loadMoreButton);
    loadMoreProgress = (ProgressBar) footer.findViewById(R.id.loadMoreProgressBar);
    loadMoreButton.setText(getString(R.string.last_store_load_more));
    loadMoreButton.setOnClickListener(loadMoreClickListener);
    listView.addFooterView(footer);
    
    adapter = new AddressAdapter(this, this);
    if(addressType==1){
      listView.setOnItemClickListener(itemClickListener);
    }
    listView.setOnItemLongClickListener(itemLongClickListener);
  }

  /**
   * With at least one address the list is handed to the adapter and the adapter is attached again;
   * otherwise the empty-text view is shown.
   */
  final void showAddresses() {
    if (addresses != null && addresses.size() != 0) {
      emptyLayout.setVisibility(View.VISIBLE);
      emptyText.setVisibility(View.GONE);
      adapter.setAddresses(addresses);
      listView.setAdapter(adapter);
      adapter.notifyDataSetChanged();
    } else {
      emptyLayout.setVisibility(View.GONE);
      emptyText.setVisibility(View.VISIBLE);
    }
  }
  
  AdapterView.OnItemClickListener itemClickListener = new AddressItemClickListener(this);

  AdapterView.OnItemLongClickListener itemLongClickListener = new AddressItemLongClickListener(this);
  
  View.OnClickListener loadMoreClickListener = new AddressRefreshListener(this);

  boolean refreshing = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.expandable_listview_fragment);
    setTitle(R.string.service_address);

    addressType = getIntent().getIntExtra("address_type", 0);
    // With no stored phone nothing is loaded and the list stays as initViews left it.
    userTel = PreferenceUtils.getString(AddressListActivity.this, "user_tel");
    
    initViews();

    if (StringUtils.isNotEmpty(userTel)) {
      new LoadAddressTask(this, "0").execute();
    }
  }

}
