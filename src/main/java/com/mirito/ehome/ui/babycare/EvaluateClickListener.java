package com.mirito.ehome.ui.babycare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.user.EvaluateAuntActivity;

/**
 * Opens the aunt evaluation screen with the aunt and the adapter's order item passed as serialized
 * extras.
 */
class EvaluateClickListener implements View.OnClickListener {
    final BabyCareAdapter adapter;
    private final AuntInfo item;

    EvaluateClickListener(BabyCareAdapter adapter, AuntInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("aunt_info", item);
        bundle.putSerializable("order_item", adapter.orderItem);
        // The adapter's context must be an Activity for the cast below. The adapter's mode, 2
        // whenever this listener is set, becomes the request code that comes back with the result.
        Intent intent = new Intent(adapter.context, EvaluateAuntActivity.class);
        intent.putExtras(bundle);
        ((Activity)adapter.context).startActivityForResult(intent, adapter.mode);
    }
}
