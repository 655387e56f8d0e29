/*
 * Supplies the rows of the share-choice dialog. The base ArrayAdapter inflates each row; getView
 * then replaces the row's text and adds a leading icon taken from the share option at the same
 * position, which it reads through the settings listener's fragment.
 */
package com.mirito.ehome.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class ShareOptionAdapter extends ArrayAdapter {

	ShareOptionAdapter(SettingsClickListener settingsListener,
			Context context, int resource, int textViewResourceId, IndexPair options[]) {
		super(context, resource, textViewResourceId, options);
		this.settingsListener = settingsListener;
	}

	/**
	 * The position indexes fragment.shareOptions directly, so the adapter must be built over that
	 * same array.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView textView = (TextView) view.findViewById(android.R.id.text1);
		textView.setText(settingsListener.fragment.shareOptions[position].textId);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
		textView.setCompoundDrawablesWithIntrinsicBounds(
				settingsListener.fragment.shareOptions[position].iconId, 0, 0, 0);
		// Converts 10 dp to pixels and rounds: at density 1.5, 10 × 1.5 + 0.5 = 15.5, cast to 15.
		textView.setCompoundDrawablePadding((int) (10F * settingsListener.fragment
				.getResources().getDisplayMetrics().density + 0.5F));
		return view;
	}

	final SettingsClickListener settingsListener;
}
