/*
 * Lets the user view, revise or create a baby-swim order, depending on the intent extras. onCreate
 * builds the views, then loadOrder picks one of three modes: a read-only view of an existing
 * order, an editable revision of it, or a new order prefilled from pool and aunt extras. The time
 * arrives through the TimePickActivity hook onTimeSelected and the pool through onActivityResult.
 * Both write the fields compactTime and poolId, which submitOrder checks before it asks for
 * confirmation.
 */
package com.mirito.ehome.ui.babycare;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.Area;
import com.mirito.ehome.model.Order;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.util.timepick.TimePickActivity;

public class BabySwimActivity extends TimePickActivity {
	
	final String tagName = getClass().getSimpleName();
	
	private TextView nameView, priceView, phoneView;
	private EditText timeEdit, remarkEdit;
	private TextView hintView;
	TextView poolHint;
	RelativeLayout timeLayout;
	ImageView timeIcon;
	TextView timeHint;
	EditText poolNameEdit;
	private EditText serviceEdit;
	private Button confirmButton, submitButton;
	Button callButton;
	private TextView addressView;

	ProgressDialog progressDialog;
	String userTel, remark;
	Order order;

	/**
	 * Set only from the order in revision mode or by onTimeSelected; submitOrder refuses to
	 * continue while it is empty.
	 */
	String compactTime;
	/**
	 * Defaults to "0", so a new order passes the poolId check even before a pool is picked; only a
	 * pool with an empty id makes that check fail.
	 */
	String poolId = "0";
	private String poolName;
	boolean isModifying, isSubmitting = false;
	
	private View loadingView;
	boolean isChecked;
	ImageView checkView;
	View balanceLayout, discountLayout;
	TextView balanceText, descText, nameText;
	
	/**
	 * Ignores null. The price line gets the total duration appended in parentheses only when
	 * getTotalDuration is non-zero, so a detail with duration 0 shows just the price.
	 */
	void showOrder(OrderDetail order) { 
		if(order != null) {
			nameView.setText(getString(R.string.order_info_format, order.getName()));
			addressView.setText(getString(R.string.order_info_format, order.getAddress()));
			phoneView.setText(getString(R.string.order_info_format, order.getPhone()));
			
			String priceStr = getString(R.string.order_price_info, order.getPrice());
			int time = order.getTotalDuration();
			if(time != 0){
				priceStr += "（总时长：";
				priceStr += getString(R.string.compound_duration, time);
				priceStr += ")";
			}
			priceView.setText(priceStr);
		}
	}

	private void initViews(){
		timeEdit = (EditText) findViewById(R.id.edit_time);
		remarkEdit = (EditText) findViewById(R.id.edit_remark);
		hintView = (TextView) findViewById(R.id.hint_service);
		timeLayout = (RelativeLayout) findViewById(R.id.layout_time);
		timeHint = (TextView) findViewById(R.id.hint_time);
		timeIcon = (ImageView) findViewById(R.id.icon_time);
		poolNameEdit = (EditText) findViewById(R.id.edit_swim_name);
		poolHint = (TextView) findViewById(R.id.hint_swim_pool);
		serviceEdit = (EditText) findViewById(R.id.edit_service);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		callButton = (Button) findViewById(R.id.call_service);
		submitButton = (Button) findViewById(R.id.btn_overall_submit);
		loadingView = findViewById(R.id.layout_loading);
		
		nameView = (TextView) findViewById(R.id.txt_name);
		priceView = (TextView) findViewById(R.id.txt_price);
		phoneView = (TextView) findViewById(R.id.txt_phone);
		addressView = (TextView) findViewById(R.id.txt_address);
		checkView = (ImageView) findViewById(R.id.check);
		balanceLayout = findViewById(R.id.check_layout);
		balanceText = (TextView) findViewById(R.id.balance);
		discountLayout = findViewById(R.id.discount_layout);
		descText = (TextView) findViewById(R.id.tips_text);
		nameText = (TextView) findViewById(R.id.pool_name);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("");
		// Non-cancelable, so the back key cannot dismiss it; only code can close it.
		progressDialog.setCancelable(false);
		
		// All these controls share one listener, which receives the clicked view; it is already
		// non-null here because field initializers run when the activity is constructed, before
		// onCreate.
		timeEdit.setOnClickListener(clickListener);
		serviceEdit.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		callButton.setOnClickListener(clickListener);
		timeLayout.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		poolHint.setOnClickListener(clickListener);
		balanceLayout.setOnClickListener(clickListener);
		
		setLeadHours(6);
	}
	
	private void loadOrder() {
		order = (Order) getIntent().getSerializableExtra("order_item");
		isModifying = getIntent().getBooleanExtra("order_is_modify", false);
		
		userTel = PreferenceUtil.getString(this, "user_tel");
		// Hidden by default; only the revision branch below shows it again, and the other two
		// modes leave it hidden.
		submitButton.setVisibility(View.GONE);
		
		if(order != null) {
			// Read-only mode: the order's fields are locked and every editing control is hidden.
			// The loading view stays visible while BabySwimInfoTask fetches details, and that task
			// starts only when a user phone number is stored.
			if(!isModifying){
				loadingView.setVisibility(View.VISIBLE);
				
				if(StringUtil.isNotEmpty(userTel)) {
					new BabySwimInfoTask(BabySwimActivity.this, order.getId())
					.execute();
				} 
				
				poolHint.setVisibility(View.GONE);
				timeEdit.setEnabled(false);
				timeEdit.setText(order.getTime());
				
				poolNameEdit.setFocusable(false);
				poolNameEdit.setText(order.getPoolName());
				
				remarkEdit.setFocusable(false);
				remarkEdit.setText(order.getRemark());
				
				poolNameEdit.setVisibility(View.GONE);
				serviceEdit.setVisibility(View.GONE);
				confirmButton.setVisibility(View.GONE);
				timeLayout.setVisibility(View.GONE);
				timeHint.setVisibility(View.GONE);
				timeIcon.setVisibility(View.GONE);
				
			} else {
				// Revision mode: the controls are enabled and prefilled from the order, including
				// compactTime, so the existing time passes submitOrder's check without a new pick.
				submitButton.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				poolHint.setVisibility(View.VISIBLE);
				
				timeEdit.setEnabled(true);
				poolNameEdit.setFocusable(true);
				remarkEdit.setFocusable(true);
				
				poolNameEdit.setVisibility(View.GONE);
				serviceEdit.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.VISIBLE);
				timeLayout.setVisibility(View.VISIBLE);
				timeHint.setVisibility(View.VISIBLE);
				timeIcon.setVisibility(View.VISIBLE);
				
				timeEdit.setText(order.getTime());
				compactTime = order.getCompactTime();
				poolNameEdit.setText(order.getPoolName());
				remarkEdit.setText(order.getRemark());
				
				if(StringUtil.isNotEmpty(userTel)) {
					new BabySwimInfoTask(BabySwimActivity.this, order.getId())
						.execute();
				} 
				
				new BabySwimWordTask(this).execute();
				new BabySwimInfoLoadTask(this).execute(new Void[0]);
			}
			
		} else {
			// No order extra means a new booking: editing is enabled, and the pool, remark and id
			// come from the intent through loadPoolInfo.
			loadingView.setVisibility(View.GONE);
			poolHint.setVisibility(View.VISIBLE);
			
			timeEdit.setEnabled(true);
			poolNameEdit.setFocusable(true);
			remarkEdit.setFocusable(true);
			
			poolNameEdit.setVisibility(View.GONE);
			serviceEdit.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
			timeHint.setVisibility(View.VISIBLE);
			timeIcon.setVisibility(View.VISIBLE);
			
			this.loadPoolInfo();
		}
	}
	
	private void loadPoolInfo() {
		Area pool = (Area) getIntent().getSerializableExtra("pool_info");
		
		if(pool != null) {
			poolNameEdit.setText(pool.getName());
			if(StringUtil.isNotEmpty(pool.getAddress())) {
				remarkEdit.setText(getString(R.string.swim_order_remark_pool_address, pool.getAddress()));
			}
			poolId = pool.getId();
		}
		
		String auntName = getIntent().getStringExtra("aunt_name"); 
		if(StringUtil.isNotEmpty(auntName)) {
			// Runs after the pool step, so a non-empty aunt name replaces any pool-address remark
			// set just above.
			remarkEdit.setText(String.format(getString(R.string.swim_order_remark_aunt_name), auntName));
		}
		
		new BabySwimWordTask(this).execute();
		new BabySwimInfoLoadTask(this).execute(new Void[0]);
	}
	
	final void submitOrder() {
		// Checks run in a fixed order and stop at the first failure: time, then pool name and id.
		// Each failure marks its field with an error and shows the same text as a toast.
		if(StringUtil.isEmpty(compactTime)) {
			timeEdit.setError(getString(R.string.service_order_time_require));
			ToastUtil.showRes(R.string.service_order_time_require);
		} else {
			poolName = poolNameEdit.getText().toString().trim();
			if(StringUtil.isEmpty(poolName) 
					|| StringUtil.isEmpty(poolId)) {
				poolNameEdit.setError(getString(R.string.service_order_pool_require));
				ToastUtil.showRes(R.string.service_order_pool_require);
			} else {
				remark = remarkEdit.getText().toString().trim();
				if(StringUtil.isEmpty(remark)) {
					remark = "";
				}
				
				// Nothing is sent here. The positive button hands this activity, whose fields now
				// hold the checked values, to BabySwimConfirmListener; the negative button has a
				// null listener and only dismisses the dialog.
				new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("\u662f\u5426\u786e\u5b9a\u63d0\u4ea4\u8ba2\u5355?")
				.setPositiveButton("提交", new BabySwimConfirmListener(this))
				.setNegativeButton("取消", null)
				.show();
			}
		}
	}

	@Override
	public void onTimeSelected() {
		// Called by TimePickActivity once a time is chosen; the readable form goes to the edit box
		// and the compact form is kept for submitOrder's check.
		super.onTimeSelected();
		
		timeEdit.setText(getSelectedDateTime());
		compactTime = getSelectedCompactTime();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK is handled. A returned Area updates the name, remark
		// and poolId the same way loadPoolInfo applies its pool extra, and a missing Area leaves
		// them unchanged.
		if(requestCode == 2) {
			if(resultCode == RESULT_OK) {
				Area area = (Area) data.
						getSerializableExtra("pool_info");
				
				if(area != null) {
					poolNameEdit.setText(area.getName());
					if(StringUtil.isNotEmpty(area.getAddress())) {
						remarkEdit.setText(getString(R.string.swim_order_remark_pool_address, area.getAddress()));
					}
					poolId = area.getId();
				}
			}
		}
	}
	
	/**
	 * Created with the instance, before onCreate runs, so initViews can attach it.
	 */
	View.OnClickListener clickListener = new BabySwimClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.baby_swim_layout);
		setTitle(R.string.swim_order_title);
		
		initViews();
		loadOrder();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-read on every resume so that a phone number stored while this screen was in the
		// background is seen; loadOrder already read it once.
		userTel = PreferenceUtil.getString(this, "user_tel");
	}
}
