/*
 * Wraps each activity's content in a shared root layout whose title bar holds a left button, a
 * right button, a progress bar and a title text. All three setContentView overloads end in the
 * (View, LayoutParams) one. That overload inflates the root, caches the title-bar views in fields,
 * puts the given content in the root's content frame and hands the root to the superclass.
 * setTitleText, showLoading and hideLoading do nothing until that has run, because the cached
 * views are null before it.
 */
package com.mirito.ehome.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirito.ehome.R;

@SuppressLint("Registered")
public class BaseActivity extends BaseLoadingActivity {

	private ImageButton leftButton;
	
	public void setTitleText(String titleText) {
		if (titleView != null) {
			// Titles over 11 characters drop to text size 17. A 12-character title shrinks, and
			// later shorter titles keep size 17 because nothing here sets it back.
			if (titleText.length() > 11) {
				titleView.setTextSize(17);
			}
			titleView.setText(titleText);
		}
	}

	private ImageButton rightButton;
	
	private ProgressBar progressBar;
	
	private TextView titleView;
	
	/**
	 * One listener, created with this activity, serves both title buttons. Both buttons are wired
	 * to it at each setContentView.
	 */
	private View.OnClickListener clickListener = new TitleButtonClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		setContentView(View.inflate(this, layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		View rootView = View.inflate(this, R.layout.activity_root, null);
		leftButton = (ImageButton) rootView.findViewById(R.id.btn_left);
		rightButton = (ImageButton) rootView.findViewById(R.id.btn_right);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		titleView = (TextView) rootView.findViewById(R.id.title);
		
		FrameLayout contentFrame = (FrameLayout) rootView.findViewById(R.id.root_content);
		// A null view leaves the frame empty. The content always fills the frame, and the passed
		// params go to the root at the super call instead.
		if (view != null) contentFrame.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		super.setContentView(rootView, params);
	}

	public void hideLoading(){
		// hideLoading and showLoading swap the right button and the progress bar, so the two take
		// turns in the same slot.
		if (rightButton != null) rightButton.setVisibility(View.VISIBLE);
		if (progressBar != null) progressBar.setVisibility(View.GONE);
	}
	
	public void showLoading(){
		if (rightButton != null) rightButton.setVisibility(View.GONE);
		if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void setTitle(int titleId) {
		// Routing through setTitleText means titles given by resource id also shrink when long.
		setTitleText(getString(titleId));
	}
}
