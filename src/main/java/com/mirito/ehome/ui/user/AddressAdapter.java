/*
 * Renders the address list: the adapter holds a raw List of AddressItem objects handed in through
 * setAddresses and turns each into a row that shows its address text. Rows are recycled, and each
 * row keeps an AddressViewHolder in its tag so a reused row skips the view lookup. Until a list is
 * set, getCount reports zero rows.
 */
package com.mirito.ehome.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.model.AddressItem;

import java.util.List;

class AddressAdapter extends BaseAdapter {
	final AddressListActivity activity;
	private List addresses;
	private Context context;

	public AddressAdapter(AddressListActivity addressListActivity, Context context) {
		this.activity = addressListActivity;
		this.context = context;
	}

	/**
	 * Stores the caller's list by reference and does not notify the list view, so the caller
	 * refreshes the display afterwards.
	 */
	public void setAddresses(List addresses) {
		this.addresses = addresses;
	}

	public int getCount() {
		return addresses != null ? addresses.size() : 0;
	}
	
	public Object getItem(int position) {
		return addresses != null ? (AddressItem) addresses.get(position) : null;
	}

	public long getItemId(int position) {
		// The id is just the position, so after a deletion the same item can report a different
		// id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AddressItem address = (AddressItem) addresses.get(position);

		AddressViewHolder holder = null;
		// Only a freshly inflated row gets a new holder; a recycled row already carries one in its
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.user_address_item, null);
			holder = new AddressViewHolder(this);
			holder.addressText = (TextView) convertView.findViewById(R.id.appliance_status);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		// A null entry leaves whatever text the recycled row showed before.
		if (address != null) {
			holder.addressText.setText(address.getAddress());
		}
		return convertView;
	}
}
