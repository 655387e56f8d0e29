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

/**
 * Order form for selected dry-cleaning items, with three modes from the intent. No "order_item"
 * opens a new order, an item alone shows it read-only, and "order_is_modify" set to true makes it
 * editable.
 */
public class DryCleaningOrderActivity extends TimePickActivity {

  public final String logTag = getClass().getSimpleName();
  private EditText nameEdit;
  private TextView addressText;
  private EditText remarkEdit;
  private View orderStatusLayout;
  private TextView contactNameText;
  private TextView contactPhoneText;
  private EditText addressEdit;
  private EditText phoneEdit;
  RelativeLayout pickerLayout2;
  TextView pickerText;
  ImageView pickerIcon;
  private Button timeButton;
  private ImageButton callButton6;
  private TextView totalDurationText;
  Button submitButton;
  private Button modifyButton;
  /**
   * Set in initData, which runs before onResume, so the call button visibility already reflects
   * the mode.
   */
  private boolean readOnly = false;
  private TextView addressHintText;
  ServiceItemAdapter serviceAdapter;
  List serviceList;
  TextView totalPriceText;
  ListView serviceListView;
  OrderItem orderItem;
  /**
   * Comes from the order in modify mode or from the picker's compact time. submitOrder stops while
   * it is empty.
   */
  String addressId;
  String userTel;
  boolean isModify;
  String customerPhone;
  String remark;
  boolean pendingSubmit = false;
  ProgressDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dry_cleaning_order);
    setTitle(R.string.service_order);
    // Looks up views, wires listeners and builds the progress dialog. It must run before initData,
    // which uses all of these views.
    hidePicker();
    initData();
  }

  private void hidePicker() {
    serviceListView =
        (ListView) findViewById(R.id.lv_dry_cleaning_order_service_list);
    totalPriceText =
        (TextView) findViewById(R.id.tv_dry_cleaning_order_total_price);
    timeButton = (Button) findViewById(R.id.btn_dry_cleaning_order_time);
    modifyButton = (Button) findViewById(R.id.btn_dry_cleaning_order_modify);
    submitButton = (Button) findViewById(R.id.btn_dry_cleaning_order_submit);
    addressHintText = (TextView) findViewById(R.id.dry_cleaning_list_address);

    pickerLayout2 = (RelativeLayout) findViewById(R.id.eservice_order_picker2);
    pickerText = (TextView) findViewById(R.id.eservice_order_picker_text2);
    pickerIcon = (ImageView) findViewById(R.id.eservice_order_picker_icon2);

    nameEdit = (EditText) findViewById(R.id.et_order_name);
    remarkEdit = (EditText) findViewById(R.id.et_order_remark);
    addressEdit = (EditText) findViewById(R.id.et_order_address);
    phoneEdit = (EditText) findViewById(R.id.et_order_phone);
    callButton6 = (ImageButton) findViewById(R.id.order_call_button);

    orderStatusLayout = findViewById(R.id.order_status_layout);
    contactNameText = (TextView) findViewById(R.id.order_contact_name);
    totalDurationText = (TextView) findViewById(R.id.order_total_duration);
    addressText = (TextView) findViewById(R.id.order_address);
    contactPhoneText = (TextView) findViewById(R.id.order_contact_phone);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("请稍等..");
    progressDialog.setCancelable(false);

    timeButton.setOnClickListener(clickListener);
    nameEdit.setOnClickListener(clickListener);
    submitButton.setOnClickListener(clickListener);
    callButton6.setOnClickListener(clickListener);
    addressEdit.setOnClickListener(clickListener);
    pickerLayout2.setOnClickListener(clickListener);
    modifyButton.setOnClickListener(clickListener);
    setStartHour(9);
  }

  private void initData() {
    orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
    isModify = getIntent().getBooleanExtra("order_is_modify", false);
    userTel = PreferenceUtil.getString(this, "user_tel");
    // Hidden by default; only modify mode shows it again.
    modifyButton.setVisibility(View.GONE);
    if (orderItem != null) {
      if (!isModify) {
        orderStatusLayout.setVisibility(View.VISIBLE);
        // Order details are fetched only when a user phone is stored, because the request needs
        // it. Otherwise the status block stays unfilled.
        if (StringUtil.isNotEmpty(userTel))
          new DryCleaningOrderDetailTask(this, orderItem.getId()).execute(new Void[0]);
        // Read-only mode shows the fields without letting them be edited, and hides the time and
        // address controls.
        readOnly = true;
        nameEdit.setEnabled(false);
        nameEdit.setText(orderItem.getName());
        phoneEdit.setFocusable(false);
        phoneEdit.setText(orderItem.getAddress());
        remarkEdit.setFocusable(false);
        remarkEdit.setText(orderItem.getRemark());
        addressEdit.setVisibility(View.GONE);
        timeButton.setVisibility(View.GONE);
        pickerLayout2.setVisibility(View.GONE);
        pickerText.setVisibility(View.GONE);
        pickerIcon.setVisibility(View.GONE);
      } else {
        modifyButton.setVisibility(View.VISIBLE);
        orderStatusLayout.setVisibility(View.GONE);
        readOnly = false;
        nameEdit.setEnabled(true);
        phoneEdit.setFocusable(true);
        remarkEdit.setFocusable(true);
        addressEdit.setVisibility(View.VISIBLE);
        timeButton.setVisibility(View.VISIBLE);
        pickerLayout2.setVisibility(View.VISIBLE);
        pickerText.setVisibility(View.VISIBLE);
        pickerIcon.setVisibility(View.VISIBLE);
        nameEdit.setText(orderItem.getName());
        addressId = orderItem.getAddressId();
        phoneEdit.setText(orderItem.getAddress());
        remarkEdit.setText(orderItem.getRemark());
        if (StringUtil.isNotEmpty(userTel))
          new DryCleaningOrderDetailTask(this, orderItem.getId()).execute(new Void[0]);
        // This mode never reads "eservice_list". The service list and total change only when a
        // result with request code 2 arrives.
        new BalanceLoadTask(this).execute(new Void[0]);
      }
    } else {
      orderStatusLayout.setVisibility(View.GONE);
      readOnly = false;
      nameEdit.setEnabled(true);
      phoneEdit.setFocusable(true);
      remarkEdit.setFocusable(true);
      addressEdit.setVisibility(View.VISIBLE);
      timeButton.setVisibility(View.VISIBLE);
      pickerLayout2.setVisibility(View.VISIBLE);
      pickerText.setVisibility(View.VISIBLE);
      pickerIcon.setVisibility(View.VISIBLE);
      loadServices();
    }
  }

  /**
   * Shows the items passed from the list screen and their total, the sum of quantity times price.
   * For example, 2 × 15.0 plus 1 × 30.0 gives "¥60.0". The balance loads even when no items were
   * passed.
   */
  private void loadServices() {
    serviceList =
        (List) getIntent().getSerializableExtra("eservice_list");
    if (serviceList != null && serviceList.size() > 0) {
      serviceAdapter = new ServiceItemAdapter(this, serviceList);
      serviceListView.setAdapter(serviceAdapter);
      serviceAdapter.notifyDataSetChanged();
      // Must follow setAdapter, because it measures the rows through the adapter.
      setListViewHeight(serviceListView);
      float total = 0;
      for (int i = 0; i < serviceList.size(); i++) {
        float q = ((ServiceItem) serviceList.get(i)).getQuantity();
        float p = ((ServiceItem) serviceList.get(i)).getPrice();
        total += q * p;
      }
      totalPriceText.setText("¥" + total);
    }
    new BalanceLoadTask(this).execute(new Void[0]);
  }

  View.OnClickListener clickListener = new DryCleaningOrderClickListener(this);

  @Override
  protected void onResume() {
    super.onResume();
    // Read again on every resume so the call button follows the phone that is stored now.
    userTel = PreferenceUtil.getString(this, "user_tel");
    if (StringUtil.isNotEmpty(userTel) && !readOnly)
      callButton6.setVisibility(View.VISIBLE);
    else
      callButton6.setVisibility(View.INVISIBLE);
  }

  /**
   * Checks the picked time (addressId) first and the phone second. Only when both pass does it ask
   * for confirmation, and SubmitConfirmListener handles the rest.
   */
  final void submitOrder() {
    if (StringUtil.isEmpty(addressId)) {
      nameEdit
      .setError(getString(R.string.eservice_confirm_hint_empty_service_time));
      ToastUtil.show(R.string.eservice_confirm_hint_empty_service_time);
    } else {
      customerPhone = phoneEdit.getText().toString().trim();
      if (StringUtil.isEmpty(customerPhone)) {
        phoneEdit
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
    // The name field shows the readable date-time, while the compact form is kept in addressId for
    // the submit check.
    nameEdit.setText(getSelectedDateTime());
    addressId = getSelectedCompactTime();
  }

  /**
   * Gives the list a fixed height covering every row plus the dividers, so it shows in full inside
   * the page. For example, 3 rows of 60px with 1px dividers give 182px.
   */
  public void setListViewHeight(ListView listView) {
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter != null) {
      int count = listAdapter.getCount();
      int height = 0;
      for (int i = 0; i < count; i++) {
        View view = listAdapter.getView(i, null, listView);
        if (view != null) {
          // A measure spec of 0 means UNSPECIFIED in both directions, so each row reports its
          // natural height.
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

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1 returns "service_address". Request 2 returns a new selection that replaces the
    // list and total; an empty selection leaves the old one on screen.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        String address = data.getStringExtra("service_address");
        phoneEdit.setText(address);
      }
    } else if (requestCode == 2) {
      if (resultCode == RESULT_OK) {
        serviceList =
            (List) data.getSerializableExtra("eservice_list");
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
   * Fills the status block from the order detail, and a null detail leaves it unchanged. The
   * duration suffix is added only when the total duration is not zero.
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
      if (actualDuration != 0)
        totalDuration +=
            "（总时长：" + getString(R.string.order_service_duration, actualDuration)
                + ")";
      totalDurationText.setText(totalDuration);
    }
  }
}
