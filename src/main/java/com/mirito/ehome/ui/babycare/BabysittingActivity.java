/*
 * Booking form for babysitting with three modes, chosen from the launching intent: a new order (no
 * "order_item" extra), editing an order ("order_is_modify" true), or read-only viewing of a placed
 * order. onCreate binds the views and then calls initOrderState, which sets which fields are
 * editable or visible and starts the background loads. Those tasks write back into the
 * package-visible fields, such as modeText. The order tasks read userTel, staffId, order and
 * progressDialog from this activity. submitOrder checks the time and address, then hands all field
 * values to a confirmation dialog. Picker results come back through onActivityResult with request
 * codes 1 and 2.
 */
package com.mirito.ehome.ui.babycare;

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

public class BabysittingActivity extends TimePickActivity {
	
	private EditText		timeEdit;				// 服务时间
	private EditText		auntNameEdit;			// 阿姨服务
	private EditText		addressEdit;			// 联系地址
	private EditText		standardEdit;				// 服务标准
	EditText				babyAgeEdit;				// 宝宝月龄
	private Button			submitButton;			// 提交按钮
	Button					confirmButton;			// 确认接单按钮
	private Button			cancelButton;			// 取消订单按钮
	private ImageButton		addressButton;			// 选择地址
	private TextView		hintText;				// 输入提示
	private RadioGroup		payTypeGroup;			// 支付方式
	TextView				modeText;				// 服务模式
	private TextView		timeText;				// 时间详细
	private TextView		priceText;				// 费用详细
	private TextView		addressText;			// 地址详细
	private TextView		phoneText;				// 电话详细
	private View			orderInfoLayout;		// 订单提示界面
	private View			divider;				// 大分割线
	RelativeLayout			balanceLayout;			// 余额布局
	ImageView				arrowImage;				// 箭头
	TextView				balanceText;				// 余额文字
	/**
	 * Starts as "0". initNewOrder and a request-code-2 result replace it from their extras and
	 * fall back to "0" when the value is empty. SubmitOrderTask and ModifyOrderTask read it
	 * directly from here.
	 */
	String					staffId = "0"; 			// 专属阿姨ID
	
	/**
	 * Log tag used by the order and service-info tasks in this package.
	 */
	final String 			logTag = getClass().getSimpleName();
	
	/**
	 * Shown by SubmitOrderTask and ModifyOrderTask before their request and cancelled in
	 * onPostExecute.
	 */
	ProgressDialog 			progressDialog;			// 等待对话框
	
	/**
	 * Null for a new order. Otherwise it is the order passed in the "order_item" extra, and
	 * ModifyOrderTask reads its id.
	 */
	OrderItem 				order;					// 订单信息
	/**
	 * Read from preferences in initOrderState and again on every resume. Both order tasks send it.
	 */
	String 					userTel;				// 用户手机号码
	/**
	 * Only consulted when order is non-null.
	 */
	boolean					isModifyMode;			// 修改模式
	/**
	 * True only while viewing a placed order. onResume reads it to hide the address button.
	 */
	private boolean 		isOrderFixed = false;	// 订单已生效
	boolean					useBalance = false;		// 使用余额
	
	/**
	 * A field initializer, so the listener already exists when initViews attaches it to the eight
	 * clickable views.
	 */
	View.OnClickListener clickListener = new BabysittingFormClickListener(this);
	
	/**
	 * Must run before initOrderState, which changes the visibility and editability of these views.
	 */
	private void initViews() {
		// The time field is bound to input_name, the standard field to input_date and the baby-age
		// field to input_remark, so keep these pairs in step with the layout.
		timeEdit = (EditText)findViewById(R.id.input_name);
		auntNameEdit = (EditText)findViewById(R.id.input_aunt_name);
		submitButton = (Button)findViewById(R.id.input_bt_submit);
		confirmButton = (Button)findViewById(R.id.input_bt_confirm);
		cancelButton = (Button)findViewById(R.id.input_bt_cancel);
		addressEdit = (EditText)findViewById(R.id.input_address);
		standardEdit = (EditText)findViewById(R.id.input_date);
		babyAgeEdit = (EditText)findViewById(R.id.input_remark);
		hintText = (TextView)findViewById(R.id.service_hint);
		balanceLayout = (RelativeLayout) findViewById(R.id.service_aunt_layout);
		balanceText = (TextView)findViewById(R.id.service_aunt_tip);
		arrowImage = (ImageView)findViewById(R.id.service_aunt_arrow);
		addressButton = (ImageButton)findViewById(R.id.input_bt_call);
		modeText = (TextView)findViewById(R.id.input_service_mode);
		divider = findViewById(R.id.input_divider2);
		payTypeGroup = (RadioGroup)findViewById(R.id.pay_type_radioGroup);
		orderInfoLayout = findViewById(R.id.order_info_layout);
		timeText = (TextView)findViewById(R.id.order_time);
		priceText = (TextView)findViewById(R.id.order_price);
		addressText = (TextView)findViewById(R.id.order_address);
		phoneText = (TextView)findViewById(R.id.order_phone);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.loading_msg));
		// Not cancelable, so the back key cannot dismiss it while an order request is running.
		progressDialog.setCancelable(false);
			
		timeEdit.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		standardEdit.setOnClickListener(clickListener);
		addressButton.setOnClickListener(clickListener);
		balanceLayout.setOnClickListener(clickListener);
		babyAgeEdit.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		
		setLeadHours(6);
	}
	
	/**
	 * Picks the layout from the intent: read-only details (order present, not modify), editable
	 * order (order present, modify), or new order (no order).
	 */
	private void initOrderState() {
		order = (OrderItem)getIntent().getSerializableExtra("order_item");
		isModifyMode = getIntent().getBooleanExtra("order_is_modify", false);
		userTel = PreferenceUtil.getString(this, "user_tel");
		// Hidden by default; only the modify branch shows the cancel button.
		cancelButton.setVisibility(View.GONE);
		if (order != null) {
			if (!isModifyMode) {
				// 订单详细
				orderInfoLayout.setVisibility(View.VISIBLE);
				// The detail fetch only starts when a phone number is stored.
				if (StringUtil.isNotEmpty(userTel)) {
					new BabysittingInfoTask(this, order.getId()).execute();
				}
				// onResume runs after onCreate and reads this flag, so the address button stays
				// hidden for a placed order.
				isOrderFixed = true;
				modeText.setVisibility(View.GONE);
				// Read-only view: the time field is disabled, while the address and aunt-name
				// fields are only made non-focusable.
				timeEdit.setEnabled(false); 
				timeEdit.setText(order.getName());
				addressEdit.setFocusable(false);
				addressEdit.setText(order.getAddress());
				auntNameEdit.setFocusable(false);
				auntNameEdit.setText(order.getAuntName());
				standardEdit.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
				balanceLayout.setVisibility(View.GONE);
				balanceText.setVisibility(View.GONE);
				arrowImage.setVisibility(View.GONE);
				hintText.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			} else {
				// 修改订单
				orderInfoLayout.setVisibility(View.GONE);
				isOrderFixed = false;
				modeText.setVisibility(View.VISIBLE);
				timeEdit.setEnabled(true); 
				addressEdit.setFocusable(true);
				auntNameEdit.setFocusable(true);
				standardEdit.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				balanceLayout.setVisibility(View.VISIBLE);
				balanceText.setVisibility(View.VISIBLE);
				arrowImage.setVisibility(View.VISIBLE);
				hintText.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				timeEdit.setText(order.getName());
				addressEdit.setText(order.getAddress());
				auntNameEdit.setText(order.getAuntName());
				cancelButton.setVisibility(View.VISIBLE);
				// Modify mode loads the service description and balance, as a new order does, and
				// also fetches the order details.
				new LoadServiceInfoTask(this).execute();
				new BalanceLoadTask(this).execute();
				
				if (StringUtil.isNotEmpty(userTel)) {
					new BabysittingInfoTask(this, order.getId()).execute();
				}
			}
		} else {
			// 新订单 
			orderInfoLayout.setVisibility(View.GONE);
			isOrderFixed = false;
			modeText.setVisibility(View.VISIBLE);
			timeEdit.setEnabled(true); 
			addressEdit.setFocusable(true);
			auntNameEdit.setFocusable(true);
			standardEdit.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			balanceLayout.setVisibility(View.VISIBLE);
			balanceText.setVisibility(View.VISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			initNewOrder();
		}
	}
	
	/**
	 * A null detail leaves the panel unchanged.
	 */
	void showOrderInfo(OrderDetail orderDetail) {
		if(orderDetail != null) {
			timeText.setText(getString(R.string.compound_info, orderDetail.getTime()));
			phoneText.setText(getString(R.string.compound_info, orderDetail.getPhone()));
			addressText.setText(getString(R.string.compound_info, orderDetail.getAddress()));
			String price = getString(R.string.compound_info, orderDetail.getPrice());
			int time = orderDetail.getTotalDuration();
			// The duration is appended only when it is non-zero. For example, a duration of 3
			// gives the price text, then "（总时长：", then compound_duration formatted with 3, then
			// ")". A duration of 0 gives the price alone.
			if (time != 0) {
				price += "（总时长：";
				price += getString(R.string.compound_duration, time);
				price += ")";
			} 
			priceText.setText(price);
		}
	}
	
	/**
	 * Prefills from "aunt_name" and "staff_id" when the form is opened for a specific babysitter,
	 * then loads the service description and balance. With no extras, the aunt field stays empty
	 * and staffId becomes "0".
	 */
	private void initNewOrder() {
		String name = getIntent().getStringExtra("aunt_name");
		staffId = getIntent().getStringExtra("staff_id");
		if (StringUtil.isEmpty(staffId)) {
			staffId = "0";
		}
		if (StringUtil.isNotEmpty(name)) {
			// The aunt_service format string wraps the name before it is shown.
			auntNameEdit.setText(String.format(getString(R.string.aunt_service), name));
		}
		new LoadServiceInfoTask(this).execute();
		new BalanceLoadTask(this).execute();
	}
	
	/**
	 * Time and address must be non-empty after trimming. The first empty field gets an inline
	 * error plus a toast, and nothing is sent. Nothing is sent until the user confirms in the
	 * dialog.
	 */
	final void submitOrder() {
		// Trimming makes a whitespace-only entry count as empty. Time is checked before address,
		// so at most one error is flagged per attempt.
		String time = timeEdit.getText().toString().trim();
		if (StringUtil.isEmpty(time)) {
			timeEdit.setError(getString(R.string.babycare_hint_name));
			ToastUtil.show(R.string.babycare_hint_name);
			return;
		}
		String address = addressEdit.getText().toString().trim();
		if (StringUtil.isEmpty(address)) {
			addressEdit.setError(getString(R.string.babycare_hint_addr));
			ToastUtil.show(R.string.babycare_hint_addr);
			return;
		}
		// Service and baby age are not validated and may be sent empty.
		final String service = auntNameEdit.getText().toString().trim();
		final String babyAge = babyAgeEdit.getText().toString().trim();
		int id = payTypeGroup.getCheckedRadioButtonId();
		final String payType;
		// Any checked id other than the swipe button maps to cash. That includes -1, which
		// RadioGroup returns when nothing is checked.
		if (id == R.id.pay_type_swipe) {
			payType = getString(R.string.pay_via_swipe);
		} else {
			payType = getString(R.string.pay_via_cash);
		}
		
		// Only the positive button acts: it passes the collected values to ConfirmDialogListener.
		// The negative button has a null listener and just dismisses the dialog.
		new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("是否确定提交订单?")
		.setPositiveButton("提交", new ConfirmDialogListener(this, address, time, service, babyAge, payType))
		.setNegativeButton("取消", null)
		.show();	
	}
	
	@Override
	public void onTimeSelected() {
		super.onTimeSelected();
		// Puts the picked date and time into the field that submitOrder later checks for
		// emptiness.
		timeEdit.setText(getSelectedDateTime());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 returns a service address and code 2 a chosen aunt. Other codes and any
		// non-OK result change nothing.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String address = data.getStringExtra("service_address");
				addressEdit.setText(address);
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				String name = data.getStringExtra("aunt_name");
				staffId = data.getStringExtra("staff_id");
				if (StringUtil.isEmpty(staffId)) {
					// Same fallback as initNewOrder, so staffId is never left empty after a pick.
					staffId = "0";
				}
				if (StringUtil.isNotEmpty(name)) {
					auntNameEdit.setText(String.format(getString(R.string.aunt_service), name));
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_babysitting);
		setTitle(R.string.title_baby_sitter);
		// initViews must come first, because initOrderState reads and toggles the bound views.
		initViews();
		initOrderState();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a phone number saved on another screen shows the address button
		// without recreating this one.
		userTel = PreferenceUtil.getString(this, "user_tel");
		if (StringUtil.isNotEmpty(userTel) && !isOrderFixed) {
			addressButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the button keeps its space and the layout does not
			// shift.
			addressButton.setVisibility(View.INVISIBLE);
		}
	}
	
}
