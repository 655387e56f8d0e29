/*
 * Fetches the price description for project "1" in the background and shows it in the
 * clean-keeping screen's description view. The activity's progress indicator is shown in
 * onPreExecute and hidden in showServiceDesc.
 */
package com.mirito.ehome.ui.workflow;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

/**
 * 加载服务价格说明
 */
class ServiceDescLoadTask extends AsyncTask<Void, Void, HeaderInfo> {
	
	final CleanKeepingActivity activity;
	
	ServiceDescLoadTask(CleanKeepingActivity activity) {
		this.activity = activity;
	}
	
	protected HeaderInfo loadServiceDesc(Void... params) {
		HeaderInfo info = null;
        try {
        	// Errors are logged and give null. In that case showServiceDesc still hides the
        	// progress indicator but leaves the description view unchanged.
        	info = ServiceApi.getProjectPriceDesc("1");
		} catch (Exception e) {
	        Logger.error(activity.TAG, e.toString(), e);
	    }
	    return info;
    }
	    
	protected void showServiceDesc(HeaderInfo result) {
	    super.onPostExecute(result);
	    activity.hideProgress();
	    if (result != null) {
	    	activity.serviceDescView.setText(result.getDescription());
		}
	}
		
    @Override
    protected HeaderInfo doInBackground(Void... params) {
        return loadServiceDesc(params);
    }

    @Override
    protected void onPostExecute(HeaderInfo result) {
    	showServiceDesc(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }
}
