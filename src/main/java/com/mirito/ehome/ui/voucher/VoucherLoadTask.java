/*
 * Fetches one page of vouchers off the main thread and merges it into VoucherActivity's list.
 * onPreExecute shows the loading indicators. doInBackground asks ServiceApi for up to pageSize
 * vouchers starting at startId. onPostExecute hides the indicators and either replaces or extends
 * the list, depending on the activity's refreshing flag.
 */
package com.mirito.ehome.ui.voucher;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

import java.util.List;

class VoucherLoadTask extends AsyncTask {

    final VoucherActivity activity;
    /**
     * "0" asks for the first page; any other value is the id of the last voucher already shown.
     */
    private String        startId;

    public VoucherLoadTask(VoucherActivity activity, String startId) {
        super();
        this.activity = activity;
        this.startId = startId;
    }

    /**
     * Any exception is logged and turned into null, which the post step handles the same way as an
     * empty page.
     */
    protected List loadVouchers(Void... params) {
        try {
            return ServiceApi.getVoucherList("0", startId, activity.pageSize);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return null;
    }

    protected void showVouchers(List result) {
        super.onPostExecute(result);
        activity.hideLoading();
        activity.footerProgress.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();

        // An empty or failed load shows a toast and leaves the current list as it is, even on
        // refresh.
        if (result != null && result.size() > 0) {
            if (activity.refreshing) {
                activity.vouchers = result;
            } else {
                if (activity.vouchers == null) {
                    activity.vouchers = result;
                } else {
                    // Appends to the activity's list in place. The adapter holds the same list
                    // reference.
                    activity.vouchers.addAll(result);
                }
            }
            activity.adapter.setVouchers(activity.vouchers);
            activity.adapter.notifyDataSetChanged();
            // A short page means there is no more data. With pageSize 10, a result of 7 disables
            // the footer button and shows the done text. A result of exactly 10 keeps the button
            // active, even if the next page turns out to be empty.
            if (result.size() < activity.pageSize) {
                activity.loadMoreButton.setText(activity.getString(R.string.text_addr_loadmore_done));
                activity.loadMoreButton.setClickable(false);
            } else {
                activity.loadMoreButton.setText(activity.getString(R.string.btn_text_loadmore));
                activity.loadMoreButton.setClickable(true);
            }

        } else {
            ToastUtil.showToast(R.string.no_vouchers);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {

        return loadVouchers((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showVouchers((List) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
        activity.footerProgress.setVisibility(View.VISIBLE);
    }
}
