/*
 * Adds only a public no-argument constructor, which instantiation by class name needs.
 */
package com.mirito.ehome.ui.buy;

/**
 * 购物标签页, MainActivity 通过 FragmentHelper 按类名实例化。
 * support-v4 r7 的 Fragment 不能再嵌套 Fragment, 所以这一页直接就是商品列表 GoodsListFragment。
 */
public class BuyActivity extends GoodsListFragment {

	public BuyActivity() {
	}
}
