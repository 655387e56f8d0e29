/*
 * Collects delivery details for one Goods, creates the order in the background and then pays for
 * it. submitOrder stores the amount on goods and runs CreateOrderTask. buildPayInfo and startPay
 * turn an order id into the payment string and run AlipayThread. handler is a PayResultHandler
 * created with this activity, one per instance.
 */
package com.mirito.ehome.ui.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.Goods;
import com.mirito.ehome.ui.BaseActivity;

/**
 * 商品下单: 填写收货人、电话、地址、邮编和数量, 提交订单后用支付宝付款。
 * 由商品详情打开, 附带 "com.mirito.ehome.goods_detail" (Goods)。
 */
public class OrderActivity extends BaseActivity {

	final String TAG = "OrderActivity";
	Handler handler = new PayResultHandler(this);
	String userTel;
	Goods goods;

	EditText nameEdit;
	EditText phoneEdit;
	EditText addressEdit;
	EditText postcodeEdit;
	EditText amountEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		setTitle(R.string.buy_order_title);
		goods = (Goods) getIntent().getSerializableExtra("com.mirito.ehome.goods_detail");
		// userTel is read only once here, whereas GoodsDetailActivity rereads it on every resume.
		userTel = PreferenceUtil.getString(this, "user_tel");

		((TextView) findViewById(R.id.order_goods_title)).setText(goods.getTitle());
		nameEdit = (EditText) findViewById(R.id.order_name);
		phoneEdit = (EditText) findViewById(R.id.order_phone);
		addressEdit = (EditText) findViewById(R.id.order_address);
		postcodeEdit = (EditText) findViewById(R.id.order_postcode);
		amountEdit = (EditText) findViewById(R.id.order_amount);
		// 上次下单时填的收货人和邮编
		nameEdit.setText(PreferenceUtil.getString(this, "order_name"));
		postcodeEdit.setText(PreferenceUtil.getString(this, "order_postcode"));

		findViewById(R.id.btn_select_address).setOnClickListener(new AddressClickListener(this));
		findViewById(R.id.btn_submit_order).setOnClickListener(new SubmitClickListener(this));
		new LoadUserInfoTask(this).execute(new String[0]);
	}

	/** 地址列表选中的地址 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the address pick; a cancelled pick or missing data leaves the field
		// unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			addressEdit.setText(data.getStringExtra("service_address"));
		}
	}

	void submitOrder(String name, String phone, String address, String postcode, int amount) {
		// goods is updated in place, so the Goods object passed to CreateOrderTask carries the new
		// amount.
		goods.setNumber(amount);
		new CreateOrderTask(this, name, phone, address, postcode, goods).execute();
	}

	/** 支付宝的订单信息: 订单号、商品名、描述、总价 */
	String buildPayInfo(String orderId, Goods goods) {
		// total_fee is price times getQuantity(), e.g. price 30 and quantity 2 give 60. Each value
		// is wrapped in double quotes, and the pairs are joined with &.
		return "out_trade_no=\"" + orderId + "\""
				+ "&subject=\"" + goods.getSubject() + "\""
				+ "&body=\"" + goods.getBody() + "\""
				+ "&total_fee=\"" + (goods.getPrice() * goods.getQuantity()) + "\"";
	}

	void startPay(String payInfo) {
		new AlipayThread(this, payInfo).start();
	}
}
