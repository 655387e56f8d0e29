/*
 * Loads the price description in the background and shows it as the title text of
 * GoodsDistributionActivity. The loading view is shown in onPreExecute and hidden in
 * showDescription whatever the outcome. A null result, from a failed request, leaves the title
 * unchanged.
 */
package com.mirito.ehome.ui.goods;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

class DescriptionLoadTask extends AsyncTask<Void, Void, HeaderInfo> {

    final GoodsDistributionActivity activity;

    DescriptionLoadTask(GoodsDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override
    protected HeaderInfo doInBackground(Void... params) {
        return fetchDescription(params);
    }

    @Override
    protected void onPostExecute(HeaderInfo result) {
        showDescription(result);
    }

    /**
     * Exceptions are logged under the activity's tag and turned into null rather than passed on.
     */
    protected HeaderInfo fetchDescription(Void... params) {
        HeaderInfo result = null;
        try {
            result = ServiceApi.getProjectPriceDesc("10");
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    protected void showDescription(HeaderInfo result) {
        super.onPostExecute(result);
        activity.hideLoading();

        if (result != null) {
            activity.titleText.setText(result.getContent());

        }
    }
}
