/*
 * Loads one page of appliance repair items in the background and merges it into the fix activity's
 * list and adapter. onPreExecute shows the loading state, doInBackground calls the service API
 * with the last item key and the activity's page size, and the post step hides progress, marks
 * items whose ids match pendingItems, then replaces or appends to activity.items. The footer text
 * and clickability show whether more pages may follow.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ServiceItem;

import java.util.List;

class ApplianceFixListTask extends AsyncTask<Void, Void, List> {
	
	private final ApplianceFixActivity activity;

	/**
	 * Key of the last item already shown; the reload and preset paths pass "0".
	 */
	private String lastId;

	public ApplianceFixListTask(ApplianceFixActivity activity, String lastId) {
		this.activity = activity;
		this.lastId = lastId;
	}
	
	protected List fetchFixItems(Void... params) {
		List data = null;
		try {
			// Any exception is logged and leaves data null, which the post step treats like an
			// empty page and answers with the no_data toast.
			data = ServiceApi.getApplianceRepairList(lastId, activity.pageSize);
		}  catch (Exception e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return data;
	}
	
	protected void showFixItems(List result) {
		super.onPostExecute(result);
		activity.hideLoading();
		activity.footerProgress.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		if (result != null && result.size() > 0) {
			// mark items that were already chosen before as selected
			if (activity.pendingItems != null) {
				for (int i = 0; i < result.size(); i++) {
					ServiceItem item = (ServiceItem) result.get(i);
					for (int j = 0; j < activity.pendingItems.size(); j++) {
						// Null ids never match, and a match only sets the flag, so duplicate
						// entries in pendingItems change nothing.
						if (item.getId() != null
								&& item.getId().equals(
										((ServiceItem) activity.pendingItems.get(j)).getId())) {
							((ServiceItem) result.get(i)).setSelected(true);
						}
					}
				}
			}
			// refreshing true, set on first load or reload, replaces the items. Otherwise the page is
			// appended, or used as-is when nothing is loaded yet.
			if (activity.refreshing) {
				activity.items = result;
			} else {
				if (activity.items == null) {
					activity.items = result;
				} else {
					activity.items.addAll(result);
				}
			}
			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			activity.submitButton.setOnClickListener(activity.nextClickListener);
			// A short page means the end: with pageSize 10, a page of 7 disables the footer, while
			// a full page of 10 keeps load more clickable.
			if (result.size() < activity.pageSize) {
				activity.footerButton.setText(activity.getString(R.string.text_load_all));
				activity.footerButton.setClickable(false);
			} else {
				activity.footerButton.setText(activity.getString(R.string.text_load_more));
				activity.footerButton.setClickable(true);
			}
		} else {
			ToastUtil.show(R.string.no_data);
		}
	}
	
	@Override
	protected List doInBackground(Void... params) {
		return fetchFixItems(params);
	}
	
	@Override
	protected void onPostExecute(List result) {
		showFixItems(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
		activity.footerProgress.setVisibility(View.VISIBLE);
	}

}
