/*
 * Shows one aunt's profile and a month calendar marking the days she is busy. onCreate binds the
 * views, reads the aunt_info and is_nearby extras, fills the page at once through showAuntInfo,
 * and, when an aunt is present, starts AuntInfoTask and AuntListTask with her id. markBusyDays
 * turns schedule entries into day keys on the calendar. loadMonthSchedule repeats the schedule
 * request for a new month, and switchMonth steps the calendar back or forward.
 */
package com.mirito.ehome.ui.babycare;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.DateUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.IndexerView;
import com.mirito.ehome.R;
import com.mirito.ehome.calendar.CalendarLayout;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.BusyDay;
import com.mirito.ehome.ui.BaseActivity;
import com.mirito.ehome.util.PathUtil;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BabysitterAuntInfoActivity extends BaseActivity {
	public final String tagName = getClass().getSimpleName();

	/**
	 * Set from the is_nearby extra; decides whether the summary line shows the nearby text or the
	 * general summary.
	 */
	private boolean isNearby;

	ImageView avatarView;
	private TextView nameView, ageView, jobView, addressView;
	private TextView priceView, summaryView, idNumberView;
	private TextView orderCountView, goodCountView, commentCountView;
	private TextView experienceView;
	private RatingBar ratingBar;

	private LinearLayout skillLayout, certLayout, honorLayout;
	private LinearLayout callLayout, chatLayout, collectLayout;

	private Button bookButton;

	private TextView tagView1, tagView2, tagView3;

	AuntInfo auntInfo;

	private TextView specialtyView, introView;
	private TextView educationView, workView, languageView, serviceView;



	private View indexerBar = null;
	private LinearLayout indexerHolder = null;
	private ViewPager photoPager;
	private ImagePagerAdapter pagerAdapter;


	IndexerView indexerView = null;
	

	DecimalFormat decimalFormat = new DecimalFormat("");
	private CalendarLayout calendarLayout;
	private TextView dateView;

	void showAuntInfo(AuntInfo aunt) {
		if (aunt != null) {
			// Listeners are bound only once an aunt is present, so for a missing aunt the buttons
			// do nothing; the book button's listener is built with this exact aunt object.
			callLayout.setOnClickListener(clickListener);
			chatLayout.setOnClickListener(clickListener);
			collectLayout.setOnClickListener(clickListener);
			bookButton.setOnClickListener(new AuntClickListener(this, aunt));

			String avatarUrl = aunt.getAvatarUrl();
			ImageLoader.load(avatarUrl, PathUtil.getImagePath(avatarUrl), new AvatarLoadCallback(this));

			nameView.setText(aunt.getName());
			ageView.setText(aunt.getAge() + getString(R.string.aunt_age_suffix));

			jobView.setText(aunt.getJob());
			// Address and price are written only when non-empty; otherwise the layout's existing
			// text stays.
			if (StringUtil.isNotEmpty(aunt.getAddress())) {
				addressView.setText(aunt.getAddress());
			}

			if (StringUtil.isNotEmpty(aunt.getPrice())) {
				priceView.setText(getString(R.string.provider_price, aunt.getPrice()));
			}

			// In nearby mode an empty nearby text leaves the summary untouched instead of blanking
			// it.
			if (isNearby) {
				if (StringUtil.isNotEmpty(aunt.getNearbyInfo())) {
					summaryView.setText(aunt.getNearbyInfo());
				}
			} else {
				summaryView.setText(aunt.getSummary());
			}

			// Mask the middle digits of the ID number
			String idNumber = aunt.getIdNumber();
			// Only IDs of 15 or more characters are masked: the first 6 are kept, 8 asterisks
			// replace indexes 6 to 13, and the tail from index 14 follows. An 18-character ID
			// therefore shows 6 + 8 + 4 characters, and a 15-character ID keeps one final
			// character. Shorter IDs are shown unmasked, and an empty one shows a placeholder
			// string.
			if (StringUtil.isNotEmpty(idNumber)) {
				if (idNumber.length() >= 15) {
					idNumber = idNumber.substring(0, 6) + "********"
							+ idNumber.substring(14, idNumber.length());
				}
			} else {
				idNumber = getString(R.string.aunt_no_id_number);
			}
			idNumberView.setText(idNumber);

			experienceView.setText(getString(R.string.aunt_experience) + aunt.getExperience());

			orderCountView.setText(String.valueOf(aunt.getOrderCount()));
			goodCountView.setText(String.valueOf(aunt.getGoodCount()));
			commentCountView.setText(String.valueOf(aunt.getCommentCount()));

			// getRating must hold a number string; Float.parseFloat throws on null or non-numeric
			// text, and nothing here catches it.
			ratingBar.setRating(Float.parseFloat(aunt.getRating()));

			tagView1.setText(aunt.getTag1());
			tagView2.setText(aunt.getTag2());
			tagView3.setText(aunt.getTag3());

			// 详细介绍
			if (StringUtil.isNotEmpty(aunt.getSpecialty())) {
				specialtyView.setText(String.format("", aunt
						.getSpecialty()));
			}
			introView.setText(aunt.getIntro());

			// 其他信息
			if (StringUtil.isNotEmpty(aunt.getLanguage())) {
				languageView.setText(String.format("", aunt.getLanguage()));
			}
			serviceView.setText(aunt.getService());
			educationView.setText(aunt.getEducation());
			workView.setText(aunt.getWork());

			if (StringUtil.isNotEmpty(aunt.getPhotos())) {
				// The indicator is built fresh each time and the holder is cleared first, so a
				// second call does not stack indicators; setup gets the photo count with the first
				// page selected.
				indexerBar.setVisibility(View.VISIBLE);

				String[] idList = aunt.getPhotos().split("");
				pagerAdapter.setImageUrls(idList);
				pagerAdapter.notifyDataSetChanged();

				indexerView = new IndexerView(this);
				indexerView.setIndicatorResources(R.drawable.default_indexer,
						R.drawable.selected_indexer);
				indexerView.setMargins(5);
				indexerView.setup(idList.length, 0);
				indexerHolder.removeAllViews();
				indexerHolder.addView(indexerView);
			}
		}
	}
	
	void showDate(Calendar calendar){
		if(calendar != null){
			// A null calendar is ignored; otherwise the title shows the year and month as yyyy-MM.
			String dateTime = DateUtil.format("yyyy-MM", calendar.getTime());
			dateView.setText(dateTime);
		}
	}

	/**
	 * 换月后: 标题显示新月份, 重新取排班标出忙碌日子
	 */
	void loadMonthSchedule(Calendar calendar) {
		showDate(calendar);
		if (auntInfo != null) {
			new AuntListTask(this, auntInfo.getId()).execute();
		}
	}

	void markBusyDays(List datas) {
		// Each entry covers getDays consecutive days from its start date. Every day is added as a
		// yyyyMMdd key and the view is redrawn once at the end. A count of 0 or less adds nothing,
		// and existing keys are never removed here.
		if (datas != null) {
			for (int i = 0; i < datas.size(); i++) {
				BusyDay day = (BusyDay) datas.get(i);
				Date startTime = day.getStartDate();
				int duration = day.getDays();

				Calendar startCl = Calendar.getInstance();
				startCl.setTime(startTime);
				int startDay = startCl.get(Calendar.DAY_OF_MONTH);

				for (int j = 0; j < duration; j++) {
					Calendar cl = Calendar.getInstance();
					cl.setTime(startTime);
					// Calendar.getInstance is lenient, so a day past the month's end rolls over:
					// starting on day 30 of a 31-day month with 3 days marks day 30, day 31 and
					// day 1 of the next month.
					cl.set(Calendar.DAY_OF_MONTH, startDay + j);

					calendarLayout.getMainView().getBusyDays()
							.add(DateUtil.format("yyyyMMdd", cl.getTime()));
				}
			}

			calendarLayout.invalidate();
		}

	}


	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.aunt_avatar);
		nameView = (TextView) findViewById(R.id.aunt_name);
		ageView = (TextView) findViewById(R.id.aunt_age);
		jobView = (TextView) findViewById(R.id.aunt_job);
		addressView = (TextView) findViewById(R.id.aunt_address);
		priceView = (TextView) findViewById(R.id.aunt_price);
		summaryView = (TextView) findViewById(R.id.aunt_summary);
		idNumberView = (TextView) findViewById(R.id.aunt_id_number);

		orderCountView = (TextView) findViewById(R.id.order_count);
		goodCountView = (TextView) findViewById(R.id.good_comment_count);
		commentCountView = (TextView) findViewById(R.id.comment_count);

		callLayout = (LinearLayout) findViewById(R.id.call_layout);
		chatLayout = (LinearLayout) findViewById(R.id.chat_layout);
		collectLayout = (LinearLayout) findViewById(R.id.collect_layout);

		experienceView = (TextView) findViewById(R.id.aunt_experience);

		ratingBar = (RatingBar) findViewById(R.id.rating_bar);

		skillLayout = (LinearLayout) findViewById(R.id.skill_button_layout);
		certLayout = (LinearLayout) findViewById(R.id.cert_layout);
		honorLayout = (LinearLayout) findViewById(R.id.honor_layout);

		bookButton = (Button) findViewById(R.id.book_button);

		tagView1 = (TextView) findViewById(R.id.aunt_tag_1);
		tagView2 = (TextView) findViewById(R.id.aunt_tag_2);
		tagView3 = (TextView) findViewById(R.id.aunt_tag_3);

		specialtyView = (TextView) findViewById(R.id.aunt_specialty);
		introView = (TextView) findViewById(R.id.aunt_intro);
		educationView = (TextView) findViewById(R.id.aunt_education);
		workView = (TextView) findViewById(R.id.aunt_work);
		languageView = (TextView) findViewById(R.id.aunt_language);
		serviceView = (TextView) findViewById(R.id.aunt_service);
		indexerBar = findViewById(R.id.indexer_bar);
		photoPager = (ViewPager) findViewById(R.id.photo_pager);
		indexerHolder = (LinearLayout) findViewById(R.id.indexer_holder);
		pagerAdapter = new ImagePagerAdapter(this);
		// The adapter is attached here, before showAuntInfo hands it the photo URLs, so the pager
		// is ready when notifyDataSetChanged is called.
		photoPager.setAdapter(pagerAdapter);
		photoPager.setOnPageChangeListener(new PagerChangeListener(this));
		
		calendarLayout = (CalendarLayout) findViewById(R.id.calendar_layout);
		dateView = (TextView) findViewById(R.id.txt_year_and_month);
		
		Calendar calendar = Calendar.getInstance();
		// The title starts at the current month before any month change is reported.
		showDate(calendar);
		

		calendarLayout.getMainView().setOnMonthChangeListener(new CalendarDateListener(this));
	}


	/**
	 * Built when the activity is constructed, so it is ready when showAuntInfo binds the call,
	 * chat and collect layouts.
	 */
	View.OnClickListener clickListener = new EvaluateListClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aunt_info_main_layout);
		setTitle(R.string.title_aunt_info);

		initViews();

		// Extras are read after initViews and before showAuntInfo, which needs both the views and
		// isNearby.
		isNearby = getIntent().getBooleanExtra("is_nearby",
				false);
		auntInfo = (AuntInfo) getIntent().getSerializableExtra(
				"aunt_info");

		showAuntInfo(auntInfo);

		// Both requests use the same aunt id; with no aunt extra the page stays empty and nothing
		// is fetched.
		if (auntInfo != null) {
			String auntId = auntInfo.getId();
			new AuntInfoTask(this, auntId).execute();
			new AuntListTask(this, auntId).execute();
		}

	}
	
	public void switchMonth(View view) {
		// Only the left_chev and right_chev ids are handled; any other view is ignored.
		switch(view.getId()){
			case R.id.left_chev:
				calendarLayout.showPreviousMonth();
				break;
				
			case R.id.right_chev:
				calendarLayout.showNextMonth();
				break;
		}
	}

}
