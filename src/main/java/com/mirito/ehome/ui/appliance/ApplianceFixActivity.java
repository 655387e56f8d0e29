/*
 * Shows a pull-to-refresh list of fix service items, with a next button and a load-more footer,
 * and reuses CleanAdapter for the rows. On start it runs ApplianceFixNoteTask. It then loads
 * either the items for an order passed as order_item or the list from cursor "0". Its async tasks
 * and listeners are built over this activity, which keeps its list state in package-visible
 * fields. initViews runs first, so the list, adapter and footer exist before any task starts.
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

public class ApplianceFixActivity extends BaseActivity {
	public final String tag = getClass().getSimpleName();

	final int pageSize = 20;

	TextView titleText;
	PullToRefreshListView listView;
	Button submitButton;
	private Button nextButton;

	List items;
	CleanAdapter adapter;
	Button footerButton;
	ProgressBar footerProgress;
	List pendingItems;
	boolean refreshing = false;
	OrderItem orderItem;

	AdapterView.OnItemClickListener itemClickListener = new ApplianceFixItemClickListener(
			this);
	View.OnClickListener footerClickListener = new ApplianceFixRefreshListener(
			this);
	View.OnClickListener nextClickListener = new ApplianceFixClickListener(
			this);

	/**
	 * Gives the id of the list's last element, or "0" when the list is null or empty, the same
	 * value onCreate hands ApplianceFixListTask for the first load. Each element must be a
	 * ServiceItem, or the cast throws.
	 */
	String lastItemId(List list) {
		if (list == null || list.size() == 0)
			return "0";
		ServiceItem serviceitem = (ServiceItem) list.get(list.size() - 1);
		return serviceitem.getId();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.fix_title_text);
		listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshlistView);
		submitButton = (Button) findViewById(R.id.submitButton);
		nextButton = (Button) findViewById(R.id.nextButton);
		adapter = new CleanAdapter(this);
		listView.setAdapter(adapter);
		// Pull-to-refresh goes to ApplianceFixReloadListener, while the footer button uses
		// ApplianceFixRefreshListener; the two are separate objects, both built over this
		// activity.
		listView.setOnRefreshListener(new ApplianceFixReloadListener(
				this));
		listView.setOnItemClickListener(itemClickListener);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent because addFooterView attaches it below the rows. The footer
		// must be added before the list is shown for it to appear.
		View footerView = inflater.inflate(
				R.layout.ehs_loading_page_footer_layout, null);
		footerButton = (Button) footerView
				.findViewById(R.id.load_more_footer_btn);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.load_more_progressbar);
		footerButton.setText(getString(R.string.text_loading_in_more));
		footerButton.setOnClickListener(footerClickListener);
		listView.addFooterView(footerView);
		// Only the next button gets a click listener here; submitButton is looked up but given
		// none in this class.
		nextButton.setOnClickListener(nextClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ehs_appliance_fix_page);
		setTitle(R.string.home_button_fix);
		initViews();

		new ApplianceFixNoteTask(this).execute(new Void[0]);

		// When an order_item extra is present, ApplianceFixUserTask loads that order's items by
		// id; otherwise the list loads from "0".
		orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
		if (orderItem != null)
			new ApplianceFixUserTask(this, orderItem.getId())
					.execute(new Void[0]);
		else
			new ApplianceFixListTask(this, "0").execute(new Void[0]);
	}

}
