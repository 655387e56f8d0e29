/*
 * Order form for dry cleaning with three modes, chosen in initData from the intent: a new order
 * built from a passed item list, a read-only view of an existing order, or an edit of an existing
 * order. Background tasks fill in the order details and the balance, and the time picker inherited
 * from TimePickActivity sets the service time. Results from other screens replace the address or
 * the item list. One shared click listener serves the buttons and fields, and submitOrder
 * validates the input before asking for confirmation.
 */
package com.mirito.ehome.ui.drycleaning;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.model.ServiceItem;
import com.mirito.ehome.util.timepick.TimePickActivity;

import java.util.List;

public class DryCleaningOrderActivity extends TimePickActivity {

  public final String logTag = getClass().getSimpleName();
  private EditText serviceTimeEdit;
  private TextView addressText;
  private EditText remarkEdit;
  private View orderStatusLayout;
  private TextView contactNameText;
  private TextView contactPhoneText;
  private EditText standardEdit;
  private EditText addressEdit;
  RelativeLayout balanceLayout;
  TextView balanceView;
  ImageView balanceIcon;
  private Button submitButton;
  private ImageButton addressButton;
  private TextView totalDurationText;
  Button auntsButton;
  private Button modifyButton;
  /**
   * Set in initData, which runs before onResume, so the address button visibility already reflects
   * the mode.
   */
  private boolean readOnly = false;
  private TextView itemsLabel;
  ServiceItemAdapter serviceAdapter;
  List serviceList;
  TextView totalPriceText;
  ListView serviceListView;
  OrderItem orderItem;
  /**
   * Compact form of the chosen service time; while it is empty, submitOrder refuses to go on. In
   * edit mode it is seeded from the order item.
   */
  String serviceTimeCode;
  /**
   * Stored phone number; while it is empty, no order detail is requested and the address button
   * stays hidden.
   */
  String userTel;
  /**
   * Read from the "order_is_modify" extra; it only matters when an order item is passed too.
   */
  boolean isModify;
  /**
   * Trimmed address text that submitOrder captures once it is known to be non-empty.
   */
  String serviceAddress;
  /**
   * Trimmed remark from submitOrder, replaced by "" whenever StringUtil.isEmpty reports it empty.
   */
  String remark;
  boolean useBalance = false;
  /**
   * Made non-cancelable in initViews, so the back key cannot dismiss it while it shows.
   */
  ProgressDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dry_cleaning_order);
    setTitle(R.string.service_order);
    // initViews must run first, because initData writes to every view it looks up.
    initViews();
    initData();
  }

  private void initViews() {
    serviceListView =
        (ListView) findViewById(R.id.lv_dry_cleaning_order_service_list);
    totalPriceText =
        (TextView) findViewById(R.id.tv_dry_cleaning_order_total_price);
    submitButton = (Button) findViewById(R.id.btn_dry_cleaning_order_time);
    modifyButton = (Button) findViewById(R.id.btn_dry_cleaning_order_modify);
    auntsButton = (Button) findViewById(R.id.btn_dry_cleaning_order_submit);
    itemsLabel = (TextView) findViewById(R.id.dry_cleaning_list_address);

    balanceLayout = (RelativeLayout) findViewById(R.id.eservice_order_picker2);
    balanceView = (TextView) findViewById(R.id.eservice_order_picker_text2);
    balanceIcon = (ImageView) findViewById(R.id.eservice_order_picker_icon2);

    serviceTimeEdit = (EditText) findViewById(R.id.et_order_name);
    remarkEdit = (EditText) findViewById(R.id.et_order_remark);
    standardEdit = (EditText) findViewById(R.id.et_order_address);
    addressEdit = (EditText) findViewById(R.id.et_order_phone);
    addressButton = (ImageButton) findViewById(R.id.order_call_button);

    orderStatusLayout = findViewById(R.id.order_status_layout);
    contactNameText = (TextView) findViewById(R.id.order_contact_name);
    totalDurationText = (TextView) findViewById(R.id.order_total_duration);
    addressText = (TextView) findViewById(R.id.order_address);
    contactPhoneText = (TextView) findViewById(R.id.order_contact_phone);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("请稍等..");
    progressDialog.setCancelable(false);

    // All seven interactive views share the one DryCleaningOrderClickListener instance created
    // with the activity.
    submitButton.setOnClickListener(clickListener);
    serviceTimeEdit.setOnClickListener(clickListener);
    auntsButton.setOnClickListener(clickListener);
    addressButton.setOnClickListener(clickListener);
    standardEdit.setOnClickListener(clickListener);
    balanceLayout.setOnClickListener(clickListener);
    modifyButton.setOnClickListener(clickListener);
    // Passes 9 as the start hour to the inherited time picker.
    setStartHour(9);
  }

  private void initData() {
    orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
    isModify = getIntent().getBooleanExtra("order_is_modify", false);
    userTel = PreferenceUtil.getString(this, "user_tel");
    // Hidden by default; only the edit branch shows it again.
    modifyButton.setVisibility(View.GONE);
    if (orderItem != null) {
      // An existing order without the modify flag is shown read-only.
      if (!isModify) {
        orderStatusLayout.setVisibility(View.VISIBLE);
        // The order detail is fetched only when a phone number is stored.
        if (StringUtil.isNotEmpty(userTel))
          new DryCleaningOrderDetailTask(this, orderItem.getId()).execute(new Void[0]);
        // Read-only mode shows the fields without letting them be edited, and hides the submit button,
        // the standard link and the balance row.
        readOnly = true;
        serviceTimeEdit.setEnabled(false);
        serviceTimeEdit.setText(orderItem.getName());
        addressEdit.setFocusable(false);
        addressEdit.setText(orderItem.getAddress());
        remarkEdit.setFocusable(false);
        remarkEdit.setText(orderItem.getRemark());
        standardEdit.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        balanceLayout.setVisibility(View.GONE);
        balanceView.setVisibility(View.GONE);
        balanceIcon.setVisibility(View.GONE);
      } else {
        // Edit mode re-enables every field and row hidden by read-only mode, prefills the order's
        // values, and loads both the detail and the balance.
        modifyButton.setVisibility(View.VISIBLE);
        orderStatusLayout.setVisibility(View.GONE);
        readOnly = false;
        serviceTimeEdit.setEnabled(true);
        addressEdit.setFocusable(true);
        remarkEdit.setFocusable(true);
        standardEdit.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        balanceLayout.setVisibility(View.VISIBLE);
        balanceView.setVisibility(View.VISIBLE);
        balanceIcon.setVisibility(View.VISIBLE);
        serviceTimeEdit.setText(orderItem.getName());
        // Seeding the time code from the order item lets an edit pass the empty-time check in
        // submitOrder without picking a time again.
        serviceTimeCode = orderItem.getAddressId();
        addressEdit.setText(orderItem.getAddress());
        remarkEdit.setText(orderItem.getRemark());
        if (StringUtil.isNotEmpty(userTel))
          new DryCleaningOrderDetailTask(this, orderItem.getId()).execute(new Void[0]);
        new BalanceLoadTask(this).execute(new Void[0]);
      }
    } else {
      // New order: an editable form whose items come from the intent through loadServices.
      orderStatusLayout.setVisibility(View.GONE);
      readOnly = false;
      serviceTimeEdit.setEnabled(true);
      addressEdit.setFocusable(true);
      remarkEdit.setFocusable(true);
      standardEdit.setVisibility(View.VISIBLE);
      submitButton.setVisibility(View.VISIBLE);
      balanceLayout.setVisibility(View.VISIBLE);
      balanceView.setVisibility(View.VISIBLE);
      balanceIcon.setVisibility(View.VISIBLE);
      loadServices();
    }
  }

  /**
   * Shows the item list passed in the intent and prices it as the sum of quantity times price. For
   * example, 2 at 15 and 1 at 30 give a float total of 60.0, shown as "¥60.0".
   */
  private void loadServices() {
    serviceList =
        (List) getIntent().getSerializableExtra("eservice_list");
    if (serviceList != null && serviceList.size() > 0) {
      serviceAdapter = new ServiceItemAdapter(this, serviceList);
      serviceListView.setAdapter(serviceAdapter);
      serviceAdapter.notifyDataSetChanged();
      // Must run after setAdapter, because setListViewHeight measures the rows through the list's
      // adapter.
      setListViewHeight(serviceListView);
      float total = 0;
      for (int i = 0; i < serviceList.size(); i++) {
        float q = ((ServiceItem) serviceList.get(i)).getQuantity();
        float p = ((ServiceItem) serviceList.get(i)).getPrice();
        total += q * p;
      }
      totalPriceText.setText("¥" + total);
    }
    // The balance is loaded even when no list was passed.
    new BalanceLoadTask(this).execute(new Void[0]);
  }

  View.OnClickListener clickListener = new DryCleaningOrderClickListener(this);

  @Override
  protected void onResume() {
    super.onResume();
    // Read again on every resume so the address button follows the phone that is stored now.
    userTel = PreferenceUtil.getString(this, "user_tel");
    if (StringUtil.isNotEmpty(userTel) && !readOnly)
      addressButton.setVisibility(View.VISIBLE);
    else
      addressButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Checks the picked time (serviceTimeCode) first and the address second. Only when both pass does it ask
   * for confirmation, and SubmitConfirmListener handles the rest.
   */
  final void submitOrder() {
    if (StringUtil.isEmpty(serviceTimeCode)) {
      serviceTimeEdit
      .setError(getString(R.string.eservice_confirm_hint_empty_service_time));
      ToastUtil.show(R.string.eservice_confirm_hint_empty_service_time);
    } else {
      serviceAddress = addressEdit.getText().toString().trim();
      if (StringUtil.isEmpty(serviceAddress)) {
        addressEdit
            .setError(getString(R.string.eservice_confirm_hint_empty_phone));
        ToastUtil.show(R.string.eservice_confirm_hint_empty_phone);
      } else {
        remark = remarkEdit.getText().toString().trim();
        if (StringUtil.isEmpty(remark))
          remark = "";
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定提交订单?")
            .setPositiveButton("提交", new SubmitConfirmListener(this))
            .setNegativeButton("取消", null).show();
      }
    }
  }

  @Override
  public void onTimeSelected() {
    super.onTimeSelected();
    // The time field shows the readable date-time, while the compact form is kept in serviceTimeCode for
    // the submit check.
    serviceTimeEdit.setText(getSelectedDateTime());
    serviceTimeCode = getSelectedCompactTime();
  }

  /**
   * Sets the list's height to the sum of its rows' measured heights plus one divider between each
   * pair of rows, so that every row shows without scrolling inside the list. measure(0, 0) passes
   * an UNSPECIFIED spec, so each row reports its natural size. For example, three rows of 80 px
   * with a 2 px divider give 80*3 + 2*2 = 244 px. Without an adapter nothing changes.
   */
  public void setListViewHeight(ListView listView) {
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter != null) {
      int count = listAdapter.getCount();
      int height = 0;
      for (int i = 0; i < count; i++) {
        // Passing a null convertView makes the adapter build a new row that is only measured and
        // never attached.
        View view = listAdapter.getView(i, null, listView);
        if (view != null) {
          view.measure(0, 0);
          height += view.getMeasuredHeight();
        }
      }
      ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
      layoutParams.height =
          height + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
      listView.setLayoutParams(layoutParams);
    }
  }

  /**
   * Request code 1 returns an address string for the address field. Code 2 returns a replacement
   * item list, which is shown and totalled as in loadServices, but without loading the balance.
   * Results that are not OK and other request codes are ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        String address = data.getStringExtra("service_address");
        addressEdit.setText(address);
      }
    } else if (requestCode == 2) {
      if (resultCode == RESULT_OK) {
        serviceList =
            (List) data.getSerializableExtra("eservice_list");
        // If the returned list is missing or empty, the current list and total stay as they are.
        if (serviceList != null && serviceList.size() > 0) {
          serviceAdapter = new ServiceItemAdapter(this, serviceList);
          serviceListView.setAdapter(serviceAdapter);
          serviceAdapter.notifyDataSetChanged();
          setListViewHeight(serviceListView);
          float total = 0;
          for (int i = 0; i < serviceList.size(); i++) {
            float q = ((ServiceItem) serviceList.get(i)).getQuantity();
            float p = ((ServiceItem) serviceList.get(i)).getPrice();
            total += q * p;
          }
          totalPriceText.setText("¥" + total);
        }
      }
    }
  }

  /**
   * Fills the status area from a loaded order detail; a null detail leaves it unchanged.
   */
  void showOrderInfo(OrderDetail order) {
    if (order != null) {
      contactNameText.setText(getString(R.string.order_contact_name_prefix,
          order.getContactName()));
      contactPhoneText.setText(getString(R.string.order_contact_name_prefix,
          order.getContactPhone()));
      addressText.setText(getString(R.string.order_contact_name_prefix,
          order.getAddress()));

      String totalDuration =
          getString(R.string.order_service_duration,
              order.getDuration());
      int actualDuration = order.getTotalDuration();
      // A nonzero total duration is appended in parentheses after the planned duration; with zero,
      // only the planned duration is shown.
      if (actualDuration != 0)
        totalDuration +=
            "（总时长：" + getString(R.string.order_service_duration, actualDuration)
                + ")";
      totalDurationText.setText(totalDuration);
    }
  }
}
