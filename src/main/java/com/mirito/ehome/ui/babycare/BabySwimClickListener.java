package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;

/**
 * Sends each click on the baby swim order screen, by view id, to the time picker, the aunt list,
 * pool selection, the discount switch, the service text or order submission. It reads and writes
 * the activity's fields directly. Submitting needs a stored user phone number; without one the
 * login screen opens instead.
 */
class BabySwimClickListener implements View.OnClickListener {
    final BabySwimActivity activity;

    BabySwimClickListener(BabySwimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Ids that match no case fall to the default and do nothing.
        switch (v.getId()) {
        case R.id.layout_time:
        case R.id.edit_time:
            activity.showPicker();
            break;
            
        case R.id.aunt_layout:
            intent = new Intent(activity, MyAuntsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", activity.order);
            intent.putExtras(bundle);
            // An order with status 4 opens the aunt list as type 2, and every other status opens
            // it as type 3.
            if (activity.order.getStatus() == 4) {
                intent.putExtra("com.mirito.ehome.aunts_list_type", 2);                
            } else {
                intent.putExtra("com.mirito.ehome.aunts_list_type", 3);                
            }
            activity.startActivity(intent);
            break;
            
        case R.id.hint_swim_pool:
            intent = new Intent(activity, PoolInfoActivity.class);
            intent.putExtra("order_is_modify", true);
            // Started for a result with request code 2, so the pool picked on that screen can come
            // back to this activity.
            activity.startActivityForResult(intent, 2);
            break;            
            
        case R.id.check_layout:
            // Flips isChecked and the switch icon together so they always agree.
            // BabySwimConfirmListener turns isChecked into discount 1 or 0.
            if (activity.isChecked) {
                activity.isChecked = false;
                activity.checkView.setBackgroundResource(R.drawable.ico_switch_off);
            } else {
                activity.isChecked = true;
                activity.checkView.setBackgroundResource(R.drawable.ico_switch_on);
            }
            break;
        
        case R.id.edit_service:
            intent = new Intent(activity, WordActivity.class);
            intent.putExtra("word_type", "52");
            activity.startActivity(intent);
            break;
            
        case R.id.confirm_button:
        case R.id.btn_overall_submit:
            // With no phone number, submitOrder is not called; the user has to press submit again
            // after logging in.
            if (StringUtil.isEmpty(activity.userTel)) {
                intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                activity.submitOrder();
            }
            break;
            
        default:
            break;
        }
    }
}
