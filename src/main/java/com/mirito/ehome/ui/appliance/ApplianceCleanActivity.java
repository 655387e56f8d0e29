/*
 * Shows a pull-to-refresh list of cleaning service items, with a footer button for loading more.
 * On start it runs CleanServiceTypeLoadTask, then loads either the items for an order passed in
 * the intent or the list from cursor "0". The tasks and listeners are built over this activity,
 * which keeps its list state in package-visible fields. initViews runs before any task starts, so
 * the list, adapter and footer already exist when they begin.
 */
package com.mirito.ehome.ui.appliance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.model.ServiceItem;
import com.mirito.ehome.ui.BaseActivity;

import java.util.List;

public class ApplianceCleanActivity extends BaseActivity {
	public final String tag = getClass().getSimpleName();

	final int pageSize = 20;

	TextView titleText;
	PullToRefreshListView listView;
	Button submitButton;

	List items;
	CleanAdapter adapter;
	Button footerButton;
	ProgressBar footerProgress;
	List pendingItems;
	boolean refreshing = false;
	OrderItem orderItem;

	AdapterView.OnItemClickListener itemClickListener = new CleanItemClickListener(
			this);
	View.OnClickListener footerClickListener = new CleanMoreClickListener(this);
	View.OnClickListener confirmClickListener = new CleanConfirmClickListener(
			this);

	/**
	 * Returns the id of the last item in the list. A null or empty list gives "0", the same value
	 * onCreate passes to CleanListLoadTask for the first load. Each element must be a ServiceItem,
	 * or the cast throws.
	 */
	String lastItemId(List list) {
		if (list == null || list.size() == 0)
			return "0";
		ServiceItem serviceitem = (ServiceItem) list.get(list.size() - 1);
		return serviceitem.getId();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshlistView);
		submitButton = (Button) findViewById(R.id.submitButton);
		adapter = new CleanAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new CleanRefreshListener(this));
		listView.setOnItemClickListener(itemClickListener);

		LayoutInflater inflater = LayoutInflater.from(this);
		// The footer is inflated without a parent because addFooterView attaches it below the
		// rows. Its button starts with the loading-more text, and its clicks go to
		// footerClickListener.
		View footerView = inflater.inflate(
				R.layout.ehs_loading_page_footer_layout, null);
		footerButton = (Button) footerView
				.findViewById(R.id.load_more_footer_btn);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.load_more_progressbar);
		footerButton.setText(getString(R.string.text_loading_in_more));
		footerButton.setOnClickListener(footerClickListener);
		listView.addFooterView(footerView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ehs_appliance_clean_page);
		setTitle(R.string.home_button_clean);
		initViews();

		new CleanServiceTypeLoadTask(this).execute(new Void[0]);

		// An order_item extra replaces the plain list load with CleanOrderLoadTask for that
		// order's id. Without it, the list loads from "0".
		orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
		if (orderItem != null)
			new CleanOrderLoadTask(this, orderItem.getId())
					.execute(new Void[0]);
		else
			new CleanListLoadTask(this, "0").execute(new Void[0]);
	}

}
