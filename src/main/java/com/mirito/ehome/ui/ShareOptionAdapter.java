package com.mirito.ehome.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class ShareOptionAdapter extends ArrayAdapter {

	ShareOptionAdapter(SettingsClickListener setingsclicklistener,
			Context context, int i, int j, IndexPair aindexpair[]) {
		super(context, i, j, aindexpair);
		shareOption = setingsclicklistener;
	}

	/**
	 * Position i indexes fragment.shareOptions directly, so the adapter must be built over that
	 * same array.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		View view1 = super.getView(i, view, viewgroup);
		TextView textview = (TextView) view1.findViewById(16908308);
		textview.setText(shareOption.fragment.shareOptions[i].first);
		textview.setTextSize(2, 18F);
		textview.setCompoundDrawablesWithIntrinsicBounds(
				shareOption.fragment.shareOptions[i].second, 0, 0, 0);
		// Converts 10 dp to whole pixels with rounding. At density 1.5: 10*1.5+0.5 = 15.5, cast to
		// 15.
		textview.setCompoundDrawablePadding((int) (10F * shareOption.fragment
				.getResources().getDisplayMetrics().density + 0.5F));
		return view1;
	}

	final SettingsClickListener shareOption;
}
