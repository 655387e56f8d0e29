/*
 * Loads one page of repair points after lastId and merges it into ApplianceFixPointsActivity. On a
 * refresh it replaces points, and otherwise it appends to them, then updates the adapter and the
 * footer. Loading and footer progress are shown before the call. Afterwards they are hidden and
 * the pull refresh is ended, whatever the result.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

import java.util.List;

class FixPointsLoadTask extends AsyncTask<Void, Void, List> {
    
    final ApplianceFixPointsActivity activity;
    
    private String lastId;

    public FixPointsLoadTask(ApplianceFixPointsActivity activity, String lastId) {
        this.activity = activity;
        this.lastId = lastId;
    }

    @Override
    protected List doInBackground(Void... v) {
        List data = null;
        try {
            data = ServiceApi.getApplianceRepairAddressList(lastId, activity.pageSize);
        } catch (Exception e) {
            Logger.e(activity.logTag, e.toString(), e);
        }
        return data;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(List result) {
        super.onPostExecute(result);
        activity.hideLoading();
        activity.loadMoreProgress.setVisibility(View.GONE);
        activity.pointList.onRefreshComplete();
        // An empty or failed page only shows the no_fix_points toast. The shown points and the
        // footer state stay as they were.
        if (result != null && result.size() > 0) {
            if (activity.refreshing) {
                activity.points = result;
            } else {
                // On the first load points is null, so the page itself becomes the list.
                if (activity.points == null) {
                    activity.points = result;
                } else {
                    activity.points.addAll(result);
                }
            }
            activity.pointAdapter.setItems(activity.points);
            activity.pointAdapter.notifyDataSetChanged();

            // check weather there are more data to load on server.
            if (result.size() < activity.pageSize) {// 主动隐藏
                activity.loadMoreButton.setText(activity.getString(R.string.load_more_hidden));
                activity.loadMoreButton.setClickable(false);
            } else {
                activity.loadMoreButton.setText(activity.getString(R.string.load_more));
                activity.loadMoreButton.setClickable(true);
            }
        } else {
            ToastUtil.show(R.string.no_fix_points);
        }
    }
    
}
