/*
 * Shows a goods-delivery order in one of three modes chosen from the launch intent: a read-only
 * view of an existing order, an editable copy of one, or a new order built from the selected goods
 * list. onCreate looks up the views, then loadOrderData sets visibility and editability for the
 * mode and starts the goods and balance loads. submitOrder checks the input and opens a
 * confirmation dialog. The picked time, chosen address and edited goods list come back through
 * onTimeSelected and onActivityResult, and onResume re-checks login to show or hide the address
 * button.
 */
package com.mirito.ehome.ui.goods;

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

public class GoodsDistributionOrderActivity extends TimePickActivity {
	public final String tag = getClass().getSimpleName();
	String userTel;
	String serviceTimeCode;
	String address;
	String remark;
	OrderItem order;
	/**
	 * Read from the "order_is_modify" extra; it only matters when an order is passed.
	 */
	boolean isModify;
	ListView serviceListView;
	TextView totalText;
	
	/**
	 * While true, onResume keeps the address button hidden.
	 */
	private boolean readOnly = false;

	private Button submitButton;
	Button auntsButton;
	private Button modifyButton;

	private EditText serviceTimeEdit;
	private EditText remarkEdit;
	private EditText standardEdit;
	private EditText addressEdit;

	private TextView balanceLabel;
	RelativeLayout balanceLayout;
	ImageView balanceIcon;
	TextView balanceView;
	private ImageButton addressButton;

	ProgressDialog progressDialog;

	/**
	 * The current goods list with zero-count entries removed. It is replaced whole when the edit
	 * screen returns under request code 2.
	 */
	List<ServiceItem> services;
	SelectedGoodsAdapter adapter;
	boolean useBalance = false;

	/**
	 * Created at construction, so it exists before initViews attaches it to the buttons.
	 */
	View.OnClickListener clickListener = new OrderClickListener(this);
	private View detailPanel;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView durationText;
	private TextView dateText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_order);
		setTitle(R.string.goods_order_title);

		// initViews looks up every view and wires the listeners; it must run before
		// loadOrderData, which uses those fields.
		initViews();
		loadOrderData();
	}

	private void initViews() {
		serviceListView = (ListView) findViewById(R.id.aunt_orded_list);
		totalText = (TextView) findViewById(R.id.aunt_orded_total_price);
		submitButton = (Button) findViewById(R.id.product_edit);
		modifyButton = (Button) findViewById(R.id.order_save);
		auntsButton = (Button) findViewById(R.id.submit_btn);
		balanceLabel = (TextView) findViewById(R.id.mine_balance_label);
		balanceLayout = (RelativeLayout) findViewById(R.id.mine_balance_layout);
		balanceView = (TextView) findViewById(R.id.mine_balance_hint);
		balanceIcon = (ImageView) findViewById(R.id.mine_balance_icon);

		serviceTimeEdit = (EditText) findViewById(R.id.shop_name_edit);
		remarkEdit = (EditText) findViewById(R.id.order_remark_word);
		standardEdit = (EditText) findViewById(R.id.aunt_edit);
		addressEdit = (EditText) findViewById(R.id.shop_location_edit);
		addressButton = (ImageButton) findViewById(R.id.shop_location_btn);

		detailPanel = findViewById(R.id.order_detail_panel);
		startTimeText = (TextView) findViewById(R.id.order_start_time);
		durationText = (TextView) findViewById(R.id.order_duration);
		endTimeText = (TextView) findViewById(R.id.order_end_time);
		dateText = (TextView) findViewById(R.id.order_date);

		// The dialog is non-cancelable, so back cannot dismiss it while a task runs; whatever
		// shows it must also cancel it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍等..");
		progressDialog.setCancelable(false);

		submitButton.setOnClickListener(clickListener);
		serviceTimeEdit.setOnClickListener(clickListener);
		standardEdit.setOnClickListener(clickListener);
		addressButton.setOnClickListener(clickListener);
		auntsButton.setOnClickListener(clickListener);
		balanceLayout.setOnClickListener(clickListener);
		modifyButton.setOnClickListener(clickListener);

		setStartHour(9);
	}
	
	private void loadOrderData() {
		// Two extras decide the mode. A non-null "order_item" with order_is_modify false is
		// read-only, and with it true it is editable. No order means a new order built from
		// "eservice_list".
		order = (OrderItem) getIntent().getSerializableExtra("order_item");
		isModify = getIntent().getBooleanExtra("order_is_modify", false);

		userTel = PreferenceUtil.get(this, "user_tel");

		// Hidden by default; only edit mode shows the modify button.
		modifyButton.setVisibility(View.GONE);
		
		if (order != null) {
			
			if (!isModify) {
				
				detailPanel.setVisibility(View.VISIBLE);

				// The order's goods are fetched only when a phone number is stored.
				if (StringUtil.isNotEmpty(userTel)) {
					new OrderGoodsLoadTask(this, order.getId()).execute();
				}
				
				// Set here in onCreate, before the first onResume reads it.
				readOnly = true;

				serviceTimeEdit.setEnabled(false);
				serviceTimeEdit.setText(order.getName());

				addressEdit.setFocusable(false);
				addressEdit.setText(order.getAddress());

				remarkEdit.setFocusable(false);
				remarkEdit.setText(order.getRemark());

				// Read-only mode hides the goods picker, submit button and all balance views, and
				// starts no balance load.
				standardEdit.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
				balanceLayout.setVisibility(View.GONE);
				balanceView.setVisibility(View.GONE);
				balanceIcon.setVisibility(View.GONE);

			} else {
				
				detailPanel.setVisibility(View.GONE);
				
				readOnly = false;

				serviceTimeEdit.setEnabled(true);
				addressEdit.setFocusable(true);
				remarkEdit.setFocusable(true);
				standardEdit.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				balanceLayout.setVisibility(View.VISIBLE);
				balanceView.setVisibility(View.VISIBLE);
				balanceIcon.setVisibility(View.VISIBLE);

				serviceTimeEdit.setText(order.getName());
				// serviceTimeCode is taken from the order, so submitOrder's check passes without picking a
				// time again.
				serviceTimeCode = order.getShopId();
				addressEdit.setText(order.getAddress());
				remarkEdit.setText(order.getRemark());

				modifyButton.setVisibility(View.VISIBLE);
				
				if (StringUtil.isNotEmpty(userTel)) {
					new OrderGoodsLoadTask(this, order.getId()).execute();
				}

				// Edit mode loads the balance here; new-order mode does it at the end of
				// loadServices.
				new BalanceLoadTask(this).execute();
			}
		} else {
			detailPanel.setVisibility(View.GONE);
			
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

	private void loadServices() {

		// The new-order path expects an "eservice_list" extra, and its size() is read straight
		// away.
		services = (List) getIntent().getSerializableExtra("eservice_list");
		int size = services.size();
		// Removes every zero-count item in place. After a removal, i and size both step back one,
		// so the item that shifted into slot i is checked next. For counts 2, 0, 0, 3 the list
		// ends as 2, 3.
		for (int i = 0; i < size; i++) {
			if (services.get(i).getCount() == 0) {
				services.remove(services.get(i));
				i--;
				size--;
			}

		}
		if (null != services && services.size() > 0) {
			adapter = new SelectedGoodsAdapter(this, services);
			serviceListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			setListHeight(serviceListView);
			// The total is the sum of price times count, kept in a float. For example, prices 12.5
			// and 8 with counts 2 and 3 give 25 + 24 = 49.0, shown as "¥49.0".
			float totalPrice = 0.0f;
			for (int i = 0; i < services.size(); i++) {
				float count = services.get(i).getCount();
				totalPrice += services.get(i).getPrice() * count;
			}
			totalText.setText("¥" + totalPrice);
		}

		// The balance load runs even when no goods remain after filtering.
		new BalanceLoadTask(this).execute();
	}


	/**
	 * Checks the inputs before asking for confirmation: serviceTimeCode (the picked time) must be set and
	 * the trimmed address non-empty. An empty remark becomes "". Nothing is sent until the
	 * dialog's submit button is pressed.
	 */
	final void submitOrder() {
		if (StringUtil.isEmpty(serviceTimeCode)) {
			serviceTimeEdit.setError(getString(R.string.create_aunt_order_hint_service));
			ToastUtil.show(R.string.create_aunt_order_hint_service);
			return;
		}

		// Address and remark are stored in fields, not locals, so they stay set after this method
		// returns while the dialog is open.
		address = addressEdit.getText().toString().trim();
		if (StringUtil.isEmpty(address)) {
			addressEdit.setError(getString(R.string.create_aunt_order_hint_address));
			ToastUtil.show(R.string.create_aunt_order_hint_address);
			return;
		}

		remark = remarkEdit.getText().toString().trim();
		if (StringUtil.isEmpty(remark)) {
			remark = "";
		}

		// The confirm button passes control to OrderConfirmDialogListener with this activity; the
		// cancel button has no listener and only closes the dialog.
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定提交订单?").setPositiveButton(
				"提交", new OrderConfirmDialogListener(this)).setNegativeButton("取消", null).create();
		dialog.show();
	}

	@Override
	public void onTimeSelected() {
		super.onTimeSelected();
		serviceTimeEdit.setText(getSelectedDateTime());
		// The compact form of the picked time goes into serviceTimeCode, which submitOrder requires; the
		// readable form is shown in serviceTimeEdit.
		serviceTimeCode = getSelectedCompactTime();
	}

	/**
	 * Sets the list's height to the sum of its rows' heights plus one divider between each pair.
	 * measure(0, 0) passes UNSPECIFIED specs, so each row takes its natural height. For 3 rows of
	 * 60 px with 2 px dividers, the height is 180 + 2×2 = 184 px.
	 */
	public void setListHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		// With no adapter there is nothing to measure, and the height is left unchanged.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int itemCount = listAdapter.getCount();
		for (int i = 0; i < itemCount; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			if (listItem != null) {
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Must run after the adapter is set; loadServices and onActivityResult call it right after
		// setAdapter.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 carries the chosen address under "service_address". Request code 2
		// carries the replacement goods list under "eservice_list". Any result that is not OK
		// leaves the screen unchanged.
		if (requestCode == 1) {

			if (resultCode == RESULT_OK) {
				// This local address shadows the field. Only the edit text is updated here, and
				// submitOrder later reads the field back from it.
				String address = data.getStringExtra("service_address");
				addressEdit.setText(address);
			}
		} else if (requestCode == 2) {

			if (resultCode == RESULT_OK) {
				// Applies the same zero-count filtering and total as loadServices, but no balance
				// load follows. If every item had a count of zero, the old adapter and total stay
				// on screen.
				services = (List) data.getSerializableExtra("eservice_list");
				int size = services.size();
				for (int i = 0; i < size; i++) {
					if (services.get(i).getCount() == 0) {
						services.remove(services.get(i));
						i--;
						size--;
					}

				}
				if (null != services && services.size() > 0) {
					adapter = new SelectedGoodsAdapter(this, services);
					serviceListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					setListHeight(serviceListView);
					float totalPrice = 0.0f;
					for (int i = 0; i < services.size(); i++) {
						float count = services.get(i).getCount();
						totalPrice += services.get(i).getPrice() * count;
					}
					totalText.setText("¥" + totalPrice);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-read on every resume, so returning from login shows the address button.
		userTel = PreferenceUtil.get(this, "user_tel");
		// The button is visible only when a phone is stored and the screen is not read-only.
		// Otherwise INVISIBLE keeps its layout space.
		if( StringUtil.isNotEmpty(userTel) && !readOnly ){
			addressButton.setVisibility(View.VISIBLE);
		} else {
			addressButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Fills the detail panel; a null result leaves it unchanged. The bracketed total is appended
	 * only when getTotalDuration() is non-zero.
	 */
	void bindOrder(OrderDetail result) {
		if (result != null) {
			// Each value goes through the order_detail_value or order_duration_value format
			// string. For example, a duration of 2 with a total of 6 shows the formatted 2
			// followed by the bracketed, formatted 6.
			startTimeText.setText(getString(R.string.order_detail_value, result.getStartTime()));
			dateText.setText(getString(R.string.order_detail_value, result.getDate()));
			endTimeText.setText(getString(R.string.order_detail_value, result.getEndTime()));
			String duration = getString(R.string.order_duration_value, result.getDuration());
			int total = result.getTotalDuration();
			if (total != 0) {
				duration += "（总时长：";
				duration += getString(R.string.order_duration_value, total);
				duration += ")";
			}
			durationText.setText(duration);
		}
	}

}
