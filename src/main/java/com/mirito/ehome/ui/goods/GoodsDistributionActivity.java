/*
 * Shows a pull-to-refresh list of goods with a load-more footer. onCreate builds the views and
 * starts a description load. It then loads either the services of the order passed in under
 * "order_item", or the first goods page starting from id "0". The listeners are created with the
 * instance and read and write its fields, such as items and refreshing.
 */
package com.mirito.ehome.ui.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.model.ServiceItem;
import com.mirito.ehome.ui.BaseActivity;

import java.util.List;

public class GoodsDistributionActivity extends BaseActivity {

	PullToRefreshListView listView;
	TextView titleText;
	Button submitButton;

	List items;
	GoodsAdapter adapter;

	Button loadMoreButton;
	ProgressBar loadingBar;
	List<ServiceItem> pendingItems;

	public final String tag = getClass().getSimpleName();

	OrderItem order;
	boolean refreshing = false;

	final int pageSize = 20;

	/**
	 * Returns the id of the last loaded item, which serves as the paging cursor, or "0" for a null
	 * or empty list. For example, if the last item's id is "57", it returns "57".
	 */
	String getLastId(List list) {
		if (list == null || list.size() == 0) {
			return "0";
		} else {
			ServiceItem item = (ServiceItem) list.get(list.size() - 1);
			return item.getId();
		}
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.goods_desc_title);
		listView = (PullToRefreshListView) findViewById(R.id.eservice_home_list);
		submitButton = (Button) findViewById(R.id.btn_goods_submit);

		adapter = new GoodsAdapter(this);
		listView.setAdapter(adapter);

		// Pull-to-refresh is handled by RefreshCallback, which receives this activity.
		listView.setOnRefreshListener(new RefreshCallback(this));

		// The load-more footer shares loadMoreListener, which requests the page after the last
		// loaded item.
		View loadMoreView = LayoutInflater.from(this).inflate(R.layout.list_item_loadmore, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.btn_loadmore);
		loadingBar = (ProgressBar) loadMoreView.findViewById(R.id.loadmore_progress);
		loadMoreButton.setText(getString(R.string.goods_more));
		loadMoreButton.setOnClickListener(loadMoreListener);
		listView.addFooterView(loadMoreView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_index);
		setTitle(R.string.goods_distributing);

		initViews();
		new DescriptionLoadTask(this).execute();

		// A missing "order_item" extra yields null and selects the plain goods list.
		order = (OrderItem) getIntent().getSerializableExtra("order_item");

		if (order != null) {
			new ServiceListLoadTask(this, order.getId()).execute();
		} else {
			new GoodsListLoadTask(this, "0").execute();
		}
	}

	View.OnClickListener loadMoreListener = new GoodsDistributionClickListener(this);
	View.OnClickListener submitListener = new SubmitClickListener(this);

}
