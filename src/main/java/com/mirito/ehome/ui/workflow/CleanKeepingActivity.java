/*
 * Cleaning-order screen with three modes chosen from the intent: viewing an existing "order_item",
 * modifying one when "order_is_modify" is set, or creating a new order. onCreate binds views and
 * calls loadOrder, which shows or hides fields for the mode and starts the loaders. Picked times
 * arrive through onTimeSelected, and address and aunt choices through onActivityResult.
 * submitOrder reads the radio groups, validates time and address, and asks for confirmation before
 * CleanKeepingConfirmDialogListener takes over.
 */
package com.mirito.ehome.ui.workflow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.util.timepick.TimePickActivity;

public class CleanKeepingActivity extends TimePickActivity {

	final String TAG = getClass().getSimpleName();

	String auntName;
	/**
	 * Stays non-empty: every place that assigns it from an intent falls back to "0" when nothing
	 * is supplied.
	 */
	String staffId = "0";

	boolean useBalance = false;
	private boolean readOnly = false;

	String userTel;
	private ImageButton addressButton;
	String serviceTime;
	int serviceType;
	int servicePeriod;
	TextView serviceDescView;
	String address;
	TextView serviceLabelView;
	private Button submitButton;
	ImageView balanceIcon;
	TextView balanceView;
	RelativeLayout balanceLayout;
	boolean isModify;
	OrderItem orderItem;
	private Button changeAuntButton;
	ProgressDialog progressDialog;
	Button auntsButton;
	private TextView hourView;
	private View orderInfoView;
	private TextView dateView;
	private TextView serviceView;
	private TextView durationView;
	private EditText timeEdit;
	private EditText auntEdit;
	private EditText protocolEdit;
	private EditText addressEdit;
	private RadioGroup serviceTypeGroup;
	private RadioGroup servicePeriodGroup;
	private TextView tipView;

	/**
	 * Every clickable view shares one clickListener, which has to tell them apart by view. Only
	 * serviceTypeGroup gets a change listener, while servicePeriodGroup is read only at submit
	 * time.
	 */
	private void bindViews() {
		timeEdit = (EditText) findViewById(R.id.cleaning_view_name);
		auntEdit = (EditText) findViewById(R.id.cleaning_view_aunt);
		protocolEdit = (EditText) findViewById(R.id.cleaning_view_phone);
		tipView = (TextView) findViewById(R.id.cleaning_view_tip);
		balanceLayout = (RelativeLayout) findViewById(R.id.cleaning_staff_layout);
		balanceView = (TextView) findViewById(R.id.cleaning_staff_label);
		balanceIcon = (ImageView) findViewById(R.id.cleaning_staff_photo);
		serviceLabelView = (TextView) findViewById(R.id.cleaning_view_staff_label);
		serviceTypeGroup = (RadioGroup) findViewById(R.id.cleaning_service_type_group);
		servicePeriodGroup = (RadioGroup) findViewById(R.id.cleaning_service_period_group);
		submitButton = (Button) findViewById(R.id.cleaning_button_staff);
		auntsButton = (Button) findViewById(R.id.cleaning_button_submit);
		changeAuntButton = (Button) findViewById(R.id.cleaning_button_cancel);
		serviceDescView = (TextView) findViewById(R.id.cleaning_view_hint);
		addressEdit = (EditText) findViewById(R.id.cleaning_address);
		addressButton = (ImageButton) findViewById(R.id.cleaning_button_call);
		orderInfoView = findViewById(R.id.cleaning_view_order);
		dateView = (TextView) findViewById(R.id.cleaning_view_date);
		durationView = (TextView) findViewById(R.id.cleaning_view_duration);
		serviceView = (TextView) findViewById(R.id.cleaning_view_service);
		hourView = (TextView) findViewById(R.id.cleaning_view_hour);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.data_loading));
		// Neither a tap outside nor back dismisses the dialog, so an order cannot be sent twice.
		progressDialog.setCancelable(false);

		timeEdit.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		protocolEdit.setOnClickListener(clickListener);
		addressButton.setOnClickListener(clickListener);
		balanceLayout.setOnClickListener(clickListener);
		auntsButton.setOnClickListener(clickListener);
		changeAuntButton.setOnClickListener(clickListener);
		serviceTypeGroup.setOnCheckedChangeListener(checkedChangeListener);
	}

	private void loadOrder() {
		orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");

		isModify = getIntent().getBooleanExtra("order_is_modify", false);

		userTel = PreferenceUtil.getString(this, "user_tel");

		// Hidden up front so that only modify mode, which shows it again, offers a change of aunt.
		changeAuntButton.setVisibility(View.GONE);

		if (orderItem != null) {
			// View mode: fields are filled from the order and locked, and the entry controls are
			// hidden.
			if (!isModify) {
				orderInfoView.setVisibility(View.VISIBLE);

				// The detail is loaded only when a phone is stored; without one the order info
				// block keeps its layout contents.
				if (StringUtil.isNotEmpty(userTel)) {
					CleanKeepingDetailLoadTask task = new CleanKeepingDetailLoadTask(this, orderItem.getId());
					task.execute(new Void[0]);
				}

				// Read-only mode. onResume hides the address button while this is true.
				readOnly = true;
				serviceDescView.setVisibility(View.GONE);
				timeEdit.setEnabled(false);
				timeEdit.setText(orderItem.getUserName());
				addressEdit.setFocusable(false);
				addressEdit.setText(orderItem.getAddress());
				findViewById(R.id.cleaning_view_staff).setVisibility(View.GONE);
				auntEdit.setText(orderItem.getAuntName());
				auntEdit.setFocusable(false);
				protocolEdit.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
				balanceLayout.setVisibility(View.GONE);
				balanceView.setVisibility(View.GONE);
				balanceIcon.setVisibility(View.GONE);
				tipView.setVisibility(View.GONE);
			} else {
				// Modify mode: the entry controls are shown as for a new order but prefilled from
				// orderItem.
				orderInfoView.setVisibility(View.GONE);
				readOnly = false;
				serviceDescView.setVisibility(View.VISIBLE);
				timeEdit.setEnabled(true);
				addressEdit.setFocusable(true);
				findViewById(R.id.cleaning_view_staff).setVisibility(View.VISIBLE);
				auntEdit.setFocusable(true);
				protocolEdit.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				balanceLayout.setVisibility(View.VISIBLE);
				balanceView.setVisibility(View.VISIBLE);
				balanceIcon.setVisibility(View.VISIBLE);
				tipView.setVisibility(View.VISIBLE);

				timeEdit.setText(orderItem.getUserName());
				// Modify mode takes serviceTime from the order. A new order gets it only from a time
				// pick.
				serviceTime = orderItem.getCompactTime();
				addressEdit.setText(orderItem.getAddress());
				auntEdit.setText(orderItem.getAuntName());
				changeAuntButton.setVisibility(View.VISIBLE);

				// Modify mode starts the same description and account loaders as a new order, plus
				// the detail load below.
				ServiceDescLoadTask serviceDescTask = new ServiceDescLoadTask(this);
				serviceDescTask.execute(new Void[0]);

				UserAccountLoadTask userAccountTask = new UserAccountLoadTask(this);
				userAccountTask.execute(new Void[0]);

				if (StringUtil.isNotEmpty(userTel)) {
					CleanKeepingDetailLoadTask task = new CleanKeepingDetailLoadTask(this, orderItem.getId());
					task.execute(new Void[0]);
				}
			}
		} else {
			// New order: nothing is prefilled here, and loadNewOrder takes the aunt from the
			// intent.
			orderInfoView.setVisibility(View.GONE);
			readOnly = false;
			serviceDescView.setVisibility(View.VISIBLE);
			timeEdit.setEnabled(true);
			addressEdit.setFocusable(true);
			findViewById(R.id.cleaning_view_staff).setVisibility(View.VISIBLE);
			auntEdit.setFocusable(true);
			protocolEdit.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			balanceLayout.setVisibility(View.VISIBLE);
			balanceView.setVisibility(View.VISIBLE);
			balanceIcon.setVisibility(View.VISIBLE);
			tipView.setVisibility(View.VISIBLE);
			loadNewOrder();
		}
	}

	/**
	 * Reads a preselected aunt from the intent; with no "aunt_name" auntEdit keeps its layout
	 * text, and a missing "staff_id" becomes "0".
	 */
	private void loadNewOrder() {
		String staff = getIntent().getStringExtra("aunt_name");

		staffId = getIntent().getStringExtra("staff_id");
		if (StringUtil.isEmpty(staffId)) {
			staffId = "0";
		}

		if (StringUtil.isNotEmpty(staff)) {
			auntEdit.setText(String.format(getString(R.string.workflow_list_aunt), new Object[] { staff }));
		}

		ServiceDescLoadTask serviceDescTask = new ServiceDescLoadTask(this);
		serviceDescTask.execute(new Void[0]);

		UserAccountLoadTask userAccountTask = new UserAccountLoadTask(this);
		userAccountTask.execute(new Void[0]);
	}

	/**
	 * Both listeners are created with the activity object, so they exist before bindViews attaches
	 * them.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new CleanKeepingFrequencyListener(this);
	View.OnClickListener clickListener = new CleanKeepingClickListener(this);

	/**
	 * A null detail leaves the views unchanged. The total is appended in brackets only when
	 * nonzero: duration 2 with total 8 shows the formatted 2 followed by the bracketed, formatted
	 * 8.
	 */
	void showOrderDetail(OrderDetail detail) {
		if (detail != null) {
			dateView.setText(getString(R.string.cleaning_view_format_txt, new Object[] { detail.getDate() }));
			hourView.setText(getString(R.string.cleaning_view_format_txt, new Object[] { detail.getHour() }));
			serviceView.setText(getString(R.string.cleaning_view_format_txt, new Object[] { detail.getService() }));

			String duration = getString(R.string.cleaning_view_format_hour, new Object[] { Integer.valueOf(detail.getDuration()) });
			if (detail.getTotalDuration() != 0) {
				duration = duration + "（总时长：";
				duration = duration + getString(R.string.cleaning_view_format_hour, new Object[] { Integer.valueOf(detail.getTotalDuration()) });
				duration = duration + ")";
			}

			durationView.setText(duration);
		}
	}

	/**
	 * Nothing is sent here. The method fills serviceType, servicePeriod, address and auntName,
	 * stops at the first failed check, and goes on only through the positive button of the
	 * confirmation dialog.
	 */
	final void submitOrder() {
		// serviceType stays 0 when none of the three type buttons is checked.
		serviceType = 0;
		switch (serviceTypeGroup.getCheckedRadioButtonId()) {
		case R.id.cleaning_service_type_1:
			serviceType = 1;
			break;
		case R.id.cleaning_service_type_2:
			serviceType = 2;
			break;
		case R.id.cleaning_service_type_3:
			serviceType = 3;
		}

		// servicePeriod starts at 1, so an unchecked period group counts as the first option.
		servicePeriod = 1;
		switch (servicePeriodGroup.getCheckedRadioButtonId()) {
		case R.id.cleaning_service_period_1:
			servicePeriod = 1;
			break;
		case R.id.cleaning_service_period_2:
			servicePeriod = 2;
			break;
		case R.id.cleaning_service_period_3:
			servicePeriod = 3;
		}

		// serviceTime holds the picked time in compact form, so an empty value is reported on
		// timeEdit, which shows that time.
		if (StringUtil.isEmpty(serviceTime)) {
			timeEdit.setError(getString(R.string.workflow_input_name_error));
			ToastUtil.show(R.string.workflow_input_name_error);
			return;
		}

		// Trimmed first, so an address of only spaces fails the check.
		address = addressEdit.getText().toString().trim();
		if (StringUtil.isEmpty(address)) {
			addressEdit.setError(getString(R.string.workflow_input_address_error));
			ToastUtil.show(R.string.workflow_input_address_error);
			return;
		}

		// The aunt is optional, and an empty value goes through as "".
		auntName = auntEdit.getText().toString().trim();
		if (StringUtil.isEmpty(auntName)) {
			auntName = "";
		}

		// Cancel only closes the dialog and leaves every field as it was for another try.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定提交订单?").setPositiveButton("提交", new CleanKeepingConfirmDialogListener(this))
				.setNegativeButton("取消", null).show();
	}

	@Override
	public void onTimeSelected() {
		super.onTimeSelected();
		// timeEdit shows the readable time, while serviceTime keeps the compact form that submitOrder
		// checks.
		timeEdit.setText(getSelectedDateTime());
		serviceTime = getSelectedCompactTime();
	}

	/**
	 * Result code -1 is Activity.RESULT_OK; any other result code, or an unknown request code,
	 * changes nothing. Request 1 returns a "service_address", and request 2 returns an aunt name
	 * and a staff id.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == -1) {
				String address = data.getStringExtra("service_address");
				addressEdit.setText(address);
			}
		} else if (requestCode == 2) {
			if (resultCode == -1) {
				String aunt = data.getStringExtra("aunt_name");
				// staffId is replaced even when no aunt name comes back, falling back to "0";
				// auntEdit changes only if a name is present.
				staffId = data.getStringExtra("staff_id");
				if (StringUtil.isEmpty(staffId)) {
					staffId = "0";
				}

				if (StringUtil.isNotEmpty(aunt)) {
					auntEdit.setText(String.format(getString(R.string.workflow_list_aunt), new Object[] { aunt }));
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cleaning);
		setTitle(R.string.navigation_title_cleaning);
		// bindViews must come first because loadOrder reads the views it binds.
		bindViews();
		loadOrder();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a phone stored while away shows the address button on return.
		userTel = PreferenceUtil.getString(this, "user_tel");
		// INVISIBLE rather than GONE keeps the button's space in the layout, so the row around it
		// does not shift.
		if ((StringUtil.isNotEmpty(userTel)) && (!readOnly)) {
			addressButton.setVisibility(View.VISIBLE);
		} else {
			addressButton.setVisibility(View.INVISIBLE);
		}
	}

}
