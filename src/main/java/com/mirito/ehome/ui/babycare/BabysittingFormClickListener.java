/*
 * Shared click listener for the babysitting order form; it dispatches on view id to
 * BabysittingActivity's fields and methods. Some taps start screens for a result, some open
 * screens or dialogs, and one toggles the balance option; ids with no case are ignored. The
 * login-gated actions read activity.userTel, which must be current before the tap.
 */
package com.mirito.ehome.ui.babycare;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;
import com.mirito.ehome.ui.workflow.NearbyAuntsActivity;

/**
 * Handles taps on the babysitting order screen.
 */
class BabysittingFormClickListener implements View.OnClickListener {
	

	final BabysittingActivity activity;

	BabysittingFormClickListener(BabysittingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.input_bt_submit:
			// Without a saved phone the user is sent to log in, no order is sent, and confirm must
			// be tapped again.
			if (StringUtil.isEmpty(activity.userTel)) {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
			} else {
				activity.submitOrder();
			}
			break;
		case R.id.input_name:
			activity.showPicker();
			break;
		case R.id.pick_employee_layout:
			Intent intent2 = new Intent(activity, NearbyAuntsActivity.class);
			// Unlike the home screen's browse launch, this passes order_is_modify as true.
			intent2.putExtra("order_is_modify", true);
			// Request code 2 marks the aunt pick; the address pick uses 1.
			activity.startActivityForResult(intent2, 2);
			break;
		case R.id.input_bt_confirm:
			Intent intent1 = new Intent(activity, MyAuntsActivity.class);
			Bundle bundle = new Bundle();
			// The whole order object is passed as a Serializable extra under order_item.
			bundle.putSerializable("order_item", activity.order);
			intent1.putExtras(bundle);
			// Order status 4 opens the aunt list as type 2; every other status uses type 3.
			if(activity.order.getStatus()==4){
				// Status is read from activity.order, which must already be set when this tap
				// arrives.
				intent1.putExtra("com.mirito.ehome.aunts_list_type", 2);
			}else{
				intent1.putExtra("com.mirito.ehome.aunts_list_type", 3);
			}
			activity.startActivity(intent1);
			break;
		case R.id.service_aunt_layout:
			// Flips useBalance and its arrow icon together. ConfirmDialogListener later turns
			// useBalance into pay 1 or 0.
			if (activity.useBalance) {
				activity.useBalance = false;
				activity.arrowImage.setBackgroundResource(R.drawable.pick_off);
			} else {
				activity.useBalance = true;
				activity.arrowImage.setBackgroundResource(R.drawable.pick_on);
			}
			break;
		case R.id.input_bt_call:
			// Same login check as confirm, applied before the address list opens.
			if (StringUtil.isEmpty(activity.userTel)) {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
			} else {
				Intent intent = new Intent(activity, AddressListActivity.class);
				// address_type 1 is passed to the address list; the picked address returns to
				// onActivityResult with request code 1.
				intent.putExtra("address_type", 1);
				activity.startActivityForResult(intent, 1);
			}
			break;
		case R.id.input_remark:
			// Picking a baby age replaces the field's text with the chosen entry.
			String[] choiceItems = activity.getResources().getStringArray(R.array.remark_choice);
			// ChoiceDialogListener receives the same array shown in the dialog, so the indexes it
			// gets match these items.
			AlertDialog.Builder choiceAlert = new AlertDialog.Builder(activity).setItems(choiceItems, new ChoiceDialogListener(this, choiceItems));
			choiceAlert.show();
			break;
		case R.id.input_date:
			Intent intent51 = new Intent(activity, WordActivity.class);
			// word_type is the String "51", not an int.
			intent51.putExtra("word_type", "51");
			activity.startActivity(intent51);
			break;
		}
	}
}
