/*
 * Shows a paged, pull-to-refresh list of Area records with a load-more footer. onCreate reads
 * "order_is_modify", builds the views and starts the first PoolListLoadTask with key "0". It then
 * publishes itself through the static instance that getInstance returns. The list, adapter,
 * poolList, isRefresh and footer views are package-visible, and the refresh listener, load-more
 * listener and load task are each given this activity.
 */
package com.mirito.ehome.ui.babycare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.Area;
import com.mirito.ehome.ui.BaseActivity;

import java.util.List;

public class PoolInfoActivity extends BaseActivity {
	
	public final String tag = getClass().getSimpleName();
	
	/**
	 * Set at the end of onCreate and cleared when that instance is destroyed. getInstance returns
	 * null until an instance has finished onCreate.
	 */
	private static PoolInfoActivity	instance = null;
	
	private TextView				locationText;
	PullToRefreshListView			listView;
	Button 							footerButton;
	ProgressBar						footerProgress;	
	PoolListAdapter					adapter;
	List							poolList;
	private boolean					isModify;

	boolean 						isRefresh = false; 
	private final int				pageSize = 20;
	
	private void initViews() {
		locationText = (TextView)findViewById(R.id.loc_tab_txt_location);
		listView = (PullToRefreshListView)findViewById(R.id.poolInfo_list);
		adapter = new PoolListAdapter(this);
		// setNearby is called only when the flag is true; otherwise the adapter keeps its own
		// default.
		if (isModify) {
			adapter.setNearby(isModify);
		}
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullRefreshListener(this));
		
		View footerView = LayoutInflater.from(this).inflate(R.layout.item_footer_loading, null);
		footerButton = (Button) footerView.findViewById(R.id.footer_txt_more);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_loading_progress);
		footerButton.setText(getString(R.string.load_more));
		footerButton.setOnClickListener(loadMoreClickListener);
		listView.addFooterView(footerView);
	}
	
	private void loadLocation() {
		String location = PreferenceUtil.getString(this, "loc_detail");
		if (StringUtil.isNotEmpty(location)) {
			locationText.setText(location);
		}
		
		// Passing an empty Void array is equivalent to calling execute() with no arguments.
		new PoolListLoadTask(this, "0").execute(new Void[0]);
	}
	
	/**
	 * Returns the last Area's id, or "0" for a null or empty list, which makes paging start from
	 * the beginning.
	 */
	String getLastId(List list) {
		String lastId = "0";
		if (list != null && list.size() != 0) {
			lastId = ((Area)list.get(list.size() - 1)).getId();
		}
		return lastId;
	}
	
	public static PoolInfoActivity getInstance() {
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pool_info);
		setTitle(R.string.title_pool);
		isModify = this.getIntent().getBooleanExtra("order_is_modify", false);
		initViews();
		loadLocation();
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the field only if it still points to this activity, so destroying an older
		// instance does not unpublish a newer one.
		if (instance == this)
			instance = null;
	}

	/**
	 * Built as a field initializer, so it exists before initViews attaches it to the footer
	 * button.
	 */
	View.OnClickListener loadMoreClickListener = new PoolLoadMoreClickListener(this);
	
}
