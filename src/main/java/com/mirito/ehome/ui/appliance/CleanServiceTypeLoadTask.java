/*
 * Loads the header description for the clean screen and puts its title into the activity's
 * titleText. It falls back to the certain_service_expalin string when the call fails or returns
 * null. The loading state is shown while the call runs.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

/**
 * 加载服务详情
 *
 */
class CleanServiceTypeLoadTask extends AsyncTask<Void, Void, HeaderInfo>{
    
    final ApplianceCleanActivity activity;

    CleanServiceTypeLoadTask(ApplianceCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    protected HeaderInfo doInBackground(Void... v) {
        HeaderInfo data = null;
        try {
            data = ServiceApi.getProjectPriceDesc("8");
        } catch (Exception e) {
            // Errors are logged and leave data null, which selects the fallback text.
            Logger.e(activity.tag, e.toString(), e);
        }
        return data;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override
    protected void onPostExecute(HeaderInfo result) {
        super.onPostExecute(result);
        activity.hideLoading();
        if (result != null) {
            activity.titleText.setText(result.getTitle());
        } else {
            activity.titleText.setText(activity.getString(R.string.certain_service_expalin));
        }
    }
    
}
