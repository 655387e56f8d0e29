/*
 * Binds a list of order items to the rows of an order list and sends row actions back into the
 * app. getView fills each row's icon, title, time, price line and status from an OrderItem, then
 * attaches two button listeners built from the item and its position. openEditor maps the item's
 * type code to the matching order form and starts it from the owning fragment, so the result comes
 * back there. setOrders supplies the list, which is read directly, so a caller must call
 * notifyDataSetChanged after replacing it.
 */
package com.mirito.ehome.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirito.ehome.R;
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
import com.mirito.ehome.util.StatusLabels;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    /**
     * Raw list of OrderItem entries. It stays null until setOrders is called, and while it is null
     * the adapter reports no rows.
     */
    private List  orders = null;
    /**
     * Used to inflate rows, read resources and build intents. It is package-visible so the click
     * listeners can reach it through the adapter.
     */
    Context       context;
    DecimalFormat priceFormat = new DecimalFormat("#.#");
    /**
     * The fragment that starts the edit screens, so their results are delivered to it.
     */
    final OrderListFragment fragment;

    public OrderAdapter(OrderListFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Keeps the given reference as it is. The rows change only after notifyDataSetChanged.
     */
    public void setOrders(List orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set. With a list, an out-of-range position throws from
        // List.get.
        return orders != null ? (OrderItem) orders.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an entry's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled row is reused only if its tag holds a holder. Otherwise a fresh row is
        // inflated and its views are looked up once.
        if (convertView == null || convertView.getTag() == null) {

            // Inflated with no parent, so the layout params on the row's root in XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            holder = new ViewHolder(this);

            holder.image = (ImageView) convertView.findViewById(R.id.image);

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating);

            holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
            holder.priceText = (TextView) convertView.findViewById(R.id.text_address);
            holder.statusText = (TextView) convertView.findViewById(R.id.text_price);

            holder.statusImage = (ImageView) convertView.findViewById(R.id.status_image);
            holder.primaryButton = (Button) convertView.findViewById(R.id.primary_button);
            holder.secondaryButton = (Button) convertView.findViewById(R.id.secondary_button);

            // Keeping the holder in the tag lets later binds of this row skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderItem item = (OrderItem) getItem(position);
        if (item != null) {

            // Flagged orders show the status badge. The else branch is needed because a recycled
            // row may still show the previous order's badge.
            if (item.isFlagged()) {
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.statusImage.setVisibility(View.GONE);
            }

            // Picks the row icon from the type code string; for example, type "43" gets the
            // delivered-feast icon. A type not listed here leaves whatever image the row already
            // had. getType must not return null, since equals is called on it.
            if (item.getType().equals("1")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.work_flow_keeping));
            } else if (item.getType().equals("3")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.new_house));
            } else if (item.getType().equals("41")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.app_item_icon_custom));
            } else if (item.getType().equals("43")) {
                holder.image.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.app_item_icon_custom_deliver_feast));
            } else if (item.getType().equals("51")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.app_item_icon_baby));
            } else if (item.getType().equals("52")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.app_item_icon_baby_care));
            } else if (item.getType().equals("6")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.clean_clothes));
            } else if (item.getType().equals("8")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.appliance_clean));
            } else if (item.getType().equals("9")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.appliance_fix));
            } else if (item.getType().equals("7")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.appliance_drain));
            } else if (item.getType().equals("10")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.app_item_icon_goods));
            }

            String title = StatusLabels.getServiceTitle(context, item.getType());
            holder.title.setText(title);

            String timeslot = item.getTimeSlot();
            if (timeslot.equalsIgnoreCase("00:00")) {
            }
            String time = item.getTime();
            holder.timeText.setText(time);

            // Builds the price line. A price of exactly "0.00" gives an empty line. Otherwise the
            // text_order_price format is filled with the price, and when couponStatus is 1 a fixed
            // note about using a coupon is added. For example, price "30.00" with coupon status 1
            // gives the formatted price followed by that note, while "0.00" gives nothing in
            // either case.
            String price = item.getPrice();
            String priceTip = "";
            if (item.getCouponStatus() == 1) {
                if ("0.00".equals(price)) {
                    priceTip = "";
                } else {
                    priceTip += context.getString(R.string.text_order_price, price);
                    priceTip += "，使用优惠券";
                }
            } else {
                priceTip = "0.00".equals(price) ? "" : context.getString(R.string.text_order_price, price);
            }
            // The text goes through Html.fromHtml, so the price format string may carry markup.
            holder.priceText.setText(Html.fromHtml(priceTip));

            // Reset before the status branches because a recycled row may have hidden it. For a
            // status outside 1 to 6 it stays visible, and the status text, its colour and the
            // secondary button keep whatever the recycled row had.
            holder.primaryButton.setVisibility(View.VISIBLE);

            // Statuses 1 and 2 keep both action buttons. Statuses 3 to 6 hide both, so the
            // listeners attached below can only be reached in the first two states.
            if (item.getStatus() == 1) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.order_status_1));
                holder.statusText.setText(R.string.text_order_status_1);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.primaryButton.setVisibility(View.VISIBLE);
            } else if (item.getStatus() == 2) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.order_status_2));
                holder.statusText.setText(R.string.text_order_status_2);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.primaryButton.setVisibility(View.VISIBLE);
            } else if (item.getStatus() == 3) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.order_status_3));
                holder.statusText.setText(R.string.text_order_status_3);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setVisibility(View.GONE);

            } else if (item.getStatus() == 4) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.order_status_4));
                holder.statusText.setText(R.string.text_order_status_4);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setVisibility(View.GONE);

            } else if (item.getStatus() == 5) {
                // Statuses 5 and 6 share the red colour and differ only in their label.
                holder.statusText.setTextColor(context.getResources().getColor(R.color.main_color_red));
                holder.statusText.setText(R.string.text_order_status_5);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setVisibility(View.GONE);

            } else if (item.getStatus() == 6) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.main_color_red));
                holder.statusText.setText(R.string.text_order_status_6);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setVisibility(View.GONE);
            }

            String orderId = item.getOrderId();
            // New listeners are made on every bind, so a recycled row's buttons refer to the
            // current item and position, not to the order the row showed before.
            holder.secondaryButton.setOnClickListener(new ModifyClickListener(this, item));
            holder.primaryButton.setOnClickListener(new ConfirmDialogClickListener(this, orderId, position));
        }
        return convertView;
    }

    /**
     * Opens the order form that matches the item's type so the order can be edited. Each branch
     * puts the item itself under "order_item", so it must be Serializable, and puts true under
     * "order_is_modify". For example, type "52" opens BabySwimActivity. A type outside the eleven
     * codes listed leaves intent null, and nothing is started.
     */
    void openEditor(OrderItem item) {

        Intent intent = null;
        if (item.getType().equals("1")) {
            intent = new Intent(context, CleanKeepingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("41")) {
            intent = new Intent(context, FamilyFeastActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("43")) {
            intent = new Intent(context, DeliverFamilyFeastActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("3")) {
            intent = new Intent(context, NewHouseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("51")) {
            intent = new Intent(context, BabysittingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("52")) {
            intent = new Intent(context, BabySwimActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("6")) {
            intent = new Intent(context, DryCleaningOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("8")) {
            intent = new Intent(context, ApplianceCleanOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("9")) {
            intent = new Intent(context, ApplianceFixOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("7")) {
            intent = new Intent(context, DrainCleanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        } else if (item.getType().equals("10")) {
            intent = new Intent(context, GoodsDistributionOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_item", item);
            bundle.putBoolean("order_is_modify", true);
            intent.putExtras(bundle);
        }
        if (intent != null) {
            // Started from the fragment with request code 1, so the result goes to the fragment's
            // onActivityResult rather than to the hosting activity's.
            fragment.startActivityForResult(intent, 1);
        }

    }
}
