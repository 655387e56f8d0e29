/*
 * Fetches the price description for project code "43" in the background and puts its text into the
 * deliver screen's modifyHintView, with the loading view shown meanwhile.
 */
package com.mirito.ehome.ui.custom;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

class LoadDeliverPriceTask extends AsyncTask<Void, Void, HeaderInfo> {

    final DeliverFamilyFeastActivity activity;

    LoadDeliverPriceTask(DeliverFamilyFeastActivity activity) {
        this.activity = activity;
    }

    @Override
    protected HeaderInfo doInBackground(Void... params) {
        try {
            return ServiceApi.getProjectPriceDesc("43");
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(HeaderInfo header) {
        super.onPostExecute(header);
        activity.hideLoading();
        // On a failed request the hint keeps the text it already had, whereas LoadFeastPriceTask
        // falls back to a string resource.
        if (header != null) {
            activity.modifyHintView.setText(header.getText());
        } 
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }
}
