/*
 * Feeds a list of orders for CycleOrderActivity, binding each OrderItem to an order_list_item row
 * through an OrderViewHolder cached in the row's tag. Each row gets an icon and title chosen by
 * the order's type code, the order date, a price line built from the amount and coupon flag, and a
 * status text whose color and wording depend on the order state. Edit and cancel buttons get
 * ModifyConfirmListener and CancelConfirmListener, which lead back to startEditActivity or to an
 * OrderProcessTask. setOrders only swaps the backing list, so callers must call
 * notifyDataSetChanged afterwards to redraw.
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

/**
 * 预约列表适配器
 */
public class OrderListAdapter extends BaseAdapter {

	/**
	 * Used here for inflating rows and loading resources, and by the confirm listeners as the
	 * context for their dialogs.
	 */
	Context context;
	/**
	 * Raw list whose elements must be OrderItem instances; null is treated as an empty list.
	 */
	private List orders = null;
	DecimalFormat priceFormat = new DecimalFormat("#.#");
	/**
	 * Read by CancelOrderListener, which starts its OrderProcessTask on this activity.
	 */
	final CycleOrderActivity activity;

	public OrderListAdapter(CycleOrderActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Opens the booking screen that matches the order's type code in edit mode. It passes the
	 * order under "order_item" and true under "order_is_modify". Eleven type codes are handled,
	 * for example "43" opens DeliverFamilyFeastActivity. Any other code opens nothing, and a null
	 * type throws on the first equals call.
	 */
	void startEditActivity(OrderItem order) {
		if (order.getType().equals("1")) {
			Intent intent = new Intent(context, CleanKeepingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("41")) {
			Intent intent = new Intent(context, FamilyFeastActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("43")) {
			Intent intent = new Intent(context,
					DeliverFamilyFeastActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("3")) {
			Intent intent = new Intent(context, NewHouseActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("51")) {
			Intent intent = new Intent(context,
					BabysittingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("52")) {
			Intent intent = new Intent(context,
					BabySwimActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("6")) {
			Intent intent = new Intent(context,
					DryCleaningOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("8")) {
			Intent intent = new Intent(context,
					ApplianceCleanOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("9")) {
			Intent intent = new Intent(context,
					ApplianceFixOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("7")) {
			Intent intent = new Intent(context,
					DrainCleanActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (order.getType().equals("10")) {
			Intent intent = new Intent(context,
					GoodsDistributionOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", order);
			bundle.putBoolean("order_is_modify", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}

	}

	public void setOrders(List orders) {
		// The reference is stored as given, so later changes to that list show up on the next
		// redraw without another setOrders call.
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list can be drawn before any orders arrive.
		return orders != null ? orders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// The cast throws if an element is not an OrderItem, and position must lie within
		// getCount().
		return orders != null ? (OrderItem) orders.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable once setOrders replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// A recycled view without a holder tag is inflated again, because the branch below reads
		// its views only from the tag.
		if (convertView == null || convertView.getTag() == null) {
			// Inflating with a null parent means the layout parameters of the XML root are not
			// applied to the row.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_list_item, null);
			holder = new OrderViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.v_icon);
			holder.title = (TextView) convertView.findViewById(R.id.v_title);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.v_rating);
			holder.time = (TextView) convertView.findViewById(R.id.v_time);
			holder.price = (TextView) convertView.findViewById(R.id.v_price);
			holder.status = (TextView) convertView.findViewById(R.id.v_status);
			holder.badge = (ImageView) convertView.findViewById(R.id.v_badge);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.bt_cancel);
			holder.editButton = (Button) convertView.findViewById(R.id.bt_edit);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		OrderItem order = (OrderItem) getItem(position);
		if (order != null) {
			// Both branches set the badge, since a recycled row keeps the previous order's badge
			// visibility.
			if (order.isMarked())
				holder.badge.setVisibility(View.VISIBLE);
			else
				holder.badge.setVisibility(View.GONE);

			// Icons use the same type codes as startEditActivity. An unknown type has no branch,
			// so the row keeps whatever icon it last showed.
			if (order.getType().equals("1")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon17_selector)));
			} else if (order.getType().equals("3")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon26_selector)));
			} else if (order.getType().equals("41")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon18_selector)));
			} else if (order.getType().equals("43")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon19_selector)));
			} else if (order.getType().equals("51")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon15_selector)));
			} else if (order.getType().equals("52")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon14_selector)));
			} else if (order.getType().equals("6")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon20_selector)));
			} else if (order.getType().equals("8")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon21_selector)));
			} else if (order.getType().equals("9")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon22_selector)));
			} else if (order.getType().equals("7")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon24_selector)));
			} else if (order.getType().equals("10")) {
				holder.icon.setImageDrawable((context.getResources()
						.getDrawable(R.drawable.icon23_selector)));
			}

			holder.title.setText(StatusLabels.getServiceTitle(context,
					order.getType()));
			if (order.getTime().equalsIgnoreCase("00:00")) {
			}
			// Only the order's date is shown in the time field.
			holder.time.setText(order.getDate());

			// The amount is compared as text: "0.00" gets no amount text, while "0" or "0.0" would
			// still be shown through amount_tip.
			String amount = order.getAmount();
			String tip = "";
			// With amount "25.00" and couponUsed 1, the line is amount_tip formatted with "25.00"
			// followed by a fixed coupon note. With couponUsed 0 it is amount_tip alone.
			if (order.getCouponUsed() == 1) {
				if ("0.00".equals(amount)) {
					tip = "";
				} else {
					tip = tip + context.getString(R.string.amount_tip, amount) ;
					tip = tip + "，使用优惠券";
				}
			} else {
				if ("0.00".equals(amount)) {
					tip = "";
				} else {
					tip = context.getString(R.string.amount_tip, amount);
				}
			}
			// Html.fromHtml lets the amount_tip resource carry markup such as colored spans.
			holder.price.setText(Html.fromHtml(tip));
			
			// Both buttons are reset to visible before the state checks, because recycled rows may
			// still hide them from an earlier order. States 4, 5 and 6 hide them again.
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.editButton.setVisibility(View.VISIBLE);
			// States 1 to 6 each set their own color and label. Any other state leaves the status
			// text and color from the recycled row.
			if (order.getState() == 1) {
				holder.status.setTextColor(context.getResources().getColor(
						R.color.c_10));
				holder.status.setText(R.string.state_created);
			} else if (order.getState() == 2) {
				holder.status.setTextColor(context.getResources().getColor(
						R.color.c_11));
				holder.status.setText(R.string.state_paying);
			} else if (order.getState() == 3) {
				holder.status.setTextColor(context.getResources().getColor(
						R.color.c_12));
				holder.status.setText(R.string.state_payed);
			} else if (order.getState() == 4) {
				holder.status.setTextColor(context.getResources().getColor(
						R.color.c_13));
				holder.status.setText(R.string.state_finished);
				holder.editButton.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.GONE);
			} else if (order.getState() == 5) {
				holder.status.setTextColor(context.getResources().getColor(
						R.color.c_9));
				holder.status.setText(R.string.state_canceled);
				holder.editButton.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.GONE);
			} else if (order.getState() == 6) {
				holder.status.setTextColor(context.getResources().getColor(
						R.color.c_9));
				holder.status.setText(R.string.state_removed);
				holder.editButton.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.GONE);
			}

			final String orderNo = order.getOrderNo();
			// New listeners are attached on every bind, so a recycled button never acts on the
			// order it showed before.
			holder.editButton.setOnClickListener(new ModifyConfirmListener(this,
					order));

			// The cancel listener carries the order number and row position through to
			// OrderProcessTask.
			holder.cancelButton.setOnClickListener(new CancelConfirmListener(
					this, orderNo, position));
			// The buttons end up hidden for every state
			if (true) {
				holder.cancelButton.setVisibility(View.GONE);
				holder.editButton.setVisibility(View.GONE);
			}
		}
		// The same view is returned whether it was inflated or recycled.
		return convertView;
	}
}
