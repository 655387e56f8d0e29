/*
 * Checks the order form one field at a time and stops at the first empty field, setting an error
 * on it. When every field is filled, it passes the values and the parsed amount to the activity's
 * submitOrder. The name is saved to preferences as soon as it passes its check; the postcode is
 * saved only after all checks pass.
 */
package com.mirito.ehome.ui.buy;

import android.view.View;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;

class SubmitClickListener implements View.OnClickListener {
    final OrderActivity activity;
	
	SubmitClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString();
		if (StringUtil.isEmpty(name)) {
			activity.nameEdit.setError(activity.getString(R.string.error_name));
			return;
		} else {
			PreferenceUtil.putString(activity, "order_name", name);
		}
		
		String phone = activity.phoneEdit.getText().toString();
		if (StringUtil.isEmpty(phone)) {
			activity.phoneEdit.setError(activity.getString(R.string.error_tel));
			return;
		}
		
		String address = activity.addressEdit.getText().toString();
		if (StringUtil.isEmpty(address)) {
			activity.addressEdit.setError(activity.getString(R.string.error_address));
			return;
		}
		
		String postcode = activity.postcodeEdit.getText().toString();
		if (StringUtil.isEmpty(postcode)) {
			activity.postcodeEdit.setError(activity.getString(R.string.error_postcode));
			return;
		}
		
		String amountText = activity.amountEdit.getText().toString();
		if (StringUtil.isEmpty(amountText)) {
			activity.amountEdit.setError(activity.getString(R.string.error_choose_postcode));
			return;
		}
		
		// Integer.parseInt throws NumberFormatException when the amount text is not a whole
		// number, and nothing here catches it.
		int goodsAmount = Integer.parseInt(amountText);
		PreferenceUtil.putString(activity, "order_postcode", postcode);
		
		activity.submitOrder(name,
				  phone,
				  address,
				  postcode,
				  goodsAmount);
		
	}
	
}
