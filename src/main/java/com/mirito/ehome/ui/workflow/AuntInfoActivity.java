/*
 * Shows an aunt's profile passed in as the Serializable "aunt_info" extra and draws hour grids for
 * three days of schedule. onCreate binds views, then populateViews fills text, rating, masked ID
 * and distance and starts AuntListLoadTask. drawSchedules turns each day's entries into 15 cells
 * for hours 8 to 22 through parseStartHour, countHours and drawHourCells.
 */
package com.mirito.ehome.ui.workflow;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.GeoUtil;
import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.ScheduleDay;
import com.mirito.ehome.model.ScheduleEntry;
import com.mirito.ehome.ui.BaseActivity;
import com.mirito.ehome.util.ApiUrlBuilder;

import java.text.DecimalFormat;
import java.util.List;

public class AuntInfoActivity extends BaseActivity {

	public final String TAG = this.getClass().getSimpleName();

	ImageView avatarView;
	private TextView nameView;
	private TextView ageView;
	private TextView hometownView;
	private TextView birthplaceView;
	private TextView certificateView;
	private TextView distanceView;
	private TextView idCardView;
	private TextView serviceCountView;
	private TextView goodCountView;
	private TextView commentCountView;
	private TextView phoneView;
	private RatingBar ratingBar;
	private LinearLayout monthLayout1;
	private LinearLayout monthLayout2;
	private LinearLayout monthLayout3;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private Button callButton;

	AuntInfo aunt;

	private double myLatitude;
	private double myLongitude;

	/**
	 * Formats kilometres with at most one decimal and no trailing zero: 1530 m gives "1.5" and
	 * 2000 m gives "2".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#.#");

	/**
	 * Adds one hour when the start is not on the hour, so the partly used start hour gets a cell
	 * too: "9:30" with hours "2" gives 3, covering 9, 10 and 11. A length-4 start is read as H:MM
	 * and any other length as HH:MM.
	 */
	private int countHours(String startTime, String hours) {
		String startMinute;
		if (startTime.length() == 4) {
			startMinute = startTime.substring(2, 4);
		} else {
			startMinute = startTime.substring(3, 5);
		}
		if (!startMinute.equalsIgnoreCase("00")) {
			return Integer.valueOf(hours) + 1;
		}
		return Integer.valueOf(hours);
	}

	/**
	 * Appends 15 equal-weight cells labelled 8 to 22 without removing existing children, so cells
	 * needs at least 15 entries and a second call on the same layout doubles the row.
	 */
	private void drawHourCells(LinearLayout layout, boolean[] cells) {

		for (int hour = 8; hour <= 22; hour++) {
			TextView textView = new TextView(this);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			textView.setLayoutParams(param);
			textView.setGravity(Gravity.CENTER);
			textView.setText(String.valueOf(hour));

			if (cells[(hour - 8)]) {
				textView.setBackgroundResource(R.drawable.workflow_hour_hover_bg);
			} else {
				textView.setBackgroundResource(R.drawable.workflow_hour_default_bg);
			}
			layout.addView(textView);
		}
	}

	/**
	 * days needs at least three entries; days 0, 1 and 2 go to monthLayout1, 2 and 3 in that
	 * order.
	 */
	void drawSchedules(List<ScheduleDay> days) {
		List<ScheduleEntry> d1 = days.get(0).getEntries();
		drawSchedule(d1, monthLayout1);

		List<ScheduleEntry> d2 = days.get(1).getEntries();
		drawSchedule(d2, monthLayout2);

		List<ScheduleEntry> d3 = days.get(2).getEntries();
		drawSchedule(d3, monthLayout3);
	}

	/**
	 * Marks every hour an entry touches, then draws the row. Start "14:00" with hours "3" sets
	 * flags 6 to 8 (hours 14 to 16); start "21:30" with hours "2" counts 3 hours, marks 21 and 22
	 * and drops 23.
	 */
	private void drawSchedule(List<ScheduleEntry> entries, LinearLayout layout) {
		boolean[] flags = new boolean[15];

		for (int i = 0; i < 15; i++) {
			flags[i] = false;
		}

		for (int i = 0; i < entries.size(); i++) {
			ScheduleEntry entry = entries.get(i);
			String startTime = entry.getStartTime();
			int startHour = parseStartHour(startTime);
			String hours = entry.getHours();
			int hourCount = countHours(startTime, hours);

			for (int j = startHour; j < startHour + hourCount; j++) {
				// 只标记早上8点到晚上22点之间的时段
				if (j >= 8 && j <= 22) {
					flags[(j - 8)] = true;
				}
			}
		}

		drawHourCells(layout, flags);
	}

	/**
	 * Takes the digits before the separator: "9:30" gives 9 and "10:30" gives 10, using the same
	 * length rule as countHours.
	 */
	private int parseStartHour(String startTime) {
		if (startTime.length() == 4) {
			return Integer.valueOf(startTime.substring(0, 1)).intValue();
		}
		return Integer.valueOf(startTime.substring(0, 2)).intValue();
	}

	/**
	 * Must run after setContentView, since findViewById searches the inflated activity_aunt_info
	 * layout.
	 */
	private void bindViews() {
		avatarView = (ImageView) findViewById(R.id.aunt_info_avatar);
		nameView = (TextView) findViewById(R.id.aunt_info_name);
		ratingBar = (RatingBar) findViewById(R.id.aunt_info_star);
		ageView = (TextView) findViewById(R.id.aunt_info_age);
		distanceView = (TextView) findViewById(R.id.aunt_info_distance);
		hometownView = (TextView) findViewById(R.id.aunt_info_hometown);
		birthplaceView = (TextView) findViewById(R.id.aunt_info_birthplace);
		certificateView = (TextView) findViewById(R.id.aunt_info_certificate);
		idCardView = (TextView) findViewById(R.id.aunt_info_idcard);
		serviceCountView = (TextView) findViewById(R.id.aunt_info_service_count);
		goodCountView = (TextView) findViewById(R.id.aunt_info_good_count);
		commentCountView = (TextView) findViewById(R.id.aunt_info_comment_count);
		firstLayout = (LinearLayout) findViewById(R.id.aunt_info_layout1);
		secondLayout = (LinearLayout) findViewById(R.id.aunt_info_layout2);
		thirdLayout = (LinearLayout) findViewById(R.id.aunt_info_layout3);
		phoneView = (TextView) findViewById(R.id.aunt_info_phone);
		monthLayout1 = (LinearLayout) findViewById(R.id.aunt_info_month1);
		monthLayout2 = (LinearLayout) findViewById(R.id.aunt_info_month2);
		monthLayout3 = (LinearLayout) findViewById(R.id.aunt_info_month3);
		callButton = (Button) findViewById(R.id.aunt_info_button_call);
	}

	/**
	 * Without the "aunt_info" extra nothing happens: no listeners are set and the views keep their
	 * layout contents.
	 */
	private void populateViews() {
		boolean isNearby = getIntent().getBooleanExtra("is_nearby", false);

		aunt = (AuntInfo) getIntent().getSerializableExtra("aunt_info");

		if (aunt != null) {
			firstLayout.setOnClickListener(evaluateClickListener);
			secondLayout.setOnClickListener(evaluateClickListener);
			thirdLayout.setOnClickListener(evaluateClickListener);
			callButton.setOnClickListener(new AuntInfoBookClickListener(this));

			String imageUrl = aunt.getImageUrl();
			ImageLoader.load(imageUrl, ApiUrlBuilder.encodeServiceUrl(imageUrl), new AuntInfoImageLoadListener(this));
			nameView.setText(aunt.getName());
			ageView.setText(aunt.getAge() + getString(R.string.workflow_unit_age));
			hometownView.setText(aunt.getHometown());
			birthplaceView.setText(getString(R.string.workflow_item_birthplace) + aunt.getBirthplace() + getString(R.string.times));
			certificateView.setText(aunt.getCertificate());

			// A nearby listing computes the distance on the device from the stored location;
			// otherwise the aunt's own distance text is shown as is.
			if (isNearby) {
				myLatitude = Double.parseDouble(PreferenceUtil.getString(this, "my_location_lat", "0"));
				myLongitude = Double.parseDouble(PreferenceUtil.getString(this, "my_location_lon", "0"));

				// A zero on either side, including the "0" default when no location is stored,
				// leaves distanceView unchanged.
				if ((myLatitude != 0) && (myLongitude != 0) && (aunt.getLatitude() != 0) && (aunt.getLongitude() != 0)) {
					long distanceLong = GeoUtil.distance(aunt.getLatitude(), aunt.getLongitude(), myLatitude, myLongitude);
					String distance;
					// Only values strictly over 1000 m switch to kilometres: 1530 gives "1.5km",
					// while exactly 1000 stays "1000m".
					if (distanceLong > 1000L) {
						double kilometer = distanceLong / 1000.0D;
						distance = decimalFormat.format(kilometer) + "km";
					} else {
						distance = String.valueOf(distanceLong) + "m";
					}
					distanceView.setText(distance);
				}
			} else {
				distanceView.setText(aunt.getDistanceText());
			}

			String idCard = aunt.getIdCard();
			if (StringUtil.isNotEmpty(idCard)) {
				// 隐藏身份证号中间部分
				if (idCard.length() >= 15) {
					idCard = idCard.substring(0, 6) + "********" + idCard.substring(14, idCard.length());
				}
			}else{
				idCard = getString(R.string.workflow_info_empty_txt);
			}
			idCardView.setText(getString(R.string.workflow_item_idcard) + idCard);
			phoneView.setText(getString(R.string.workflow_item_phone) + aunt.getPhone());

			serviceCountView.setText(String.valueOf(aunt.getServiceCount()));
			goodCountView.setText(String.valueOf(aunt.getGoodCount()));
			commentCountView.setText(String.valueOf(aunt.getCommentCount()));

			// The rating text must be numeric, because Float.parseFloat throws on anything else.
			ratingBar.setRating(Float.parseFloat(aunt.getRating()));

			AuntListLoadTask task = new AuntListLoadTask(this);
			task.execute(new Void[0]);
		}
	}

	/**
	 * Created along with the activity object before onCreate runs, so it is ready when
	 * populateViews attaches this one instance to all three layouts.
	 */
	View.OnClickListener evaluateClickListener = new AuntInfoEvaluateClickListener(this);

	/**
	 * The order matters: populateViews reads fields that bindViews assigns, and bindViews needs
	 * the layout to be set first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aunt_info);
		setTitle(R.string.navigation_title_aunt_info);
		bindViews();
		populateViews();
	}

}
