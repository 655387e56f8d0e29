/*
 * Lists aunts near the user, with sort buttons and date and star filters. onCreate reads
 * "order_is_modify", then initViews wires the buttons, the adapter with the stored location and
 * the pull-to-refresh listener. loadLocation then shows the saved place name and starts
 * NearbyAuntsLoader, and only after that is the static instance set. Dialogs 1 to 4 are built
 * lazily in onCreateDialog, and updateButtonDrawables resets the sort arrows.
 */
package com.mirito.ehome.ui.workflow;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.BaseActivity;

import java.util.Calendar;

public class NearbyAuntsActivity extends BaseActivity {

	public final String TAG = getClass().getSimpleName();

	boolean levelSortUp = false;

	/**
	 * Set at the end of onCreate and cleared in onDestroy if it is still this screen. Until the
	 * first screen is created it is null; afterwards it is the latest screen not yet destroyed.
	 */
	private static NearbyAuntsActivity instance = null;

	TextView addressView;
	private TextView locationView;
	PullToRefreshListView listView;
	private Button searchButton;
	private Button sortButton;
	Button levelButton;
	Button dateButton;
	Button priceButton;
	Button areaButton;
	AuntListAdapter adapter;

	Calendar startDate;
	Calendar endDate;

	boolean priceSortUp = false;
	int starLevel = 0;

	private boolean fromOrderModify;

	double myLatitude;
	double myLongitude;

	public static NearbyAuntsActivity getInstance() {
		return instance;
	}

	/**
	 * Depends on fromOrderModify, which onCreate reads before calling this.
	 */
	private void initViews() {
		locationView = (TextView) findViewById(R.id.nearby_aunt_my_location);
		listView = (PullToRefreshListView) findViewById(R.id.nearby_aunt_list);
		searchButton = (Button) findViewById(R.id.nearby_aunt_button_search);
		addressView = (TextView) findViewById(R.id.nearby_aunt_address);
		sortButton = (Button) findViewById(R.id.nearby_aunt_sort);
		levelButton = (Button) findViewById(R.id.nearby_aunt_sort_level);
		dateButton = (Button) findViewById(R.id.nearby_aunt_sort_date);
		priceButton = (Button) findViewById(R.id.nearby_aunt_sort_price);
		areaButton = (Button) findViewById(R.id.nearby_aunt_sort_area);

		searchButton.setOnClickListener(clickListener);
		sortButton.setOnClickListener(clickListener);
		levelButton.setOnClickListener(clickListener);
		dateButton.setOnClickListener(clickListener);
		priceButton.setOnClickListener(clickListener);
		areaButton.setOnClickListener(clickListener);

		adapter = new AuntListAdapter(this);
		adapter.setSortKey("1");

		// When reached from order modification, the adapter shows distances and search is hidden;
		// otherwise the adapter keeps its defaults.
		if (fromOrderModify) {
			adapter.setShowDistance(fromOrderModify);
			searchButton.setVisibility(View.GONE);
		}

		// Missing stored coordinates become 0.0, which is passed to the adapter as is.
		myLatitude = Double.parseDouble(PreferenceUtil.getString(this, "my_location_lat", "0"));
		myLongitude = Double.parseDouble(PreferenceUtil.getString(this, "my_location_lon", "0"));

		adapter.setLocation(myLatitude, myLongitude);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new NearbyAuntsLoadListener(this));
	}

	/**
	 * The place text is shown only if it is stored, but the loader starts in either case.
	 */
	private void loadLocation() {
		String locDetail = PreferenceUtil.getString(this, "loc_detail");
		if (StringUtil.isNotEmpty(locDetail)) {
			locationView.setText(locDetail);
		}
		NearbyAuntsLoader task = new NearbyAuntsLoader(this);
		task.execute(new Void[0]);
	}

	/**
	 * Resets every sort arrow, with level and price pointing up and date and area pointing down.
	 * Bounds are set first because setCompoundDrawables draws each drawable at its own bounds.
	 */
	final void updateButtonDrawables() {

		Drawable up = getResources().getDrawable(R.drawable.triangle_up_green);
		up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());

		Drawable down = getResources().getDrawable(R.drawable.triangle_down_green);
		down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());

		levelButton.setCompoundDrawables(null, null, up, null);
		dateButton.setCompoundDrawables(null, null, down, null);
		priceButton.setCompoundDrawables(null, null, up, null);
		areaButton.setCompoundDrawables(null, null, down, null);
	}

	View.OnClickListener clickListener = new NearbyAuntsClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new NearbyAuntItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aunts_nearby);
		setTitle(R.string.navigation_title_nearby_aunt);
		fromOrderModify = getIntent().getBooleanExtra("order_is_modify", false);
		initViews();
		loadLocation();
		// Set last, so getInstance only returns a screen whose views and adapter are already set
		// up.
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the field only if no newer screen has replaced it, so destroying an older screen
		// keeps the newer reference.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * The activity keeps each dialog after its first creation unless removeDialog drops it. This
	 * therefore runs once per id, and the start picker keeps the date of its first showing because
	 * startDate is not refreshed later.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 1:
			ProgressDialog pd = new ProgressDialog(this);
			dialog = pd;
			pd.setMessage("请稍候..");
			break;
		case 2:
			String[] sortParams = getResources().getStringArray(R.array.nearby_aunt_option_sort_params);
			dialog = new AlertDialog.Builder(this).setTitle("选择星级").setItems(sortParams, new SortOptionListener(this)).setNegativeButton("取消", null)
					.create();
			break;
		case 3:
			startDate = Calendar.getInstance();
			// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
			DatePickerDialog startPicker = new DatePickerDialog(this, new StartDateSetListener(this), startDate.get(1), startDate.get(2), startDate.get(5));
			dialog = startPicker;
			break;
		case 4:
			// The end picker opens on startDate, so dialog 3 must have been created first;
			// otherwise startDate is still null and this line throws.
			DatePickerDialog endPicker = new DatePickerDialog(this, new EndDateSetListener(this), startDate.get(1), startDate.get(2), startDate.get(5));
			dialog = endPicker;
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
}
