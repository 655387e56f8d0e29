/*
 * Shows a read-only list of ordered goods, one row per ServiceItem with its name, its quantity,
 * and its price prefixed with "¥" and followed by the unit. The list is passed to the constructor
 * and kept by reference; OrderGoodsLoadTask builds the adapter with the order's items. Unlike
 * GoodsAdapter, rows have no buttons.
 */
package com.mirito.ehome.ui.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.model.ServiceItem;

import java.util.List;

public class SelectedGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceItem> goods;

    public SelectedGoodsAdapter(Context context, List<ServiceItem> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return (goods == null) ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return (goods == null) ? null : goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        SelectedGoodsViewHolder holder = null;

        // The holder is stored as the new row's tag, so a recycled row skips inflation and
        // findViewById and simply reuses its cached views.
        if (v == null || v.getTag() == null) {
            v = LayoutInflater.from(context).inflate(R.layout.eservice_list_item, null);
            holder = new SelectedGoodsViewHolder(this);
            holder.name = (TextView) v.findViewById(R.id.goods_name_text);
            holder.quantity = (TextView) v.findViewById(R.id.goods_quantity_text);
            holder.price = (TextView) v.findViewById(R.id.goods_price_text);
            v.setTag(holder);

        } else {
            holder = (SelectedGoodsViewHolder) v.getTag();
        }

        final ServiceItem itemData = (ServiceItem) getItem(position);

        if (itemData != null) {

            holder.name.setText(itemData.getName());
            holder.quantity.setText(String.valueOf(itemData.getQuantity()));
            // Price and unit are joined directly after the currency sign, with no separator.
            holder.price.setText("¥" + itemData.getPrice() + itemData.getUnit());
        }

        return v;
    }

}
