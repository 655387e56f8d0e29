/*
 * Backs the selectable goods list. Each row shows a ServiceItem's image, name, description, price
 * with unit and current quantity, with plus and minus buttons that change the quantity. The list
 * comes from setGoods and is kept by reference, so the quantity listeners write straight into the
 * caller's items. getSelectedGoods later picks out the items whose quantity is above zero. Images
 * load asynchronously through ImageLoader, and a GoodsImageCallback checks the image view's tag
 * before drawing.
 */
package com.mirito.ehome.ui.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoadCallback;
import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.ServiceItem;
import com.mirito.ehome.util.ApiUrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceItem> goods;

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    public List<ServiceItem> getGoods() {
        return goods;
    }

    public void setGoods(List<ServiceItem> goods) {
        this.goods = goods;
    }

    /**
     * Returns a new list of the items with quantity above zero, in list order, and returns null
     * rather than an empty list when goods is empty. For quantities 0, 2, 1 the result holds the
     * second and third items. setGoods must have been called first, because goods.size() is read
     * directly.
     */
    public List<ServiceItem> getSelectedGoods() {
        List<ServiceItem> selectedServices = null;
        if (goods.size() > 0) {
            selectedServices = new ArrayList<ServiceItem>();
            for (int i = 0; i < goods.size(); i++) {
                if (goods.get(i).getQuantity() > 0) {
                    selectedServices.add(goods.get(i));
                }
            }
            return selectedServices;
        }
        return selectedServices;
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
    public View getView(final int position, View v, ViewGroup parent) {
        GoodsViewHolder holder = null;

        // A fresh row is inflated and its holder filled from the layout ids whenever there is no
        // recycled view or the recycled view carries no tag.
        if (v == null || v.getTag() == null) {
            v = LayoutInflater.from(context).inflate(R.layout.goods_item, null);
            holder = new GoodsViewHolder(this);
            holder.image = (ImageView) v.findViewById(R.id.goods_image);
            holder.name = (TextView) v.findViewById(R.id.goods_name);
            holder.price = (TextView) v.findViewById(R.id.goods_price);
            holder.amount = (TextView) v.findViewById(R.id.goods_amount);
            holder.quantity = (TextView) v.findViewById(R.id.goods_quantity);
            holder.minusButton = (ImageButton) v.findViewById(R.id.minus_button);
            holder.plusButton = (ImageButton) v.findViewById(R.id.plus_button);
        } else {
            holder = (GoodsViewHolder) v.getTag();
        }

        final ServiceItem itemData = (ServiceItem) getItem(position);

        if (itemData != null) {

            String imageUrlStr = itemData.getImageUrl();
            // The raw URL is stored as the view's tag, and GoodsImageCallback draws only when the
            // URL it gets back equals this tag. This stops a late load from landing on a row that
            // now shows another item. The loader receives both the raw URL and its encoded form.
            holder.image.setTag(imageUrlStr);
            if (StringUtil.isNotEmpty(imageUrlStr)) {
                imageUrlStr = ApiUrlBuilder.encodeServiceUrl(imageUrlStr);
                ImageLoadCallback callback = new GoodsImageCallback(this, holder);
                ImageLoader.loadImage(itemData.getImageUrl(), imageUrlStr, callback);
            } else {
                holder.image.setImageResource(R.drawable.icon_default);
            }

            holder.name.setText(itemData.getName());
            holder.price.setText(itemData.getDescription());
            // Price and unit are joined with no separator between them.
            holder.amount.setText(String.valueOf(itemData.getPrice()) + itemData.getUnit());
            holder.quantity.setText(String.valueOf(itemData.getQuantity()));
        }

        // 增加 增加数量触发事件
        holder.plusButton.setOnClickListener(new QuantityIncreaseListener(this, holder, itemData));

        // 减少 减少数量触发事件
        holder.minusButton.setOnClickListener(new QuantityDecreaseListener(this, holder, itemData));

        // Each call attaches fresh plus and minus listeners bound to this row's holder and item,
        // so a reused row never keeps the listeners of its previous item.
        return v;
    }
}
