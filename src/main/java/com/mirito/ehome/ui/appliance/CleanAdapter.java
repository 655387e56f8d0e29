/*
 * Backs a list of selectable ServiceItem rows. Each row shows the item's name and description, and
 * a check icon that matches its selected flag. setItems keeps the caller's list by reference, so
 * flags toggled on those same objects show after notifyDataSetChanged. getCheckedItems collects
 * the selected items.
 */
package com.mirito.ehome.ui.appliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.model.ServiceItem;

import java.util.ArrayList;
import java.util.List;

public class CleanAdapter extends BaseAdapter{

    private Context context;
    private List items;

    /**
     * Returns null when the list is empty. Otherwise returns a new list of the selected items in
     * list order, which may itself be empty. For example, three items with only the second
     * selected give a one-item list. items must be set first.
     */
    public List getCheckedItems() {
        List checkedItems = null;
        if (items.size() > 0) {
            checkedItems = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                if (((ServiceItem)items.get(i)).isSelected()) {
                    checkedItems.add(items.get(i));
                }
            }
        }
        return checkedItems;
    }
    
    public CleanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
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
        CleanViewHolder holder = null;
        if (convertView != null && convertView.getTag() != null) {
            holder = (CleanViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.clean_item, null);
            holder = new CleanViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.clean_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_image);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
        }
        ServiceItem item = (ServiceItem) getItem(position);
        if (item != null) {
            holder.titleView.setText(item.getName());
            holder.subtitleView.setText(item.getDescription());
            // The icon follows the item's selected flag, which CleanItemClickListener toggles.
            if (item.isSelected()) {
                holder.checkIcon.setBackgroundResource(R.drawable.check_icon);
            } else {
                holder.checkIcon.setBackgroundResource(R.drawable.uncheck_icon);
            }
        }
        return convertView;
    }

    
}
