/*
 * Returns the tapped address to whoever started AddressListActivity: the row's AddressItem address
 * goes into a result Intent as "service_address", the result is set to RESULT_OK and the screen
 * finishes.
 */
package com.mirito.ehome.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.ehome.model.AddressItem;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
  final AddressListActivity activity;

  AddressItemClickListener(AddressListActivity addressListActivity) {
    activity = addressListActivity;
  }

  @Override
  public void onItemClick(AdapterView adapter, View view, int position, long id) {
      // For the load-more footer row getItemAtPosition yields null, so only a real item ends the
      // screen.
      AddressItem item = (AddressItem) adapter.getItemAtPosition(position);
      if(item!=null){
        Intent data = new Intent();
        data.putExtra("service_address", item.getAddress());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
      }
  }
}
