/*
 * Screen for placing, viewing or changing one order; the order_item and order_is_modify intent
 * extras choose the mode. onCreate binds the views, and loadIntentData starts the async price,
 * balance and aunt loaders, which write back into the package-visible fields and views.
 * DrainCleanClickListener gathers the time, the balance choice and navigation results. submitOrder
 * then stores the address and remark in fields and opens a confirmation whose
 * DrainCleanDialogListener reads those fields to start OrderSubmitTask or OrderModifyTask.
 */
package com.mirito.ehome.ui.drainclean;

import android.app.Activity;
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
import com.mirito.ehome.util.timepick.TimePickActivity;

public class DrainCleanActivity extends TimePickActivity {

	/**
	 * Tag that every task in this package uses when it logs a caught exception.
	 */
	final String logTag = getClass().getSimpleName();

	/**
	 * Phone of the logged-in user, read from the preference key user_tel. When it is empty, the
	 * click listener opens the login screen instead of the address list or submit.
	 */
	String userTel;

	/**
	 * Holds the selected service time in compact form. submitOrder
	 * refuses to continue while it is empty.
	 */
	String serviceTime;

	String serviceAddress;

	String remark;

	/**
	 * Sent as the staff id with both submit and modify. It stays "0" unless loadAuntFromIntent
	 * receives a non-empty staff_id extra, so it is always "0" in modify mode.
	 */
	String staffId = "0";

	OrderItem orderItem;

	boolean isModify;

	private EditText timeEdit;

	private EditText auntNameEdit;

	private EditText addressEdit;

	private EditText noticeEdit;

	private TextView hintView;

	RelativeLayout balanceLayout;

	ImageView balanceIcon;

	TextView balanceView;

	TextView priceView;

	private Button submitButton;

	Button selectAuntButton;

	private ImageButton addressButton;

	ProgressDialog progressDialog;

	private View detailLayout;

	private TextView auntNameView;

	private TextView auntAgeView;

	private TextView totalDurationView;

	private TextView auntPhoneView;

	/**
	 * True only in view mode; onResume keeps the address button invisible while it is set.
	 */
	private boolean readOnly = false;

	/**
	 * Balance choice, sent as 1 or 0. BalanceLoadTask sets it on when a balance exists, and
	 * tapping the balance row flips it.
	 */
	boolean useBalance = false;

	/**
	 * One listener serves every clickable view and dispatches on view id. It is created with the
	 * field initialisers, so it exists before bindViews registers it.
	 */
	View.OnClickListener clickListener = new DrainCleanClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 加载布局,展示界面
		setContentView(R.layout.drainclean_submit);

		// 设置标题
		setTitle(R.string.title_drainclean);

		bindViews();

		loadIntentData();
	}

	/**
	 * Called from AuntInfoLoadTask on the UI thread. The total is appended only when it is
	 * non-zero: a total of 0 shows just the service duration, while a total of 6 adds a second
	 * formatted duration inside the bracket.
	 */
	void showAuntInfo(OrderDetail info) {
		if (info != null) {
			auntNameView.setText(getString(R.string.aunt_info_text, info.getAuntName()));
			auntPhoneView.setText(getString(R.string.aunt_info_text, info.getAuntPhone()));
			auntAgeView.setText(getString(R.string.aunt_info_text, info.getAuntAge()));
			String text = getString(R.string.order_duration, info.getServiceDuration());
			int totalTime = info.getTotalDuration();
			if (totalTime != 0) {
				text += "（总时长：";
				text = text + getString(R.string.order_duration, totalTime);
				text += ")";
			}
			totalDurationView.setText(text);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the address list started by the click listener. Only the edit
		// text changes here; submitOrder reads it later.
		if (requestCode == 1
				&& resultCode == Activity.RESULT_OK) {
			String address = data.getStringExtra("service_address");
			addressEdit.setText(address);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a login completed on another screen takes effect here
		// without recreating this one.
		userTel = PreferenceUtil.getString(DrainCleanActivity.this, "user_tel");
		if (StringUtil.isNotEmpty(userTel)) {
			if (!readOnly) {
				addressButton.setVisibility(View.VISIBLE);
			} else {
				addressButton.setVisibility(View.INVISIBLE);
			}
		} else {
			addressButton.setVisibility(View.INVISIBLE);
		}
	}

	private void bindViews() {
		timeEdit = (EditText) findViewById(R.id.drainclean_item_time);
		auntNameEdit = (EditText) findViewById(R.id.drainclean_aunt_name);
		addressEdit = (EditText) findViewById(R.id.drainclean_address);
		priceView = (TextView) findViewById(R.id.drainclean_price);
		noticeEdit = (EditText) findViewById(R.id.drainclean_notice);
		hintView = (TextView) findViewById(R.id.hint_service_price);
		balanceLayout = (RelativeLayout) findViewById(R.id.use_balance_layout);
		balanceView = (TextView) findViewById(R.id.balance_text);
		balanceIcon = (ImageView) findViewById(R.id.use_balance_icon);
		submitButton = (Button) findViewById(R.id.drainclean_submit);
		selectAuntButton = (Button) findViewById(R.id.drainclean_view_aunts);
		addressButton = (ImageButton) findViewById(R.id.drainclean_goto_address);
		detailLayout = findViewById(R.id.aunt_info_detail);
		auntNameView = (TextView) findViewById(R.id.aunt_name);
		totalDurationView = (TextView) findViewById(R.id.aunt_total_duration);
		auntAgeView = (TextView) findViewById(R.id.aunt_age);
		auntPhoneView = (TextView) findViewById(R.id.aunt_phone);
		// Not cancelable, so it cannot be dismissed while an order request runs; OrderSubmitTask
		// and OrderModifyTask show and dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍等..");
		progressDialog.setCancelable(false);
		timeEdit.setOnClickListener(clickListener);
		noticeEdit.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		selectAuntButton.setOnClickListener(clickListener);
		addressButton.setOnClickListener(clickListener);
		balanceLayout.setOnClickListener(clickListener);

		/**
		 * 初始化起始时间为九点
		 */
		setStartHour(9);
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		orderItem = (OrderItem) intent.getSerializableExtra("order_item");
		isModify = intent.getBooleanExtra("order_is_modify", false);
		userTel = PreferenceUtil.getString(this, "user_tel");
		// Three modes: no order item means a new order, an item without the modify flag is shown
		// read-only, and an item with the flag is edited and resubmitted.
		if (orderItem != null) {
			if (!isModify) {

				/**
				 * 不是修改订单时，显示阿姨详细信息界面
				 */
				detailLayout.setVisibility(View.VISIBLE);
				if (StringUtil.isNotEmpty(userTel)) {
					new AuntInfoLoadTask(this, orderItem.getId()).execute();
				}
				readOnly = true;

				priceView.setVisibility(View.GONE);
				timeEdit.setEnabled(false);
				timeEdit.setText(orderItem.getServiceTime());
				addressEdit.setFocusable(false);
				addressEdit.setText(orderItem.getAddress());
				auntNameEdit.setFocusable(false);
				auntNameEdit.setText(orderItem.getRemark());
				noticeEdit.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
				balanceLayout.setVisibility(View.GONE);
				balanceView.setVisibility(View.GONE);
				balanceIcon.setVisibility(View.GONE);
				balanceLayout.setVisibility(View.GONE);
			} else {
				/**
				 * 修改订单情况
				 */
				detailLayout.setVisibility(View.GONE);
				readOnly = false;

				priceView.setVisibility(View.VISIBLE);
				timeEdit.setEnabled(true);
				addressEdit.setFocusable(true);
				auntNameEdit.setFocusable(true);
				noticeEdit.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				balanceLayout.setVisibility(View.VISIBLE);
				balanceView.setVisibility(View.VISIBLE);
				balanceIcon.setVisibility(View.VISIBLE);
				balanceLayout.setVisibility(View.VISIBLE);

				timeEdit.setText(orderItem.getServiceTime());
				// Seeds the compact time from the order, so submitOrder passes its time check
				// without the user picking a time again.
				serviceTime = orderItem.getServiceTimeValue();
				addressEdit.setText(orderItem.getAddress());
				auntNameEdit.setText(orderItem.getRemark());
				if (StringUtil.isNotEmpty(userTel)) {
					new AuntInfoLoadTask(this, orderItem.getId()).execute();
				}
				new PriceLoadTask(this).execute();
				new BalanceLoadTask(this).execute();
			}
		} else {
			detailLayout.setVisibility(View.GONE);
			readOnly = false;

			priceView.setVisibility(View.VISIBLE);
			timeEdit.setEnabled(true);
			addressEdit.setFocusable(true);
			auntNameEdit.setFocusable(true);
			noticeEdit.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			balanceLayout.setVisibility(View.VISIBLE);
			balanceView.setVisibility(View.VISIBLE);
			balanceIcon.setVisibility(View.VISIBLE);
			balanceLayout.setVisibility(View.VISIBLE);
			loadAuntFromIntent();
		}
	}

	private void loadAuntFromIntent() {
		Intent intent = getIntent();
		String auntName = intent.getStringExtra("aunt_name");
		// An empty staff id falls back to "0", the same default as the field.
		staffId = intent.getStringExtra("staff_id");

		if (StringUtil.isEmpty(staffId)) {
			staffId = "0";
		}

		if (StringUtil.isNotEmpty(auntName)) {
			auntNameEdit.setText(String.format(getString(R.string.aunt_name_text), auntName));
		}

		new PriceLoadTask(this).execute();
		new BalanceLoadTask(this).execute();
	}

	/**
	 * Checks the time first, then the address, and stops at the first failure with an inline error
	 * and a toast; the remark may be empty. The address and remark must be stored in fields before
	 * the dialog opens, because DrainCleanDialogListener reads them when Submit is pressed.
	 */
	final void submitOrder() {
		if (StringUtil.isEmpty(serviceTime)) {
			timeEdit.setError(getString(R.string.error_item_time));
			ToastUtil.show(R.string.error_item_time);
			return;
		}
		serviceAddress = addressEdit.getText().toString().trim();
		if (StringUtil.isEmpty(serviceAddress)) {
			addressEdit.setError(getString(R.string.error_address));
			ToastUtil.show(R.string.error_address);
			return;
		}
		// The remark is taken from the aunt-name field, which holds either the formatted aunt name
		// or the order's remark.
		remark = auntNameEdit.getText().toString().trim();
		if (StringUtil.isEmpty(remark)) {
			remark = "";
		}

		new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定提交订单?")
				.setPositiveButton("提交", new DrainCleanDialogListener(this)).setNegativeButton("取消", null)
				.show();
	}

	@Override
	public void onTimeSelected() {
		super.onTimeSelected();
		timeEdit.setText(getSelectedDateTime());
		// Keeps the displayed time and the compact value sent to the server in step. serviceTime
		// is set only here and from an order being modified.
		serviceTime = getSelectedCompactTime();
	}
}
