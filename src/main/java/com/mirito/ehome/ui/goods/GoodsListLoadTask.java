/*
 * Fetches one page of goods after a given last id and merges it into the item list of
 * GoodsDistributionActivity. While it runs, the activity shows its loading view and progress bar.
 * When it finishes, it stops pull-to-refresh and copies quantities over from pendingItems. It then
 * replaces the list when refreshing or appends to it, rebinds the adapter and enables submit. The
 * size of the page, compared against pageSize, decides whether load-more stays clickable.
 */
package com.mirito.ehome.ui.goods;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ServiceItem;

import java.util.List;

class GoodsListLoadTask extends AsyncTask<Void, Void, List<ServiceItem>> {

    final GoodsDistributionActivity activity;
    /**
     * The paging cursor passed to getMaterialList; RefreshCallback and ServiceListLoadTask start
     * at "0".
     */
    private String lastId;

    public GoodsListLoadTask(GoodsDistributionActivity activity, String lastId) {
        this.activity = activity;
        this.lastId = lastId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<ServiceItem> doInBackground(Void... params) {
        return fetchGoods(params);
    }

    @Override
    protected void onPostExecute(List<ServiceItem> result) {
        showGoods(result);
    }

    /**
     * Exceptions are logged under the activity's tag and turned into a null result.
     */
    protected List<ServiceItem> fetchGoods(Void... params) {
        List<ServiceItem> result = null;
        try {
            result = ServiceApi.getMaterialList(lastId, activity.pageSize);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    protected void showGoods(List<ServiceItem> result) {
        super.onPostExecute(result);
        activity.hideLoading();
        activity.loadingBar.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        // Quantities from pendingItems are copied onto fetched items with exactly the same name.
        // Items without a name never match, and with several matches the last one wins.
        if (result != null && result.size() > 0) {
            if (activity.pendingItems != null) {
                for (int i = 0; i < result.size(); i++) {
                    ServiceItem item = result.get(i);
                    for (int j = 0; j < activity.pendingItems.size(); j++) {
                        if (item.getName() != null && item.getName().equals(activity.pendingItems.get(j).getName())) {
                            result.get(i).setQuantity(activity.pendingItems.get(j).getQuantity());
                        }
                    }
                }
            }

            // When refreshing is set, the fetched page becomes the whole list, and the flag is not
            // cleared here. Otherwise the page is appended, or it becomes the list when none
            // exists yet. In either case activity.items may end up being this very result list.
            if (activity.refreshing) {
                activity.items = result;
            } else {
                if (activity.items == null) {
                    activity.items = result;
                } else {
                    activity.items.addAll(result);
                }
            }
            activity.adapter.setGoods(activity.items);
            activity.adapter.notifyDataSetChanged();
            // Submit gets its listener only here, after a non-empty page has arrived.
            activity.submitButton.setOnClickListener(activity.submitListener);

            // A short page ends paging. With pageSize 10, a page of 7 shows "no more" and disables
            // the button, while a page of exactly 10 keeps it clickable even if nothing follows.
            if (result.size() < activity.pageSize) {
                activity.loadMoreButton.setText(activity.getString(R.string.button_text_no_more));
                activity.loadMoreButton.setClickable(false);
            } else {
                activity.loadMoreButton.setText(activity.getString(R.string.button_text_load_more));
                activity.loadMoreButton.setClickable(true);
            }
        } else {
            // A null or empty result only shows a toast; the items, the adapter, the refreshing
            // flag and the load-more button stay as they were.
            ToastUtil.showResource(R.string.toast_no_result);
        }
    }
}
