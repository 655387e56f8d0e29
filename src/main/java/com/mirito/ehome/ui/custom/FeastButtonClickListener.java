/*
 * Dispatches taps on the family-feast order screen by view id, reading and changing fields of the
 * FamilyFeastActivity it is built with. The call and submit buttons both check the activity's
 * userTel first and open the login screen when it is empty. The discount row flips
 * discountEnabled, which FeastDialogClickListener later turns into the 1/0 discount sent with the
 * order. The preview button forwards the current orderItem to the aunts list.
 */
package com.mirito.ehome.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;

class FeastButtonClickListener implements View.OnClickListener {
    
    /**
     * Screen whose fields this listener reads and writes; the listener keeps no state of its own.
     */
    final FamilyFeastActivity activity;

    FeastButtonClickListener(FamilyFeastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.order_call_btn:
            // An empty userTel means the login screen opens and the address screen is not shown.
            if (StringUtil.isEmpty(activity.userTel)) {
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            } else {
                Intent i = new Intent(activity, AddressListActivity.class);
                i.putExtra("address_type", 1);
                // Started for a result with request code 1, so the chosen entry comes back to the
                // activity under that code.
                activity.startActivityForResult(i, 1);
            }
            break;
        case R.id.discount_layout:
            // Tapping flips the flag: true becomes false with check_checked, and false becomes
            // true with check_checked_on, so the image matches the flag after each tap.
            if (activity.discountEnabled) {
                activity.discountEnabled = false;
                activity.checkImage.setBackgroundResource(R.drawable.check_checked);
            } else {
                activity.discountEnabled = true;
                activity.checkImage.setBackgroundResource(R.drawable.check_checked_on);
            }
            break;
        case R.id.order_preview_btn:
            Intent intent = new Intent(activity, MyAuntsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", activity.orderItem);
            intent.putExtras(bundle);
            // orderItem must be non-null here. Status 4 sends list type 2; any other status, for
            // example 3, sends 3.
            if (activity.orderItem.getStatus() == 4) {
                intent.putExtra("com.mirito.ehome.aunts_list_type", 2);
            } else {
                intent.putExtra("com.mirito.ehome.aunts_list_type", 3);
            }
            activity.startActivity(intent);
            break;
        case R.id.submit_btn:
            if (StringUtil.isEmpty(activity.userTel)) {
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            } else {
                // Once logged in, submission goes through the activity's submitOrder rather than a
                // task started here.
                activity.submitOrder();
            }
            break;
        case R.id.order_date_text:
            activity.showPicker();
            break;
        default:
            break;
        }
    }
}
