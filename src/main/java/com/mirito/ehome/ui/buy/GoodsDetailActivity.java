/*
 * Shows one Goods passed in the Intent. onCreate reads it, builds a single-page image pager with a
 * matching indicator, and fills in the name, price and description. The buy button's listener
 * holds this activity, and userTel is refreshed in onResume, which runs after onCreate.
 */
package com.mirito.ehome.ui.buy;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.view.IndexerView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.Goods;
import com.mirito.ehome.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情: 图片翻页、名称、价格、介绍, "购买"进入下单页(未登录时进入登录页)。
 * 由商品列表打开, 附带 "com.mirito.ehome.goods_detail" (Goods)。
 */
public class GoodsDetailActivity extends BaseActivity {

	String userTel;
	Goods goods;
	IndexerView pageIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		setTitle(R.string.goods_detail_title);
		// The extra is required; goods is read here without a null check.
		goods = (Goods) getIntent().getSerializableExtra("com.mirito.ehome.goods_detail");

		// Only goods.getImageUrl() goes in, so pages holds one entry and the indicator shows one
		// dot, selected at 0.
		List pages = new ArrayList();
		pages.add(goods.getImageUrl());
		BannerPagerAdapter adapter = new BannerPagerAdapter(this);
		adapter.setPages(pages);
		ViewPager viewPager = (ViewPager) findViewById(R.id.goods_viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GoodsPageChangeListener(this));

		pageIndicator = new IndexerView(this);
		pageIndicator.setIndicatorResources(R.drawable.default_indexer, R.drawable.selected_indexer);
		pageIndicator.setMargins(3);
		pageIndicator.setup(pages.size(), 0);
		((LinearLayout) findViewById(R.id.goods_indicator_layout)).addView(pageIndicator);

		((TextView) findViewById(R.id.goods_detail_name)).setText(goods.getTitle());
		((TextView) findViewById(R.id.goods_detail_price)).setText(getString(R.string.goods_detail_price, String.valueOf(goods.getPrice())));
		((TextView) findViewById(R.id.goods_detail_content)).setText(goods.getBody());
		findViewById(R.id.goods_detail_btn).setOnClickListener(new BuyClickListener(this));
	}

	/** 每次回到这一页都重读登录状态, 从登录页回来后即可购买。 */
	@Override
	protected void onResume() {
		super.onResume();
		userTel = PreferenceUtil.getString(this, "user_tel");
	}
}
