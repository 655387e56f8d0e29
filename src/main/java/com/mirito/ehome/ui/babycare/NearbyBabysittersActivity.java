/*
 * Shows babysitters in a pull-to-refresh list with a load-more footer. onCreate binds the views
 * and starts the first LoadBabysittersTask with key "0". Pull-to-refresh and the footer button
 * start further runs. These tasks read and write this activity's package-visible fields: the list,
 * adapter, babysitters, isRefresh, footer views and coordinates. Tapping a row opens its detail,
 * and the book button opens the babysitting form.
 */
package com.mirito.ehome.ui.babycare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.BaseActivity;

import java.util.List;

public class NearbyBabysittersActivity extends BaseActivity {
	
	public final String tag = getClass().getSimpleName();
	
	private TextView				locationText;
	PullToRefreshListView			listView;
	Button 							footerButton;
	ProgressBar						footerProgress;	 
	BabyCareAdapter					adapter;
	/**
	 * Null until the first successful load. A refresh replaces it and load-more appends to it.
	 */
	List							babysitters;
	private Button					bookButton;
	
	/**
	 * Parsed from preferences, defaulting to "0" (0.0) when nothing is stored. Used for the
	 * adapter and for each item's distance.
	 */
	double							latitude, longitude;
	/**
	 * Set by the refresh and load-more listeners just before a load. It decides whether results
	 * replace the list or are appended.
	 */
	boolean 						isRefresh = false; 
	private final int				pageSize = 20;
	
	private void initViews() {
		locationText = (TextView)findViewById(R.id.loc_tab_txt_location);
		// The location view is hidden here, although loadLocation still sets its text.
		locationText.setVisibility(View.GONE);
		listView = (PullToRefreshListView)findViewById(R.id.babysitter_list);
		bookButton = (Button)findViewById(R.id.babysitter_send_list);
		bookButton.setOnClickListener(bookClickListener);
		adapter = new BabyCareAdapter(this);
		adapter.setMode(3);
		adapter.setKeyword("51");
		latitude = Double.parseDouble(PreferenceUtil.getString(this, "my_location_lat", "0"));
		longitude = Double.parseDouble(PreferenceUtil.getString(this, "my_location_lon", "0"));
		adapter.setLocation(latitude, longitude);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new BabysitterRefreshListener(this));
		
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
		
		new LoadBabysittersTask(this, "0").execute();
	}
	
	/**
	 * Returns the last item's id, or "0" for a null or empty list. With babysitters still null,
	 * load-more fetches from the start, and showBabysitters assigns the result instead of
	 * appending.
	 */
	String getLastAuntId(List list) {
		String lastId = "0";
		if (list != null && list.size() != 0) {
			lastId = ((AuntInfo)list.get(list.size() - 1)).getId();
		}
		return lastId;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_babysitters);
		setTitle(R.string.title_babysitters);
		initViews();
		loadLocation();
	}
	
	/**
	 * These listeners are field initializers, so they exist before onCreate, and initViews can use
	 * them even though they are declared below it.
	 */
	View.OnClickListener bookClickListener = new OpenBabysittingListener(this);
	
	AdapterView.OnItemClickListener itemClickListener = new AuntItemClickListener(this);
	
	View.OnClickListener loadMoreClickListener = new LoadMoreClickListener(this);
	
}
