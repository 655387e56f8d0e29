/*
 * Routes taps from the booking screen's clickable views to actions on the NewHouseActivity it
 * holds. The time field opens the picker, and the protocol field opens a text page. The submit and
 * address buttons first check for a stored phone number and send the user to login if there is
 * none. The deposit row toggles the discount flag and its checkbox image, and the aunt button
 * opens the aunt list for the current order. It reads and writes the activity's package-level
 * fields directly, so those fields must be set before taps arrive.
 */
package com.mirito.ehome.ui.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;

class ClickListener implements View.OnClickListener {

    final NewHouseActivity activity;

    ClickListener(NewHouseActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // View ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.start_time_input:
                activity.showPicker();
                break;
            case R.id.button_submit:
                // userTel is reloaded in the activity's onResume, so after the user returns from
                // login a second tap reaches submitOrder.
                if (StringUtil.isEmpty(activity.userTel)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.submitOrder();
                }
                break;
            case R.id.service_address_change:
                if (StringUtil.isEmpty(activity.userTel)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, AddressListActivity.class);
                    intent.putExtra("address_type", 1);
                    // Request code 1 matches the check in NewHouseActivity.onActivityResult, which
                    // copies the returned address into the address field.
                    activity.startActivityForResult(intent, 1);
                }
                break;
            case R.id.service_protocol_input:
                Intent intent = new Intent(activity, WordActivity.class);
                intent.putExtra("word_type", "3");
                activity.startActivity(intent);
                break;
            case R.id.deposit_layout:
                // Only this flag is read at submit time, where SubmitDialogListener turns it into
                // 1 or 0; the image merely mirrors it.
                activity.discountChecked = !activity.discountChecked;
                if (activity.discountChecked) {
                    activity.discountCheck.setBackgroundResource(R.drawable.bookcenter_checkbox_on);
                } else {
                    activity.discountCheck.setBackgroundResource(R.drawable.bookcenter_checkbox_off);
                }
                break;
            case R.id.select_aunt_button:
                Intent auntIntent = new Intent(activity,
                        MyAuntsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", activity.orderItem);
                auntIntent.putExtras(bundle);

                // Status 4 picks list type 2 and every other status picks 3; the order itself also
                // travels in the bundle under order_item.
                if (activity.orderItem.getStatus() == 4) {
                    auntIntent.putExtra(
                            "com.mirito.ehome.aunts_list_type",
                            2);
                } else {
                    auntIntent.putExtra(
                            "com.mirito.ehome.aunts_list_type",
                            3);
                }
                activity.startActivity(auntIntent);
                break;
        }
    }
}
