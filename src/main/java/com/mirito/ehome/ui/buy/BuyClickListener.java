/*
 * Sends the buy button to the login screen when the detail activity has no stored user phone
 * number. Otherwise it opens the order screen, passing the shown goods under the goods_detail
 * extra key.
 */
package com.mirito.ehome.ui.buy;

import android.content.Intent;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.ui.user.LoginActivity;

class BuyClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

	BuyClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (StringUtil.isEmpty(activity.userTel)) {
			intent = new Intent(activity, LoginActivity.class);
		} else {
			intent = new Intent(activity, OrderActivity.class);
			intent.putExtra("com.mirito.ehome.goods_detail", activity.goods);
		}
		activity.startActivity(intent);
	}
	
}
