package com.mirito.ehome.ui.babycare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.Area;

/**
 * Handles the booking button for one pool. In nearby mode it hands the pool back as the result of
 * the current PoolInfoActivity instance and closes that screen; otherwise it starts
 * BabySwimActivity with the pool. Any exception is logged.
 */
class PoolSelectClickListener implements View.OnClickListener {
    final PoolListAdapter adapter;
    private final Area poolItem;

    PoolSelectClickListener(PoolListAdapter adapter, Area item) {
        this.adapter = adapter;
        this.poolItem = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (adapter.nearby) {
                Intent intent = new Intent();
                intent.putExtra("pool_info", poolItem);
                intent.putExtra("is_nearby", true);
                PoolInfoActivity poolActivity = PoolInfoActivity.getInstance();
                // The static instance can be null when no pool screen is alive, and then the click
                // does nothing.
                if(poolActivity != null) {
                    PoolInfoActivity.getInstance().setResult(Activity.RESULT_OK, intent);
                    PoolInfoActivity.getInstance().finish();      
                }
            } else {
                Intent intent = new Intent(adapter.context, BabySwimActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pool_info", poolItem);
                intent.putExtras(bundle);
                // This branch also sets "is_nearby" to true, as the nearby branch does.
                intent.putExtra("is_nearby", true);
                adapter.context.startActivity(intent);
            }
        } catch(Exception e) {
            Logger.error("", "", e);
        }
    }
}
