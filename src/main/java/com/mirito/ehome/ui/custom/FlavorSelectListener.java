/*
 * Item handler for the flavor list dialog. which is the tapped row's index and picks the same
 * entry from R.array.flavor_types, the array the list was built from, to write into the flavor
 * field; for example, the third row gives index 2.
 */
package com.mirito.ehome.ui.custom;

import android.content.DialogInterface;

import com.mirito.ehome.R;

class FlavorSelectListener implements DialogInterface.OnClickListener {

    final DeliverFeastClickListener clickListener;

    FlavorSelectListener(DeliverFeastClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] stringArray = clickListener.activity.getResources().getStringArray(R.array.flavor_types);
        clickListener.activity.flavorField.setText(stringArray[which]);
    }
}
