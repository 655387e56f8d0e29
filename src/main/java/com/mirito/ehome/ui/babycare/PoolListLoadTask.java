/*
 * Loads a page of up to 20 pools after lastId off the main thread. On the main thread it then
 * merges the page into the activity's poolList and updates the adapter and footer. A refresh
 * replaces the list and other loads append to it. A page shorter than 20 disables the footer. Load
 * failures are logged and handled like an empty page.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

/**
 * 加载泳池数据的异步任务
 */
class PoolListLoadTask extends AsyncTask {
    final PoolInfoActivity activity;
    /**
     * Id passed to the service as the point to load after; PullRefreshListener passes "0".
     */
    private String lastId;

    public PoolListLoadTask(PoolInfoActivity activity, String lastId) {
        super();
        this.activity = activity;
        this.lastId = lastId;
    }

    protected List loadPools(Void... params) {
        List pools = null;
        try {
            // 20 is the page size; showPools compares against it to detect the last page.
            pools = ServiceApi.getBabyBathAddressList(lastId, 20);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return pools;
    }

    protected void showPools(List pools) {
        super.onPostExecute(pools);
        activity.hideLoading();
        activity.footerProgress.setVisibility(View.GONE);
        // The loading views are stopped before the result is checked, so they end even when the
        // page is empty or the load failed.
        activity.listView.onRefreshComplete();
        if (pools != null && pools.size() > 0) {
            // isRefresh is set by PullRefreshListener before the task starts.
            if (activity.isRefresh) {
            	activity.poolList = pools;
            } else {
                if (activity.poolList == null) {
                    activity.poolList = pools;
                } else {
                    // Appends into the existing list object, which the adapter holds as well.
                    activity.poolList.addAll(pools);
                }
            }
            activity.adapter.setItems(activity.poolList);
            activity.adapter.notifyDataSetChanged();
            // A page of 13 marks the end. A full page of 20 keeps load-more clickable, and if
            // nothing remains the next load shows the no-item toast.
            if (pools.size() < 20) {
                activity.footerButton.setText(activity.getString(R.string.list_noload));
                activity.footerButton.setClickable(false);
            } else {
                activity.footerButton.setText(activity.getString(R.string.list_loadmore));
                activity.footerButton.setClickable(true);
            }
        } else {
            // An empty or failed load leaves the current list and footer as they were.
            ToastUtil.show(R.string.list_noitem);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Same precondition as the balance task: execute must receive a Void array.
        return loadPools((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showPools((List) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
        activity.footerProgress.setVisibility(View.VISIBLE);
    }
}
