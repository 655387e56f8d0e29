/*
 * Hosts a page's content inside a shared layout that adds a header (back, call, progress, title)
 * and a sliding panel of day, hour and minute wheels. Each setContentView override leads to the
 * three-argument one, which inflates that layout, looks up its views and nests the given content.
 * showPicker fills the wheels from the current time, leadHours and the startHour to endHour
 * window. DayWheelHandler and HourWheelHandler then narrow hours and minutes as the user scrolls,
 * and PickerClickListener stores the selected strings. The wheels and hour settings are public or
 * package fields because those helper classes read them directly.
 */
package com.mirito.ehome.util.timepick;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ui.BaseLoadingActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 带标题栏和时间选择滚轮的基础页面
 */
public class TimePickActivity extends BaseLoadingActivity {
	
	private ImageButton backButton;
	private ImageButton callButton;
	private ProgressBar progressBar;
	private TextView titleView;
	/**
	 * Set only inside setContentView; the wheel handlers and the picker listener read these
	 * directly.
	 */
	public WheelView dayWheel;
	public WheelView hourWheel;
	public WheelView minuteWheel;
	private Button cancelButton;
	private Button confirmButton;
	private LinearLayout pickerLayout;
	/**
	 * Static, so these are shared by every instance and reloaded on each setContentView call.
	 */
	private static Animation showAnimation;
	private static Animation hideAnimation;
	
	/**
	 * Time snapshot taken by setupWheels; formatDate and DayWheelHandler both read it.
	 */
	Date date;
	String selectedDateTime;
	String selectedCompactTime;
	/**
	 * Minimum number of hours between now and the earliest hour offered for today.
	 */
	int leadHours = 2;
	/**
	 * Together with endHour, this sets the inclusive hour range shown on the hour wheel.
	 */
	int startHour = 8;
	int endHour = 20;
	
	private View.OnClickListener onHeaderClickListener = new ActionClickListener(this);
	View.OnClickListener onPickerClickListener = new PickerClickListener(this);
	
	//--------------------------------------------------------
	// Lifecycle management
	//--------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void setContentView(int resId) {
		// Inflates the resource, then passes it down the chain of overrides so it ends up inside
		// the header layout.
		setContentView(View.inflate(this, resId, null));
	}

	@Override
	public void setContentView(View view) {
		// Adds fill-parent layout params before calling the version that builds the header.
		setContentView(view, new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	}
	
	@Override
	public void setContentView(View view, LayoutParams params) {
		// Each content view is wrapped in this header-and-picker layout. The view fields below are
		// filled only by this call, and showPicker and hidePicker depend on them.
		View layout = View.inflate(this, R.layout.view_header_timepicker, null);
		backButton = (ImageButton) layout.findViewById(R.id.common_header_back_btn);
		callButton = (ImageButton) layout.findViewById(R.id.common_header_call_btn);
		progressBar = (ProgressBar) layout.findViewById(R.id.common_header_progress_bar);
		titleView = (TextView) layout.findViewById(R.id.common_header_title_tv);
		dayWheel = (WheelView) layout.findViewById(R.id.day_picker);
        hourWheel = (WheelView) layout.findViewById(R.id.hour_picker);
        minuteWheel = (WheelView) layout.findViewById(R.id.minute_picker);
        cancelButton = (Button) layout.findViewById(R.id.cancel);
        confirmButton = (Button) layout.findViewById(R.id.confirm);
        pickerLayout = (LinearLayout) layout.findViewById(R.id.wheels_panel);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.push_down_pop_show);
    	hideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_down_pop_hide);
		FrameLayout content = (FrameLayout) layout.findViewById(R.id.common_content_view);
		// A null view still produces the header and picker; the content frame simply stays empty.
		if (view != null) {
			content.addView(view, new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		}
		
		backButton.setOnClickListener(onHeaderClickListener);
		callButton.setOnClickListener(onHeaderClickListener);
		
		// Calls the superclass directly so the call does not loop back into these overrides.
		super.setContentView(layout, params);
	}

    /** 
     * 标题设置
     */
	@Override
	public void setTitle(int titleId) {
		setTitleText(getString(titleId));
	}
    	
    public void setTitleText(String title) {
    	if (titleView != null) {
    		// Titles longer than 11 characters get a smaller text size of 17.
    		if (title.length() > 11) {
				titleView.setTextSize(17);
			}
    		titleView.setText(title);
    	}
    }
    
    /** 
     * 进度条的显示
     */
    public void showProgress() {
    	// The call button and the progress bar take turns in the header: showing one hides the
    	// other.
    	if (callButton != null) callButton.setVisibility(View.GONE);
    	if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }
    
    public void hideProgress() {
    	if (callButton != null) callButton.setVisibility(View.VISIBLE);
    	if (progressBar != null) progressBar.setVisibility(View.GONE);
    }
    
    /**
     * Empty here. PickerClickListener calls it only after both selected strings are set, so an
     * override can read them through the getters.
     */
    public void onTimeSelected() {
	}
    
    //-------------------------------------------------------
    // Pick dateTime
    //-------------------------------------------------------
	
    public void setLeadHours(int leadHours) {
		this.leadHours = leadHours;
	}

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	/**
	 * The wheels are rebuilt on each show, so the available days and hours follow the current
	 * time.
	 */
	public void showPicker() {
        setupWheels();
        pickerLayout.setVisibility(View.VISIBLE);
        pickerLayout.startAnimation(showAnimation);
    }

    /**
     * Package-private so PickerClickListener can close the panel.
     */
    void hidePicker() {
        pickerLayout.setVisibility(View.GONE);
        pickerLayout.startAnimation(hideAnimation);
    }

    public void setupWheels() {
        // A single snapshot keeps the day labels and the hour limits consistent with the same
        // moment.
        date = new Date();

        // update minutes
        minuteWheel.setAdapter(new ArrayWheelAdapter(
        		new String[]{"0", "30"}));
        
        String[] days;
        // If the current hour is past endHour minus leadHours (for example 19 > 20 - 2), no slot
        // is left today. The list then starts tomorrow and holds six days, and DayWheelHandler
        // relies on that count to tell whether today is included.
        if(date.getHours() > endHour - leadHours){
        	days = new String[]{formatDate(1),formatDate(2),
            		formatDate(3),formatDate(4),
            		formatDate(5),formatDate(6)};
        	dayWheel.setAdapter(new ArrayWheelAdapter(days));
    		hourWheel.setAdapter(new NumericWheelAdapter(startHour, endHour));
        }else{
        	days = new String[]{formatDate(0), formatDate(1),formatDate(2),
            		formatDate(3),formatDate(4),
            		formatDate(5),formatDate(6)};
        	dayWheel.setAdapter(new ArrayWheelAdapter(days));
        	// For example, at 6:xx the first hour is 6 + 2 = 8; at 3:xx it would be 5, which is
        	// raised to startHour 8.
        	int hour = date.getHours()+leadHours;
        	if(hour < startHour){
        		hour = startHour;
        	}
    		hourWheel.setAdapter(new NumericWheelAdapter(hour, endHour));
    		// At exactly endHour minus leadHours (for example 18:xx), only endHour remains, so
    		// only minute 0 is offered.
    		if(date.getHours() == endHour - leadHours){
                minuteWheel.setAdapter(new ArrayWheelAdapter(
                		new String[]{"0"}));	
    		}
        }

        // configure wheels
        dayWheel.textSize = 40;
        dayWheel.setCurrentItem(0);
        // Code 1000 matches the only case that DayWheelHandler and HourWheelHandler act on.
        dayWheel.setMessageCode(1000);
        dayWheel.setCallbackHandler(dayHandler);
        hourWheel.setLabel("点");
        hourWheel.textSize = 40;
        hourWheel.setCurrentItem(0);
        hourWheel.setMessageCode(1000);
        hourWheel.setCallbackHandler(hourHandler);
        minuteWheel.setLabel("分");
        minuteWheel.textSize = 40;
        minuteWheel.setCurrentItem(0);
        confirmButton.setOnClickListener(onPickerClickListener);
        cancelButton.setOnClickListener(onPickerClickListener);
        pickerLayout.setOnClickListener(onPickerClickListener);
    }
    
    /**
     * Offsets are counted from the date snapshot rather than a new clock reading. Offset 0 is that
     * day and 6 is six days later.
     */
    private String formatDate(int days){
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(date);
		cal.add(Calendar.DATE, days);
		Date time = cal.getTime();
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	return sdf.format(time);
    }
    
    /**
     * Created when the activity is constructed; setupWheels attaches them to the day and hour
     * wheels.
     */
    public Handler dayHandler = new DayWheelHandler(this);
	public Handler hourHandler = new HourWheelHandler(this);

    @Override
	public void onBackPressed() {
        // Back first closes an open picker instead of leaving the page.
        if (pickerLayout != null && pickerLayout.getVisibility() == View.VISIBLE) {
        	pickerLayout.setVisibility(View.GONE);
        	pickerLayout.startAnimation(hideAnimation);
        } else {
        	super.onBackPressed();
        }
	}

	public String getSelectedDateTime() {
		return selectedDateTime;
	}

	public String getSelectedCompactTime() {
		return selectedCompactTime;
	}
	
}
