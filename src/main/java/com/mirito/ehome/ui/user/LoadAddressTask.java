/*
 * Fetches one page of saved addresses for the activity's userTel, pageSize and a page key, then
 * merges it into the activity's list and redraws. While the request runs, the load-more button is
 * hidden and a progress view is shown; both are restored afterwards. The button's text and
 * clickability then tell whether more pages may exist. The activity's refreshing flag, which the
 * caller sets before execute, decides between replacing and appending.
 */
package com.mirito.ehome.ui.user;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

import java.util.List;

class LoadAddressTask extends AsyncTask<Void, Void, List> {
	
	final AddressListActivity activity;
	/**
	 * Passed unchanged to the server: DeleteAddressTask sends "0", and AddressRefreshListener
	 * sends the value from lastItemIdOf.
	 */
	String pageKey;

	public LoadAddressTask(AddressListActivity addressListActivity, String pageKey) {
		this.activity = addressListActivity;
		this.pageKey = pageKey;
	}
	
	protected List loadAddresses(Void... params) {
		// Stays null when the call throws, which showAddresses treats as a failed load.
		List addressList = null;
		try {			
			addressList = ServiceApi.getFavoriteAddressList(activity.userTel, activity.pageSize, pageKey);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.toString(), e);
		}
		return addressList;
	}

	protected void showAddresses(List result) {
		super.onPostExecute(result);
		activity.loadMoreButton.setVisibility(View.VISIBLE);
		activity.loadMoreProgress.setVisibility(View.GONE);
		// On a failed load the list and the button text stay as they were, but the button is
		// visible again so the user can retry.
		if (result != null) {
			// refreshing true means a fresh load from the first page, so the result replaces the
			// list; otherwise it is appended.
			if (activity.refreshing) {
				activity.addresses = result;
			} else {
				// The first appended page becomes the list itself, so later pages are added to
				// that same list object.
				if (activity.addresses == null) {
					activity.addresses = result;
				} else {
					activity.addresses.addAll(result);
				}
			}			
			activity.showAddresses();
			// A short page marks the end. With pageSize 10, a page of 7 disables the button with
			// the completed text, while a page of 10 keeps it clickable. If the total is an exact
			// multiple of pageSize, the next tap gets an empty page and then shows completed.
			if (result.size() < activity.pageSize) {
				activity.loadMoreButton.setText(activity.getString(R.string.load_address_completed));
				activity.loadMoreButton.setClickable(false);
			} else {
				activity.loadMoreButton.setText(activity.getString(R.string.load_address_more));
				activity.loadMoreButton.setClickable(true);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the main thread before the request, so the button cannot be tapped again while a
		// page is loading.
		activity.loadMoreButton.setVisibility(View.GONE);
		activity.loadMoreProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected List doInBackground(Void... params) {
		return loadAddresses(params);
	}
	@Override
	protected void onPostExecute(List result) {
		showAddresses(result);
	}
}
