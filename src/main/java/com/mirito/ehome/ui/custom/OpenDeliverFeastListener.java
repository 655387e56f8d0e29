/*
 * Starts DeliverFamilyFeastActivity with no extras, so that screen finds no order_item and opens
 * as a blank new order with staff id "0".
 */
package com.mirito.ehome.ui.custom;

import android.content.Intent;
import android.view.View;

class OpenDeliverFeastListener implements View.OnClickListener {

    final CustomActivity activity;

    OpenDeliverFeastListener(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DeliverFamilyFeastActivity.class);
        activity.startActivity(intent);
    }

}
