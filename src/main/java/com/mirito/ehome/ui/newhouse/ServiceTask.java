/*
 * Loads the description for project code "3" and shows it in the activity's service text,
 * bracketing the request with showProgress and hideProgress. Exceptions are logged and produce
 * null, which leaves the text unchanged but still hides the progress.
 */
package com.mirito.ehome.ui.newhouse;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

class ServiceTask extends AsyncTask<Void, Void, HeaderInfo> {

    final NewHouseActivity activity;

    ServiceTask(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected HeaderInfo doInBackground(Void... params) {
        return queryServices(params);
    }

    protected HeaderInfo queryServices(Void... params) {
        HeaderInfo info = null;
        try {
            // No user value is sent, so the same call serves new and modified orders.
            info = ServiceApi.getProjectPriceDesc("3");
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return info;
    }

    protected void showServices(HeaderInfo info) {
        super.onPostExecute(info);
        activity.hideProgress();
        if (info != null) {
            activity.serviceText.setText(info.getDescription());
        }
    }

    @Override
    protected void onPostExecute(HeaderInfo info) {
        showServices(info);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }
}
