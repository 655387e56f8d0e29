/*
 * Shows the user's profile page. onCreateView inflates the layout, binds the six text views that
 * LoadUserInfoTask and LoadBalanceTask later fill, and wires six menu rows to one shared
 * UserMenuClickListener. onActivityCreated reads the saved phone number and, if there is one,
 * starts both tasks. The tasks run independently, and each writes its own views when done. The
 * views must be bound before the tasks finish, which the fragment order of onCreateView before
 * onActivityCreated provides.
 */
package com.mirito.ehome.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;

public class UserFragment extends Fragment {

	private LinearLayout infoLayout;
	private LinearLayout addressLayout;
	private LinearLayout orderLayout;
	private LinearLayout auntLayout;
	private LinearLayout couponLayout;
	private LinearLayout couponKeyLayout;
	/**
	 * Package-visible so the load tasks can write into them directly.
	 */
	TextView nameText;
	TextView levelText;
	TextView pointsText;
	TextView balanceText;
	TextView hoursText;
	TextView moneyText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.user_fragment_main, container, false);
		
		nameText = (TextView) v.findViewById(R.id.user_name);
		levelText = (TextView) v.findViewById(R.id.user_level);
		pointsText = (TextView) v.findViewById(R.id.user_points);
		balanceText = (TextView) v.findViewById(R.id.user_balance);
		hoursText = (TextView) v.findViewById(R.id.user_hours);
		moneyText = (TextView) v.findViewById(R.id.user_money);
		
		infoLayout = (LinearLayout) v.findViewById(R.id.my_info_layout);
		addressLayout = (LinearLayout) v.findViewById(R.id.my_address_layout);
		orderLayout = (LinearLayout) v.findViewById(R.id.my_order_layout);
		auntLayout = (LinearLayout) v.findViewById(R.id.my_aunt_layout);
		couponLayout = (LinearLayout) v.findViewById(R.id.my_coupon_layout);
		couponKeyLayout = (LinearLayout) v.findViewById(R.id.my_coupon_key_layout);

		// All six rows share one listener, so a new row also needs a case in
		// UserMenuClickListener.
		infoLayout.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
		orderLayout.setOnClickListener(clickListener);
		auntLayout.setOnClickListener(clickListener);
		couponLayout.setOnClickListener(clickListener);
		couponKeyLayout.setOnClickListener(clickListener);

		return v;
	}

	// Loads the user's data
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Read from preferences under "user_tel"; an empty or missing value skips both loads and
		// leaves the layout's default texts.
		userPhone = PreferenceUtil.getString(getActivity(), "user_tel");		
		if (StringUtil.isNotEmpty(userPhone)) {			
			new LoadUserInfoTask(this).execute();
			new LoadBalanceTask(this).execute();
		}
	}

	/**
	 * Set only in onActivityCreated; both tasks read it when they run.
	 */
	String userPhone;
	
	/**
	 * Created along with the fragment; one instance serves all six menu rows and dispatches by
	 * view id.
	 */
	View.OnClickListener clickListener = new UserMenuClickListener(this);

	/**
	 * Both load tasks use this as their log tag.
	 */
	static final String TAG = "UserFragment";
}
