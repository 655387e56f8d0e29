/*
 * Opens the detail screen for a tapped grid cell, passing that cell's goods object from the
 * fragment's list and a goods type of 2 as extras.
 */
package com.mirito.ehome.ui.buy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.Goods;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListFragment fragment;

	GoodsItemClickListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try
		{
			// The list is null until goods are loaded, so taps before then do nothing; position
			// indexes this list directly, so it must match what the grid shows.
			if (fragment.goodsList != null)
			{
				Goods goods = (Goods) fragment.goodsList.get(position);
				Intent intent = new Intent(fragment.getActivity(), GoodsDetailActivity.class);
				intent.putExtra("com.mirito.ehome.goods_detail", goods);
				intent.putExtra("com.mirito.ehome.goods_type", 2);
		        fragment.startActivity(intent);
			}
		} catch (Exception e) {
			// Errors such as an out-of-range position or a bad cast are logged instead of ending
			// the app.
			Logger.error("PurchasedFragment", e.getMessage(), e);
		}
	}
	
	
}
