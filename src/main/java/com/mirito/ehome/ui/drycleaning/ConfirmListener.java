/*
 * Handles the confirm button on the dry-cleaning item list by collecting the rows whose quantity
 * is above zero. If the list activity was opened with an existing order item, it returns them to
 * the caller; otherwise it opens the order screen with them.
 */
package com.mirito.ehome.ui.drycleaning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;

import java.io.Serializable;

class ConfirmListener implements View.OnClickListener {

  final DryCleaningActivity activity;

  ConfirmListener(DryCleaningActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // With nothing selected it stops here with a hint toast, so neither branch below is reached
    // without a selection.
    if (activity.serviceAdapter.getSelectedItems().size() > 0) {
      if (activity.orderItem != null) {
        Intent data = new Intent();
        // The same "eservice_list" key is used both for the returned result and for the extra
        // given to the order screen.
        data.putExtra("eservice_list",
            (Serializable) activity.serviceAdapter.getSelectedItems());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
      } else {
        Intent intent =
            new Intent(activity, DryCleaningOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("eservice_list",
            (Serializable) activity.serviceAdapter.getSelectedItems());
        intent.putExtras(bundle);
        activity.startActivity(intent);
      }
    } else {
      ToastUtil.show(R.string.dry_cleaning_error_hint_empty_model);
    }
  }
}
