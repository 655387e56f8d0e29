package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.workflow.CleanKeepingActivity;

/**
 * Opens the cleaning booking screen for the aunt bound to the row, with the same "aunt_name" and
 * "staff_id" extras as the babysitting listener. It serves the default mode of BabyCareAdapter.
 */
class CleanKeepingClickListener implements View.OnClickListener {
    final BabyCareAdapter adapter;
    private final AuntInfo item;

    CleanKeepingClickListener(BabyCareAdapter adapter, AuntInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                adapter.context, CleanKeepingActivity.class);
        intent.putExtra("aunt_name", item.getName());
        intent.putExtra("staff_id", item.getStaffId());
        adapter.context.startActivity(intent);
    }
}
