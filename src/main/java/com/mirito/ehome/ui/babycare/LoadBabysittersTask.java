/*
 * Fetches one page of babysitters in the background and sets each one's distance from the
 * activity's stored coordinates. On the UI thread it then replaces or extends the activity's list,
 * depending on isRefresh. searchKey is "0" for the first page, or the last loaded id when paging.
 * The footer button is disabled once a page returns fewer than 20 items.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.GeoUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.AuntInfo;

import java.util.Iterator;
import java.util.List;

class LoadBabysittersTask extends AsyncTask<Void, Void, List> {
	
	final NearbyBabysittersActivity activity;
	String searchKey;

	public LoadBabysittersTask(NearbyBabysittersActivity activity, String searchKey) {
		super();
		this.activity = activity;
		this.searchKey = searchKey;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
		activity.footerProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected List doInBackground(Void... params) {
		List result = null;
		try {
			// Keep this 20 equal to the threshold in showBabysitters; a shorter result is treated
			// as the last page.
			result = ServiceApi.getBabyStaffList(searchKey, 20, 1);
			if (result != null) {
				for (Iterator it = result.iterator(); it.hasNext();) {
					AuntInfo item = (AuntInfo) it.next();
					// Runs on the background thread and reads the activity's latitude and
					// longitude, which are set once in initViews.
					item.setDistance(GeoUtil.getDistance(item.getLatitude(), item.getLongitude(), activity.latitude, activity.longitude));
				}
			}
		} catch (Exception e) {
			Logger.error(activity.tag, e.toString(), e);
			result = null;
		}
		return result;
	}

	@Override
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		activity.hideLoading();
		activity.footerProgress.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		showBabysitters(result);
	}

	protected void showBabysitters(List result) {
		if (result != null) {
			// A refresh replaces the list. Load-more appends into the existing list object, which
			// is the same list the adapter was handed before.
			if (activity.isRefresh) {
				activity.babysitters = result;
			} else {
				if (activity.babysitters == null) {
					activity.babysitters = result;
				} else {
					activity.babysitters.addAll(result);
				}
			}
			activity.adapter.setItems(activity.babysitters);
		    activity.adapter.notifyDataSetChanged();
			// For example, 20 results leave "load more" clickable, while 7 results show the end
			// text and disable the button.
			if (result.size() < 20) {
				activity.footerButton.setText(activity.getString(R.string.load_more_end));
				activity.footerButton.setClickable(false);
			} else {
				activity.footerButton.setText(activity.getString(R.string.load_more));
				activity.footerButton.setClickable(true);
			}
		} else {
			ToastUtil.show(R.string.get_api_info_error);
		}
	}

}
