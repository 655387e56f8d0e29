/*
 * Binds goods objects to grid rows with a view holder, so each row is inflated once and then
 * reused. Each bind clears the old picture, tags the image view with the new url, and starts an
 * asynchronous load whose callback checks that tag before showing the result. Null entries show as
 * an empty row.
 */
package com.mirito.ehome.ui.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.mirito.ehome.R;
import com.mirito.ehome.model.Goods;
import com.mirito.ehome.util.ApiUrlBuilder;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    private Context context;
	private List goodsList;
	
	public GoodsListAdapter(Context context, List list) {
		this.context = context;
		this.goodsList = list;
	}
	
	public int getCount() {
		// The list passed to the constructor must not be null, since it is used as given.
		return this.goodsList.size();
	}

	public Object getItem(int position) {
		return this.goodsList.get(position);
	}

	public long getItemId(int position) {
		// Positions serve as ids, so an item's id changes whenever the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GoodsViewHolder holder = null;
		if (view == null)
		{
			LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(R.layout.goods_list_item, parent, false);
			holder = new GoodsViewHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.goods_photo);
			holder.title = (TextView) view.findViewById(R.id.goods_title);
			holder.price = (TextView) view.findViewById(R.id.goods_price);
			view.setTag(holder);
		} else {
			holder = (GoodsViewHolder) view.getTag();
		}
		// Cleared first so a reused row never shows the previous item's picture while the new one
		// loads.
		holder.image.setImageDrawable(null);
		Goods goods = (Goods) this.goodsList.get(position);
		if (goods != null)
		{
			String uri = goods.getImageUrl();
			String key = ApiUrlBuilder.getCacheKey(uri);
			// Set before the load starts, so the callback always compares against the url this row
			// now shows.
			holder.image.setTag(uri);
			
			ImageLoader.loadImage(uri, key, new GoodsImageCallback(this, holder));
			
			String text = goods.getTitle();
			holder.title.setText(text);
			holder.price.setText(String.valueOf(goods.getPrice()));
		} else {
			// Clearing the tag makes any pending callback for this row's earlier item fail its url
			// check.
			holder.image.setTag(null);
			holder.title.setText("");
			holder.price.setText("");
		}
		return view;
	}

}
