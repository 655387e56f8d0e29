/*
 * Adapter for the dry-cleaning item list. Each row shows an item's name, its price followed by its
 * unit, and its quantity, and the items with a positive quantity form the selection. Every bind
 * gives the row plus and minus listeners tied to its item, and a watcher that switches the row
 * background as the count text changes. The list is held by reference and set by the activity
 * through setItems, so appending to the activity's list shows up here after notifyDataSetChanged.
 */
package com.mirito.ehome.ui.drycleaning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.model.ServiceItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends BaseAdapter {
  private List items;
  private Context context;

  public ServiceAdapter(Context context) {
    this.context = context;
  }

  /**
   * Returns a new list of the items whose quantity is above zero, in list order. When the item
   * list is empty it returns null, not an empty list.
   */
  public List getSelectedItems() {
    List selectedItems = null;
    if (items.size() > 0) {
      selectedItems = new ArrayList();
      for (int i = 0; i < items.size(); i++) {
        if (((ServiceItem) items.get(i)).getQuantity() > 0) {
          selectedItems.add(items.get(i));
        }
      }
    }
    return selectedItems;
  }

  public void setItems(List items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    // Until setItems is called, the list shows no rows.
    return items != null ? items.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return items != null ? items.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ServiceViewHolder holder = null;
    // A row is inflated anew when there is no view to reuse or the view carries no holder tag;
    // otherwise the holder stored as its tag is reused.
    if (convertView == null || convertView.getTag() == null) {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.custom_services_item,
              null);
      holder = new ServiceViewHolder(this);
      holder.nameText =
          (TextView) convertView.findViewById(R.id.tv_custom_services_item_name);
      holder.priceText =
          (TextView) convertView.findViewById(R.id.tv_custom_services_item_price);
      holder.unitText =
          (TextView) convertView.findViewById(R.id.tv_custom_services_item_unit);
      holder.quantityText =
          (TextView) convertView.findViewById(R.id.tv_custom_services_item_quantity);
      holder.minusButton =
          (ImageButton) convertView.findViewById(R.id.ibt_custom_services_item_minus);
      holder.plusButton =
          (ImageButton) convertView.findViewById(R.id.ibt_custom_services_item_plus);
      holder.container = (RelativeLayout) convertView
          .findViewById(R.id.rl_custom_services_item_container);
    } else {
      holder = (ServiceViewHolder) convertView.getTag();
    }
    ServiceItem item = (ServiceItem) getItem(position);
    if (item != null) {
      holder.nameText.setText(item.getName());
      holder.priceText.setText(item.getPrice() + item.getUnit());
      holder.quantityText.setText(String.valueOf(item.getQuantity()));
      // The first background follows the same rule that QuantityWatcher applies to later text
      // changes.
      if (item.getQuantity() > 0) {
        holder.container.setBackgroundResource(R.drawable.service_bg);
      } else {
        holder.container
            .setBackgroundResource(R.drawable.custom_service_item_bg);
      }
    }
    // Listeners are set on every bind, so a reused row always acts on the item now at this
    // position.
    holder.plusButton.setOnClickListener(new IncrementListener(this, holder, item));
    holder.minusButton.setOnClickListener(new DecrementListener(this, holder, item));
    holder.quantityText.addTextChangedListener(new QuantityWatcher(this, holder));
    return convertView;
  }
}
