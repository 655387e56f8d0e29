/*
 * Shows the cleaning order form in one of three modes, chosen from the intent: a read-only view of
 * an existing order, editing of that order, or a new order built from a passed service list.
 * onCreate finds the views, wires one shared click listener, then calls loadOrder, which sets each
 * field's state and starts the async tasks for order details and balance. The tasks and listeners
 * are handed this activity, which exposes package-visible fields and methods such as
 * showOrderDetail and submitOrder to them. Time picking comes from the base class: onTimeSelected
 * fills the time field and code, and submitOrder checks time and address before asking for
 * confirmation.
 */
package com.mirito.ehome.ui.appliance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.util.MyGridView;
import com.mirito.ehome.util.timepick.TimePickActivity;

import java.util.List;

public class ApplianceCleanOrderActivity extends TimePickActivity {
	public final String tag = getClass().getSimpleName();
	/**
	 * Set only in loadOrder, true in view mode. onResume reads it to decide whether the address
	 * button shows.
	 */
	private boolean readOnly = false;
	EserviceAdapter serviceAdapter;
	MyGridView serviceGrid;
	List serviceList;
	String userTel;

	/**
	 * Set by onTimeSelected from a picked time, or in modify mode from the order itself.
	 */
	String serviceTimeCode;
	private Button submitButton;
	private Button modifyButton;
	Button auntsButton;
	private EditText serviceTimeEdit; // 服务时间
	private EditText standardEdit;
	private EditText addressEdit; // 服务地址
	private ImageButton addressButton;
	String serviceAddress;
	private EditText remarkEdit; // 备注
	String remark;
	OrderItem orderItem;
	/**
	 * Read from the order_is_modify extra; it matters only when an order_item extra is present.
	 */
	boolean isModify = false;

	private View infoLayout;
	private TextView dateText;
	private TextView timeText;
	private TextView durationText;
	private TextView contactText;
	private TextView addressLabel;
	boolean useBalance = false;
	RelativeLayout balanceLayout;
	ImageView balanceIcon;
	TextView balanceView;
	ProgressDialog progressDialog;

	View.OnClickListener clickListener = new CleanOrderClickListener(this);

	/**
	 * Fills the info rows from a loaded detail; a null detail leaves them unchanged. A nonzero
	 * total duration is formatted with the same duration string and appended in parentheses. For
	 * example, with duration 2 and total 4 the row shows the duration-2 text followed by the label
	 * and the duration-4 text; a total of 0 adds nothing.
	 */
	void showOrderDetail(OrderDetail detail) {
		if (detail == null)
			return;
		dateText.setText(getString(R.string.ehs_text_order_time, detail.getDate()));
		contactText.setText(getString(R.string.ehs_text_order_time,
				detail.getContact()));
		timeText.setText(getString(R.string.ehs_text_order_time,
				detail.getTime()));
		String duration = getString(R.string.ehs_text_order_duration,
				detail.getDuration());
		int totalDuration = detail.getTotalDuration();
		if (totalDuration != 0) {
			duration += "（总时长：";
			duration += getString(R.string.ehs_text_order_duration, totalDuration);
			duration += ")";
		}
		durationText.setText(duration);
	}

	private void initViews() {
		serviceGrid = (MyGridView) findViewById(R.id.ehs_service_type_gridView);
		submitButton = (Button) findViewById(R.id.orderSubmitButton);
		modifyButton = (Button) findViewById(R.id.modifyButton);
		auntsButton = (Button) findViewById(R.id.cancelButton);
		addressLabel = (TextView) findViewById(R.id.addressLabel);
		// The balance row is bound to the address layout ids: balanceLayout to addressLayout,
		// balanceView to addressHint, and balanceIcon to addressIcon.
		balanceLayout = (RelativeLayout) findViewById(R.id.addressLayout);
		balanceView = (TextView) findViewById(R.id.addressHint);
		balanceIcon = (ImageView) findViewById(R.id.addressIcon);
		serviceTimeEdit = (EditText) findViewById(R.id.ehs_content_edittext); // 服务时间
		remarkEdit = (EditText) findViewById(R.id.ehs_detail_content);
		standardEdit = (EditText) findViewById(R.id.ehs_time_edittext);
		addressEdit = (EditText) findViewById(R.id.ehs_address_edittext); // 服务地址
		addressButton = (ImageButton) findViewById(R.id.findLocationButton);
		infoLayout = findViewById(R.id.infoLayout);
		dateText = (TextView) findViewById(R.id.dateText);
		durationText = (TextView) findViewById(R.id.durationText);
		timeText = (TextView) findViewById(R.id.timeText);
		contactText = (TextView) findViewById(R.id.contactText);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍等..");
		// Neither a touch outside nor back dismisses the progress dialog, so an order cannot be sent twice.
		progressDialog.setCancelable(false);
		submitButton.setOnClickListener(clickListener);
		serviceTimeEdit.setOnClickListener(clickListener);
		addressButton.setOnClickListener(clickListener);
		standardEdit.setOnClickListener(clickListener);
		auntsButton.setOnClickListener(clickListener);
		balanceView.setOnClickListener(clickListener);
		modifyButton.setOnClickListener(clickListener);
		setStartHour(9);
	}

	/**
	 * Picks the mode from the order_item and order_is_modify extras. The modify button is hidden
	 * first and shown again only in modify mode. Order details are requested only while a phone
	 * number is stored. The balance task starts in modify and new mode, never in view mode.
	 */
	private void loadOrder() {
		orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
		isModify = getIntent().getBooleanExtra("order_is_modify", false);
		userTel = PreferenceUtil.getString(this, "user_tel");
		modifyButton.setVisibility(View.GONE);
		// 查看 或 修改订单信息
		if (orderItem != null) {
			// View mode makes the fields read-only and hides submit, the standard link and the
			// balance row. It sets readOnly true, so onResume hides the address button.
			if (!isModify) {
				infoLayout.setVisibility(View.VISIBLE);
				// Without a stored phone number, no detail task runs, and the info rows keep their
				// layout text while the fields show the order's own values.
				if (StringUtil.isNotEmpty(userTel))
					new ApplianceCleanOrderLoadTask(this,
							orderItem.getId()).execute(new Void[0]);
				readOnly = true;
				serviceTimeEdit.setEnabled(false);
				serviceTimeEdit.setText(orderItem.getServiceTime());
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
				infoLayout.setVisibility(View.GONE);
				readOnly = false;
				serviceTimeEdit.setEnabled(true);
				addressEdit.setFocusable(true);
				remarkEdit.setFocusable(true);
				standardEdit.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				balanceLayout.setVisibility(View.VISIBLE);
				balanceView.setVisibility(View.VISIBLE);
				balanceIcon.setVisibility(View.VISIBLE);
				serviceTimeEdit.setText(orderItem.getServiceTime());
				// Taking serviceTimeCode from the order's time code lets submitOrder pass its time check
				// without picking a new time.
				serviceTimeCode = orderItem.getServiceTimeCode();
				addressEdit.setText(orderItem.getAddress());
				remarkEdit.setText(orderItem.getRemark());
				modifyButton.setVisibility(View.VISIBLE);
				if (StringUtil.isNotEmpty(userTel))
					new ApplianceCleanOrderLoadTask(this,
							orderItem.getId()).execute(new Void[0]);
				// Runs in modify mode only; the new-order path starts the same task inside
				// loadServiceList.
				new CleanOrderBalanceTask(this).execute(new Void[0]);
			}
		}
		// 生成 新 订单
		else {
			// A new order gets the same editable state as modify mode. The info rows and modify
			// button stay hidden, and no time code is preset, so a time must be picked before
			// submitOrder gets past its first check.
			infoLayout.setVisibility(View.GONE);
			readOnly = false;
			serviceTimeEdit.setEnabled(true);
			addressEdit.setFocusable(true);
			remarkEdit.setFocusable(true);
			standardEdit.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			balanceLayout.setVisibility(View.VISIBLE);
			balanceView.setVisibility(View.VISIBLE);
			balanceIcon.setVisibility(View.VISIBLE);
			loadServiceList();
		}
	}

	/**
	 * The grid gets an adapter only when the eservice_list extra has at least one entry; a missing
	 * or empty list leaves the grid empty. The balance task starts either way.
	 */
	private void loadServiceList() {
		serviceList = (List) getIntent().getSerializableExtra("eservice_list");
		if (serviceList != null && serviceList.size() > 0) {
			serviceAdapter = new EserviceAdapter(this, serviceList);
			serviceGrid.setAdapter(serviceAdapter);
			serviceAdapter.notifyDataSetChanged();
		}
		new CleanOrderBalanceTask(this).execute(new Void[0]);
	}

	/**
	 * serviceTimeCode holds the compact selected time; while it is empty, the time field shows the
	 * error. Checks stop at the first failure, with no dialog. The order is submitted only through
	 * the confirm button.
	 */
	final void submitOrder() {
		if (StringUtil.isEmpty(serviceTimeCode)) {
			serviceTimeEdit.setError(getString(
					R.string.ehs_text_input_order_service_time_error));
			ToastUtil.showRes(R.string.ehs_text_input_order_service_time_error);
			return;
		}
		// The address is trimmed, so an address of only spaces fails the check.
		serviceAddress = addressEdit.getText().toString().trim();
		if (StringUtil.isEmpty(serviceAddress)) {
			addressEdit
					.setError(getString(R.string.ehs_text_input_order_service_address_error));
			ToastUtil
					.showRes(R.string.ehs_text_input_order_service_address_error);
			return;
		}
		// The remark is optional: a blank one becomes an empty string instead of stopping the
		// submission.
		remark = remarkEdit.getText().toString().trim();
		if (StringUtil.isEmpty(remark)) {
			remark = "";
		}
		// serviceTimeCode, serviceAddress and remark are package-visible fields set before this
		// dialog shows, and the confirm listener is given this activity. The negative button has
		// no listener, so cancelling only closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("是否确定提交订单?")
				.setPositiveButton("提交", new CleanOrderConfirmListener(this))
				.setNegativeButton("取消", null).show();
		return;
	}

	@Override
	public void onTimeSelected() {
		super.onTimeSelected();
		serviceTimeEdit.setText(getSelectedDateTime());
		serviceTimeCode = getSelectedCompactTime();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 carries a picked address and 2 a new service list; these codes must match
		// those used when the activities are started.
		if (requestCode == 1) {
			// Any result other than RESULT_OK leaves the field or grid unchanged.
			if (resultCode == RESULT_OK) {
				addressEdit.setText(intent.getStringExtra("service_address"));
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// Unlike loadServiceList, a missing or empty list here keeps the current grid and
				// adapter.
				serviceList = (List) intent
						.getSerializableExtra("eservice_list");
				if (serviceList != null && serviceList.size() > 0) {
					serviceAdapter = new EserviceAdapter(this, serviceList);
					serviceGrid.setAdapter(serviceAdapter);
					serviceAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ehs_appliance_clean_order_page);
		setTitle(R.string.ehs_title_clean_order);
		initViews();
		// loadOrder must follow initViews, because it changes views that initViews looks up.
		loadOrder();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a login or logout on another screen changes whether the
		// address button shows.
		userTel = PreferenceUtil.getString(this, "user_tel");
		// onResume follows onCreate, so readOnly already reflects the mode. INVISIBLE keeps the
		// button's space in the layout, which GONE would not.
		if (StringUtil.isNotEmpty(userTel) && !readOnly) {
			addressButton.setVisibility(View.VISIBLE);
		} else {
			addressButton.setVisibility(View.INVISIBLE);
		}
	}

}
