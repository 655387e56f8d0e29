/*
 * Handles the confirm button of ApplianceCleanActivity. With at least one checked item, it either
 * returns those items as the eservice_list result when the activity has an orderItem, or opens
 * ApplianceCleanOrderActivity with them. With no checked item it shows a toast.
 */
package com.mirito.ehome.ui.appliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;

import java.io.Serializable;

/**
 * 服务确认
 *
 */
class CleanConfirmClickListener implements View.OnClickListener {

    final ApplianceCleanActivity activity;

    CleanConfirmClickListener(ApplianceCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getCheckedItems builds a fresh list on each call, so each extra below gets its own list.
        if (activity.adapter.getCheckedItems().size() > 0) {
            if (activity.orderItem != null) {
                Intent intent = new Intent();
                // Cast to Serializable so the list can travel as an intent extra.
                intent.putExtra("eservice_list", (Serializable) activity.adapter.getCheckedItems());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, ApplianceCleanOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("eservice_list", (Serializable) activity.adapter.getCheckedItems());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else {
            ToastUtil.show(R.string.cleanServiceConfirm);
        }
    }
}
