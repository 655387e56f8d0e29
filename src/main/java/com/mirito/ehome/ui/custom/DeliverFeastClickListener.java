/*
 * One click handler shared by the delivery form's views, branching on view id. Actions that need a
 * logged-in user first check the activity's userTel, loaded from preferences, and open
 * LoginActivity when it is empty. The other actions open the time picker, the remark word screen
 * or the flavor list, or flip the discount flag.
 */
package com.mirito.ehome.ui.custom;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.LoginActivity;

class DeliverFeastClickListener implements View.OnClickListener {

    final DeliverFamilyFeastActivity activity;

    DeliverFeastClickListener(DeliverFamilyFeastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_date_text:
                activity.showPicker();
                break;

            case R.id.order_call_btn: {
                if (StringUtil.isEmpty(activity.userTel)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(activity, AddressListActivity.class);
                intent.putExtra("address_type", 1);
                // Request code 1 is the one DeliverFamilyFeastActivity.onActivityResult checks
                // before copying the returned service_address into the address field.
                activity.startActivityForResult(intent, 1);
                break;
            }

            case R.id.order_remark_text: {
                Intent intent = new Intent(activity, WordActivity.class);
                intent.putExtra("word_type", "43");
                activity.startActivity(intent);
                break;
            }

            case R.id.order_flavor_text: {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle("口味风格")
                        .setItems(R.array.flavor_types, new FlavorSelectListener(this))
                        .setNegativeButton("取消", null);
                dialog.show();
                break;
            }

            case R.id.discount_layout:
                // Toggles discountEnabled and keeps the check image in step with it.
                // LoadBalanceTask may have set both to checked beforehand, and SubmitOrderListener
                // reads the flag at confirm time.
                if (activity.discountEnabled) {
                    activity.discountEnabled = false;
                    activity.checkImage.setBackgroundResource(R.drawable.bg_unchecked);
                } else {
                    activity.discountEnabled = true;
                    activity.checkImage.setBackgroundResource(R.drawable.bg_checked);
                }

                break;

            case R.id.submit_btn:
                if (StringUtil.isEmpty(activity.userTel)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    // submitOrder validates the form and only then shows the confirm dialog;
                    // nothing is sent from here.
                    activity.submitOrder();
                }
                break;
        }
    }

}
