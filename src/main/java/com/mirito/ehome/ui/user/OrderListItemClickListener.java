/*
 * Turns a tap on an order row into an Intent for the page that shows that order, then starts it
 * from the owning OrderListFragment. The order is read from the adapter at the tapped position.
 * Cycle orders are matched first; every other order is matched by comparing its service type
 * string against a fixed set of codes, each with its own activity. Typed pages receive the whole
 * OrderItem as a Serializable extra under "order_item", while cycle orders pass only the id. A
 * type with no matching branch leaves the intent null, so nothing starts.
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

/**
 * Opens the detail page for a tapped order row, choosing the page from the order's type.
 */
class OrderListItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Supplies the loaded orders list, the host activity used as the Intent context, and
     * startActivity. All three are read on each tap rather than at construction.
     */
    final OrderListFragment fragment;

    OrderListItemClickListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * id is unused. If the item at position is not an OrderItem, the cast or the next call fails
     * and is only logged by the catch below.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // Taps that arrive before any page has loaded are ignored.
            if (fragment.orders == null)
                return;

            // The item is read through the parent view rather than by indexing orders, so the
            // adapter accounts for any rows the list adds around the orders.
            OrderItem order = (OrderItem) parent.getItemAtPosition(position);

            // Stays null when no branch matches, which is how unknown service types are skipped.
            Intent intent = null;

            // Cycle orders are tested first. They always open CycleOrderActivity with only the
            // parent order id, whatever their service type.
            if (order.isCycleOrder()) {
                intent = new Intent(fragment.getActivity(), CycleOrderActivity.class);
                // This key is the full package-qualified string, unlike the "order_item" key used
                // by every other branch, so the cycle page must read exactly this name.
                intent.putExtra("com.mirito.ehome.parent_order_id", order.getOrderId());
            } else if (order.getServiceType().equals("1")) {
                // Each typed branch wraps the order in a Bundle and copies it in with putExtras,
                // so every typed page reads it under the same "order_item" key.
                intent = new Intent(fragment.getActivity(), CleanKeepingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("41")) {
                intent = new Intent(fragment.getActivity(), FamilyFeastActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("43")) {// 上门可配送服务
                intent = new Intent(fragment.getActivity(), DeliverFamilyFeastActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("3")) {
                intent = new Intent(fragment.getActivity(), NewHouseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("51")) {
                intent = new Intent(fragment.getActivity(), BabysittingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("52")) {
                intent = new Intent(fragment.getActivity(), BabySwimActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("6")) { // 干洗衣物
                intent = new Intent(fragment.getActivity(), DryCleaningOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("8")) { // 家电清洗
                intent = new Intent(fragment.getActivity(), ApplianceCleanOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("9")) { // 家电维修
                intent = new Intent(fragment.getActivity(), ApplianceFixOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("7")) { // 疏通下水道
                intent = new Intent(fragment.getActivity(), DrainCleanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            } else if (order.getServiceType().equals("10")) { // 货物配送
                intent = new Intent(fragment.getActivity(), GoodsDistributionOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_item", order);
                intent.putExtras(bundle);
            }

            // Only a matched branch reaches startActivity. A failure while launching, such as an
            // activity that cannot be found, is also caught and logged below.
            if (intent != null) {
                fragment.startActivity(intent);
            }

        } catch (Exception e) {
            // Any failure, including a null service type, is only logged, so the tap has no
            // visible effect.
            Logger.error(OrderListFragment.TAG, e.getMessage(), e);
        }
    }

}
