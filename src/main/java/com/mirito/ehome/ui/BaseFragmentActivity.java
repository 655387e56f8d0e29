/*
 * Wraps every content layout in the shared title-bar root. setContentView inflates activity_root,
 * adds the subclass layout to root_content at full size, and only then hands the root to the
 * framework. setTitle writes into that title bar, so it works only after setContentView has run;
 * before that titleView is null and the call does nothing.
 */
package com.mirito.ehome.ui;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirito.ehome.R;

/**
 * 放分页 Fragment 的界面(我的订单)的父类: support FragmentActivity,
 * 内容套在 activity_root 的标题栏下, 左边按钮返回, 标题写到标题栏。
 */
@SuppressLint("Registered")
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	private TextView titleView;

	@Override
	public void setContentView(int layoutResID) {
		View rootView = View.inflate(this, R.layout.activity_root, null);
		titleView = (TextView) rootView.findViewById(R.id.title);
		rootView.findViewById(R.id.btn_left).setOnClickListener(this);
		// The right button is always hidden here, and only the left one gets this listener, so
		// onClick always means back.
		rootView.findViewById(R.id.btn_right).setVisibility(View.GONE);
		FrameLayout contentFrame = (FrameLayout) rootView.findViewById(R.id.root_content);
		contentFrame.addView(View.inflate(this, layoutResID, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		super.setContentView(rootView);
	}

	@Override
	public void setTitle(int titleId) {
		if (titleView != null) {
			titleView.setText(titleId);
		}
	}

	/**
	 * 标题栏左边按钮: 返回。
	 */
	@Override
	public void onClick(View v) {
		finish();
	}

	public FragmentManager getPageFragmentManager() {
		return getSupportFragmentManager();
	}
}
