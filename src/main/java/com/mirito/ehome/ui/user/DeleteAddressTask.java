/*
 * Deletes one saved address off the main thread through ServiceApi.deleteFavoriteAddress, then
 * shows a success or failure toast on the main thread. On success it reloads the list from its
 * first page so the display matches the server.
 */
package com.mirito.ehome.ui.user;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

class DeleteAddressTask extends AsyncTask<Void, Void, Boolean> {
	final AddressListActivity activity;
	private String addressId;
	private String userPhone;

	DeleteAddressTask(AddressListActivity addressListActivity, String addressId, String userPhone) {
		this.activity = addressListActivity;
		this.addressId = addressId;
		this.userPhone = userPhone;
	}

	protected Boolean deleteAddress(Void... params) {
		// Starts as false, so a thrown exception, which is only logged, is reported as a failed
		// deletion.
		Boolean isDelete = false;
		try {
			isDelete = ServiceApi.deleteFavoriteAddress(userPhone, addressId);
		} catch (Exception e) {
			Logger.warn(activity.TAG, e.toString(), e);
		}
		return isDelete;
	}

	protected void showDeleteResult(Boolean result) {
		super.onPostExecute(result);
		if (result) {								
			// refreshing true with page key "0" reloads from the start and replaces the list, so the
			// deleted row disappears.
			activity.refreshing = true;
			new LoadAddressTask(activity, "0").execute();
			ToastUtil.show(R.string.delete_address_success);
		} else {
			ToastUtil.show(R.string.delete_address_failed);
		}
	}

	/**
	 * doInBackground and onPostExecute only delegate; the real work lives in deleteAddress and
	 * showDeleteResult.
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		return deleteAddress(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showDeleteResult(result);
	}
}
