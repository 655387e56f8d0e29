/*
 * Opens the booking screen that matches the aunt's service type code and starts it from the
 * adapter's context. The aunt's name and staff id go with it as extras under "aunt_name" and
 * "staff_id". Eleven codes are recognised; any other code builds no intent, so the tap does
 * nothing. The mapping matches ServiceOrderClickListener's, but nothing here catches exceptions,
 * so one thrown while building or starting the intent propagates out of the click.
 */
package com.mirito.ehome.ui.user;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.appliance.ApplianceCleanActivity;
import com.mirito.ehome.ui.appliance.ApplianceFixActivity;
import com.mirito.ehome.ui.babycare.BabySwimActivity;
import com.mirito.ehome.ui.babycare.BabysittingActivity;
import com.mirito.ehome.ui.custom.DeliverFamilyFeastActivity;
import com.mirito.ehome.ui.custom.FamilyFeastActivity;
import com.mirito.ehome.ui.drainclean.DrainCleanActivity;
import com.mirito.ehome.ui.drycleaning.DryCleaningActivity;
import com.mirito.ehome.ui.goods.GoodsDistributionActivity;
import com.mirito.ehome.ui.newhouse.NewHouseActivity;
import com.mirito.ehome.ui.workflow.CleanKeepingActivity;

/**
 * 点击服务阿姨，在服务记录中，订单条目下面的列表
 *
 * Attached to the "再预约" button of already evaluated items in mode 2; it keeps the item it was
 * built for.
 */
class ServiceEntryClickListener implements View.OnClickListener {

    /**
     * Only its context is used, both to build the intents and to start them.
     */
    final ServiceListAdapter adapter;
    /**
     * The adapter creates a new listener each time it binds a row, so this is the item the row
     * currently shows.
     */
    private final AuntInfo    auntInfo;

    ServiceEntryClickListener(ServiceListAdapter adapter, AuntInfo auntInfo) {
        super();
        this.adapter = adapter;
        this.auntInfo = auntInfo;
    }

    @Override
    public void onClick(View v) {
        // Stays null unless one branch matches.
        Intent intent = null;

        // Codes are compared as exact strings, so "01" or " 1" match no branch; getServiceType
        // must return a non-null value here.
        if (auntInfo.getServiceType().equals("1")) { // 保洁
            intent = new Intent(adapter.getContext(), CleanKeepingActivity.class);
            // Every branch adds the same two extras with the same keys, so a new service type
            // needs a branch of the same shape.
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("3")) { // 新居开荒
            intent = new Intent(adapter.getContext(), NewHouseActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("41")) {
            intent = new Intent(adapter.getContext(), FamilyFeastActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("43")) {
            intent = new Intent(adapter.getContext(), DeliverFamilyFeastActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("51")) { // 育婴员上门服务
            intent = new Intent(adapter.getContext(), BabysittingActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("52")) { // 婴儿游泳
            intent = new Intent(adapter.getContext(), BabySwimActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("6")) { // 干洗衣物
            intent = new Intent(adapter.getContext(), DryCleaningActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("7")) { // 疏通下水道
            intent = new Intent(adapter.getContext(), DrainCleanActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("8")) { // 家电清洗
            intent = new Intent(adapter.getContext(), ApplianceCleanActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("9")) { // 家电维修
            intent = new Intent(adapter.getContext(), ApplianceFixActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        } else if (auntInfo.getServiceType().equals("10")) { // 货物配送
            intent = new Intent(adapter.getContext(), GoodsDistributionActivity.class);
            intent.putExtra("aunt_name", auntInfo.getName());
            intent.putExtra("staff_id", auntInfo.getStaffId());
        }

        // An unmatched code ends the click here with no message.
        if (intent != null) {
            adapter.getContext().startActivity(intent);
        }

    }

}
