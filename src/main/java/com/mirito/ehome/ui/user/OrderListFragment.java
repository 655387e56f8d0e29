/*
 * Shows the orders of the user whose phone number is stored under "user_tel" in a pull-to-refresh
 * list with a footer button, loading them 20 at a time through LoadOrdersTask. The tasks and
 * listeners read and write this fragment's package-visible fields directly: orders holds the
 * accumulated items, adapter renders them, and refreshing tells the next load whether to replace
 * or append. Pull-to-refresh and returning results reload from "0", and the footer button fetches
 * the page after the last loaded order.
 */
package com.mirito.ehome.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderItem;

import java.util.List;

public class OrderListFragment extends Fragment {
	public static final String TAG = OrderListFragment.class.getSimpleName();

	final int pageSize = 20;

	String userTel;
	PullToRefreshListView listView;
	ProgressBar loadingBar;
	Button loadMoreButton;
	List orders = null;
	OrderAdapter adapter;

	/**
	 * Set true before every reload and cleared only by the footer button, so it stays set across
	 * loads until that button is used.
	 */
	boolean refreshing = false;

	/**
	 * Returns the order id of the last loaded item, or "0" when the list is null or empty. With 20
	 * loaded orders it is the 20th item's id, which the footer button passes as the start of the
	 * next page.
	 */
	String getLastId(List list) {
		String value = "0";
		if (list != null && list.size() != 0) {
			OrderItem item = (OrderItem) list.get(list.size() - 1);
			value = item.getOrderId();
		}
		return value;
	}

	AdapterView.OnItemClickListener itemClickListener = new OrderListItemClickListener(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_order_list, container,
				false);
		listView = ((PullToRefreshListView) root.findViewById(R.id.list));
		loadingBar = ((ProgressBar) root.findViewById(R.id.order_loading_bar));

		View footerView = inflater.inflate(R.layout.list_item_common_footer,
				null);
		loadMoreButton = ((Button) footerView
				.findViewById(R.id.list_item_common_footer_button));
		loadingBar = ((ProgressBar) footerView
				.findViewById(R.id.list_item_common_footer_bar));
		loadMoreButton.setText(getString(R.string.info_retry));
		loadMoreButton.setOnClickListener(retryClickListener);
		listView.addFooterView(footerView);

		adapter = new OrderAdapter(this, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new RefreshListener(this));

		return root;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 1 with RESULT_OK triggers a full reload, and other results leave the
		// list alone.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			refreshing = true;
			new LoadOrdersTask(this,"0").execute();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		userTel = PreferenceUtil.getString(getActivity(), "user_tel");

		// This runs after userTel is read because LoadOrdersTask sends no request while userTel is
		// empty. Coming back to the page runs this again, so the first page replaces the list.
		refreshing = true;
		new LoadOrdersTask(this,"0").execute();
	}

	View.OnClickListener retryClickListener = new RetryClickListener(this);

}
