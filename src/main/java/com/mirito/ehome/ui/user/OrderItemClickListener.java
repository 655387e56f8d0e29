/*
 * Opens the detail screen that matches the business type of an order tapped in CycleOrderActivity.
 * The order travels as the serializable "order_item" extra, and a business type with no match
 * opens nothing.
 */
package com.mirito.ehome.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.ui.appliance.ApplianceCleanOrderActivity;
import com.mirito.ehome.ui.appliance.ApplianceFixOrderActivity;
import com.mirito.ehome.ui.babycare.BabySwimActivity;
import com.mirito.ehome.ui.babycare.BabysittingActivity;
import com.mirito.ehome.ui.custom.DeliverFamilyFeastActivity;
import com.mirito.ehome.ui.custom.FamilyFeastActivity;
import com.mirito.ehome.ui.drainclean.DrainCleanActivity;
import com.mirito.ehome.ui.drycleaning.DryCleaningOrderActivity;
import com.mirito.ehome.ui.goods.GoodsDistributionOrderActivity;
import com.mirito.ehome.ui.newhouse.NewHouseActivity;
import com.mirito.ehome.ui.workflow.CleanKeepingActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
  final CycleOrderActivity activity;

  OrderItemClickListener(CycleOrderActivity cycleOrderActivity) {
    activity = cycleOrderActivity;
  }

  @Override
  public void onItemClick(AdapterView adapter, View view, int position, long id) {
    // Any exception while reading or routing the order is caught and logged, for example a null
    // row such as the footer or a null biz type, so the click does not crash the list.
    try {
      // Nothing happens until at least one page has been loaded into orders.
      if (activity.orders != null) {
        // The item is taken from the AdapterView's own position mapping, which counts header and
        // footer rows, rather than by indexing orders.
        OrderItem order = (OrderItem) adapter.getItemAtPosition(position);
        Intent intent = null;
        // Biz type codes map to screens: "1" clean keeping, "41" family feast, "43" deliver family
        // feast, "3" new house, "51" babysitting, "52" baby swim, "6" dry cleaning, "8" appliance
        // clean, "9" appliance fix, "7" drain clean, "10" goods distribution. Matching is exact
        // string equality, so "01" or " 1" matches nothing.
        if(order.getBizType().equals("1")) {
          intent = new Intent(activity, CleanKeepingActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        } else if (order.getBizType().equals("41")) {
          intent = new Intent(activity, FamilyFeastActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        } else if (order.getBizType().equals("43")) {
          intent = new Intent(activity, DeliverFamilyFeastActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        } else if(order.getBizType().equals("3")) {
          intent = new Intent(activity, NewHouseActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        } else if(order.getBizType().equals("51")) {
          intent = new Intent(activity, BabysittingActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        } else if(order.getBizType().equals("52")){
          intent = new Intent(activity, BabySwimActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        } else if(order.getBizType().equals("6")){
          intent = new Intent(activity, DryCleaningOrderActivity.class);
          // Every branch builds a fresh Bundle under the same key, so each target screen reads the
          // order the same way.
          Bundle args = new Bundle();
          args.putSerializable("order_item", order);
          intent.putExtras(args);
        } else if(order.getBizType().equals("8")) {
          intent = new Intent(activity, ApplianceCleanOrderActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        }else if(order.getBizType().equals("9")) {
          intent = new Intent(activity, ApplianceFixOrderActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        }else if(order.getBizType().equals("7")){
          intent = new Intent(activity, DrainCleanActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        }else if(order.getBizType().equals("10")){
          intent = new Intent(activity, GoodsDistributionOrderActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("order_item", order);
          intent.putExtras(bundle);
        }
        // intent stays null for an unmatched type such as "2", so no screen starts.
        if (intent != null) {
          activity.startActivity(intent);
        }
      }
    } catch (Exception e) {
      Logger.error("BuyGoodsFragment", e.getMessage(), e);
    }
  }
}
