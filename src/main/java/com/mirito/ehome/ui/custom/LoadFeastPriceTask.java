/*
 * Loads the price description for project code "41" and shows it in the feast screen's
 * modifyHintView, wrapping the request in the activity's loading view.
 */
package com.mirito.ehome.ui.custom;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

class LoadFeastPriceTask extends AsyncTask<Void, Void, HeaderInfo> {

    final FamilyFeastActivity activity;

    LoadFeastPriceTask(FamilyFeastActivity activity) {
        this.activity = activity;
    }

    @Override
    protected HeaderInfo doInBackground(Void... params) {
        try {
            return ServiceApi.getProjectPriceDesc("41");
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(HeaderInfo header) {
        super.onPostExecute(header);
        activity.hideLoading();
        if (header != null) {
            activity.modifyHintView.setText(header.getText());
        } else {
            activity.modifyHintView.setText(R.string.t_aunt_service_price);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }
}
