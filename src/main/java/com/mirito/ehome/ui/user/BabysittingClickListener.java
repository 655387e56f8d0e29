/*
 * Opens the babysitting screen for one aunt when its view is clicked, passing the aunt's name and
 * staff id as "aunt_name" and "staff_id" extras and starting it from the adapter's context.
 */
package com.mirito.ehome.ui.user;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.babycare.BabysittingActivity;

/*
 * 育婴师
 */
class BabysittingClickListener implements View.OnClickListener {

    final ServiceListAdapter adapter;
    private final AuntInfo    auntInfo;

    BabysittingClickListener(ServiceListAdapter adapter, AuntInfo auntInfo) {
        super();
        this.adapter = adapter;
        this.auntInfo = auntInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), BabysittingActivity.class);
        intent.putExtra("aunt_name", auntInfo.getName());
        intent.putExtra("staff_id", auntInfo.getStaffId());
        // This is a plain startActivity, so no result comes back to the list.
        adapter.getContext().startActivity(intent);

    }

}
