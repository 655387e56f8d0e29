/*
 * Rebooks an aunt from the mode 1 list, choosing the booking screen from her service type. "1"
 * opens cleaning, "3" new house, "41" family feast and "51" babysitting, each with the aunt's name
 * and staff id.
 */
package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.custom.FamilyFeastActivity;
import com.mirito.ehome.ui.newhouse.NewHouseActivity;
import com.mirito.ehome.ui.workflow.CleanKeepingActivity;

class ServiceDispatchClickListener implements View.OnClickListener {
    final BabyCareAdapter adapter;
    private final AuntInfo item;

    ServiceDispatchClickListener(BabyCareAdapter adapter, AuntInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // equals is called on the service type itself, so a null type throws NullPointerException.
        if (item.getServiceType().equals("1")){
            intent = new Intent(adapter.context, CleanKeepingActivity.class);
            intent.putExtra("aunt_name", item.getName());
            intent.putExtra("staff_id", item.getStaffId());
        } else if (item.getServiceType().equals("3")) {
            intent = new Intent(adapter.context, NewHouseActivity.class);
            intent.putExtra("aunt_name", item.getName());
            intent.putExtra("staff_id", item.getStaffId());
        } else if (item.getServiceType().equals("41")) {
            intent = new Intent(adapter.context, FamilyFeastActivity.class);
            intent.putExtra("aunt_name", item.getName());
            intent.putExtra("staff_id", item.getStaffId());
        } else if (item.getServiceType().equals("51")) {
            intent = new Intent(adapter.context, BabysittingActivity.class);
            intent.putExtra("aunt_name", item.getName());
            intent.putExtra("staff_id", item.getStaffId());
        }
        // A service type outside the four handled values leaves the intent null, and nothing
        // starts.
        if (intent != null) {
            adapter.context.startActivity(intent);
        }
    }
}
