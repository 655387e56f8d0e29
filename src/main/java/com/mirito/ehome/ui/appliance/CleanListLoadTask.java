/*
 * Loads one page of clean services after lastId and merges it into ApplianceCleanActivity. Before
 * the request it shows the loading state and the footer progress. Afterwards it hides both and
 * ends the pull refresh. It then marks as selected any item whose name matches one in
 * pendingItems, replaces or appends to the activity's items, and resets the footer. An empty or
 * failed load only shows a toast.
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

/**
 * 加载保洁服务内容
 *
 */
class CleanListLoadTask extends AsyncTask<Void, Void, List>{

    final ApplianceCleanActivity activity;
    
    private String lastId;

    public CleanListLoadTask(ApplianceCleanActivity activity, String lastId) {
        this.activity = activity;
        this.lastId = lastId;
    }

    @Override
    protected List doInBackground(Void... v) {
        List data = null;
        try {
            data = ServiceApi.getApplianceCleanList(lastId, activity.pageSize);
        } catch (Exception e) {
            Logger.e(activity.tag, e.toString(), e);
        }
        return data;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
        activity.footerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(List result) {
        super.onPostExecute(result);
        activity.hideLoading();
        activity.footerProgress.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        if (result != null && result.size() > 0) {
            // Matching is by name only, and an item with a null name is never preselected. For
            // example, if pendingItems holds one named item, every item in the page with that name
            // is marked.
            if (activity.pendingItems != null) {
                for (int i = 0; i < result.size(); i++) {
                    ServiceItem item = (ServiceItem) result.get(i);
                    for (int j = 0; j < activity.pendingItems.size(); j++) {
                        if (item.getName() != null && item.getName().equals(((ServiceItem) activity.pendingItems.get(j)).getName())) {
                            ((ServiceItem) result.get(i)).setSelected(true);
                        }
                    }
                }
            }
            // refreshing true replaces the list; false appends in place to it.
            if (activity.refreshing) {
                activity.items = result;
            } else {
                if (activity.items == null) {
                    activity.items = result;
                } else {
                    activity.items.addAll(result);
                }
            }
            // Passing the same list again keeps the adapter and the activity sharing one list.
            activity.adapter.setItems(activity.items);
            activity.adapter.notifyDataSetChanged();
            // The confirm listener is attached here, once loaded data exists.
            activity.submitButton.setOnClickListener(activity.confirmClickListener);
            // check weather there are more data to load on server.
            if (result.size() < activity.pageSize) {// 主动隐藏
                activity.footerButton.setText(activity.getString(R.string.load_more_hidden));
                activity.footerButton.setClickable(false);
            } else {
                activity.footerButton.setText(activity.getString(R.string.load_more));
                activity.footerButton.setClickable(true);
            }
        }else {
            // The items already shown stay as they were.
            ToastUtil.show(R.string.no_more_data);
        }
    }

}
