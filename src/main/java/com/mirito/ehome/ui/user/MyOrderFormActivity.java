/*
 * Two-tab order screen: both tab buttons share one click listener. Each show method asks
 * FragmentHelper to display OrderListFragment inside listContainer under its own tag,
 * "already_confirmed" or "wait_evaluation".
 */
package com.mirito.ehome.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mirito.ehome.R;
import com.mirito.ehome.ui.BaseFragmentActivity;
import com.mirito.ehome.util.FragmentHelper;

public class MyOrderFormActivity extends BaseFragmentActivity {
  
  public static final String TAG = MyOrderFormActivity.class.getSimpleName();

  private RelativeLayout listContainer = null;
  
  private FragmentHelper navigator;

  private void openPage(String id, Intent intent) {
    navigator.showFragment(id, intent);
  }

  private void initViews() {
    listContainer = (RelativeLayout) findViewById(R.id.listContainer);
    findViewById(R.id.bt_tab1).setOnClickListener(clickListener);
    findViewById(R.id.bt_tab2).setOnClickListener(clickListener);
    // The confirmed tab is shown as soon as the screen opens.
    showConfirmed();
  }

  final void showConfirmed() {
    Intent intent = new Intent(MyOrderFormActivity.this, OrderListFragment.class);
    openPage("already_confirmed", intent);
  }
  
 final void showWaitEvaluation() {
    Intent intent = new Intent(MyOrderFormActivity.this, OrderListFragment.class);
    openPage("wait_evaluation", intent);
  }

  View.OnClickListener clickListener = new OrderFormClickListener(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_order_form_layout);
    setTitle(R.string.my_order_form);

    // navigator has to exist before initViews, because initViews opens the confirmed tab right
    // away.
    navigator = new FragmentHelper(this, getPageFragmentManager(), R.id.listContainer);
    initViews();
  }
}
