/*
 * Dispatches clicks on the order screen by view id; each case either opens another screen or
 * changes a field of GoodsDistributionOrderActivity. The location and product buttons first
 * require a non-empty userTel and otherwise open the login screen. Address picking and goods
 * editing start with request codes 1 and 2, so their results return to the activity under those
 * codes.
 */
package com.mirito.ehome.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;

class OrderClickListener implements View.OnClickListener {

    final GoodsDistributionOrderActivity activity;

    OrderClickListener(GoodsDistributionOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.shop_name_edit:
            activity.showPicker();
            break;

        case R.id.shop_location_btn:
            // With no stored phone the login screen opens instead; after logging in, the user has
            // to click again.
            if (StringUtil.isEmpty(activity.userTel)) {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
            } else {
                Intent addressIntent = new Intent(activity, AddressListActivity.class);
                addressIntent.putExtra("address_type", 1);
                // address_type 1 is passed to the address list, and the chosen address returns
                // under request code 1.
                activity.startActivityForResult(addressIntent, 1);

            }
            break;

        case R.id.aunt_edit:
            Intent intent = new Intent(activity, WordActivity.class);
            intent.putExtra("word_type", "10");
            activity.startActivity(intent);
            break;

        case R.id.product_edit:
            if (StringUtil.isEmpty(activity.userTel)) {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
            } else {
                activity.submitOrder();
            }
            break;

        case R.id.order_save:
            Intent goodsIntent = new Intent(activity, GoodsDistributionActivity.class);
            goodsIntent.putExtra("order_item", activity.order);
            // The current order goes along as order_item. SubmitClickListener on that screen then
            // returns the edited goods list as the result for request code 2.
            activity.startActivityForResult(goodsIntent, 2);
            break;

        case R.id.mine_balance_layout:

            // Flips whether the balance is used and keeps the arrow icon in step: open means used,
            // closed means not used. The flag later chooses payType 1 or 0.
            if (activity.useBalance) {
                activity.useBalance = false;
                activity.balanceIcon.setBackgroundResource(R.drawable.order_arrow_close);
            } else {
                activity.useBalance = true;
                activity.balanceIcon.setBackgroundResource(R.drawable.order_arrow_open);
            }

            break;

        case R.id.submit_btn:

            // The order is sent as a serializable extra under order_item, next to the list type
            // extra set below.
            Intent arrivalIntent = new Intent(activity, MyAuntsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", activity.order);
            arrivalIntent.putExtras(bundle);
            // Order status 4 selects list type 2 and every other status uses 3. order must be non-null
            // here.
            if (activity.order.getStatus() == 4) {
                arrivalIntent.putExtra("com.mirito.ehome.aunts_list_type", 2);
            } else {
                arrivalIntent.putExtra("com.mirito.ehome.aunts_list_type", 3);
            }
            activity.startActivity(arrivalIntent);

            break;

        default:
            break;

        }
    }

}
