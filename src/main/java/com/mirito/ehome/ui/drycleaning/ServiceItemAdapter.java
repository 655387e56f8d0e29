/*
 * Feeds a list of service items into a list view, one row per item showing name, count, and price
 * with unit. Rows are recycled through a ViewHolder stored in each row's tag. A null list shows as
 * empty.
 */
package com.mirito.ehome.ui.drycleaning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.model.ServiceItem;

import java.util.List;

public class ServiceItemAdapter extends BaseAdapter {
	private Context context;

	private List items;

	public ServiceItemAdapter(Context context, List items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items !=  null  ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items !=  null  ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view that has no holder tag is treated as new and inflated again.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.aunt_order_item, null);
			holder = new ViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.order_service_name);
			holder.countText = (TextView) convertView.findViewById(R.id.order_service_count);
			holder.priceText = (TextView) convertView.findViewById(R.id.order_service_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ServiceItem item = (ServiceItem) getItem(position);
		if (item != null) {
			holder.nameText.setText(item.getName());
			holder.countText.setText(String.valueOf(item.getCount()));
			// The price text is "¥", then the price, then the unit, joined with no separator.
			holder.priceText.setText("¥" + item.getPrice() + item.getUnit());
		}
		return convertView;
	}
}
