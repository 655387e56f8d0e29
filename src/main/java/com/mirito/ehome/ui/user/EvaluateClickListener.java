package com.mirito.ehome.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;

/*
 * 进入评价页面
 */
class EvaluateClickListener implements View.OnClickListener {

    final ServiceListAdapter adapter;
    private final AuntInfo    auntInfo;

    EvaluateClickListener(ServiceListAdapter adapter, AuntInfo auntInfo) {
        super();
        this.adapter = adapter;
        this.auntInfo = auntInfo;
    }

    /**
     * Opens EvaluateAuntActivity with the aunt and the adapter's order item as serializable
     * extras. The adapter's context must be an Activity or the cast throws. adapter.mode is used
     * as the request code.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("aunt_info", auntInfo);
        bundle.putSerializable("order_item", adapter.orderItem);
        Intent intent = new Intent(adapter.getContext(), EvaluateAuntActivity.class);
        intent.putExtras(bundle);
        ((Activity) adapter.getContext()).startActivityForResult(intent, adapter.mode);

    }

}
