/*
 * Handles the goods screen's submit button. If at least one quantity is above zero, it passes the
 * whole goods list onward under "eservice_list", not only the selected items; otherwise it shows a
 * toast. For an existing order it returns the list as its result and finishes. Without an order it
 * opens GoodsDistributionOrderActivity with the list.
 */
package com.mirito.ehome.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;

import java.io.Serializable;

class SubmitClickListener implements View.OnClickListener {

    final GoodsDistributionActivity activity;

    SubmitClickListener(GoodsDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getSelectedGoods is used here only for its size, to require at least one chosen item.
        if (activity.adapter.getSelectedGoods().size() > 0) {
            if (activity.order != null) {
                Intent intent = new Intent();
                intent.putExtra("eservice_list", (Serializable) activity.adapter.getGoods());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, GoodsDistributionOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("eservice_list", (Serializable) activity.adapter.getGoods());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else {
            ToastUtil.showResource(R.string.toast_no_goods_selected);
        }

    }

}
