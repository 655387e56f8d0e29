package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;

/**
 * Opens the babysitting booking screen for one aunt, passing her name and staff id. The item is
 * fixed when the row is bound, so a recycled row gets a new listener.
 */
class BabysittingClickListener implements View.OnClickListener {
    final BabyCareAdapter adapter;
    private final AuntInfo item;

    BabysittingClickListener(BabyCareAdapter adapter, AuntInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                adapter.context, BabysittingActivity.class);
        intent.putExtra("aunt_name", item.getName());
        intent.putExtra("staff_id", item.getStaffId());
        adapter.context.startActivity(intent);
    }
}
