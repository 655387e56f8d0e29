/*
 * Starts FamilyFeastActivity with no extras, so that screen finds no order_item and opens as a
 * blank new order with staff id "0".
 */
package com.mirito.ehome.ui.custom;

import android.content.Intent;
import android.view.View;

class OpenFamilyFeastListener implements View.OnClickListener {

    final CustomActivity activity;

    OpenFamilyFeastListener(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FamilyFeastActivity.class);
        activity.startActivity(intent);
    }

}
