/*
 * Loads an aunt's schedule in the background and hands it to the info screen to draw. onPreExecute
 * shows the activity's loading indicator and doInBackground fetches the schedule through
 * loadSchedules. onPostExecute passes the result to showSchedules, which hides the indicator and
 * then either draws the list or shows a network error toast.
 */
package com.mirito.ehome.ui.workflow;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

import java.util.List;

class AuntListLoadTask extends AsyncTask<Void, Void, List> {

	final AuntInfoActivity activity;
	
	AuntListLoadTask(AuntInfoActivity activity) {
		this.activity = activity;
	}
	
	protected List loadSchedules(Void... params) {
		List schedules = null;
        // Any exception from the API call is logged under the activity's tag and leaves schedules
        // null. showSchedules reports a null result as a network data error.
        try {
        	schedules = ServiceApi.getStaffScheduleInfo(activity.aunt.getStaffId(), 3);
        } catch (Exception e) {
            Logger.error(activity.TAG, e.toString(), e);
        }
        return schedules;
    }
    
    protected void showSchedules(List result) {
        super.onPostExecute(result);
        activity.hideLoading();
        if (result != null) {
        	activity.drawSchedules(result);
        } else {
    		ToastUtil.showResource(R.string.network_data_exception);
    	}
    }
	
    @Override
    protected List doInBackground(Void... params) {
        return loadSchedules(params);
    }

    @Override
    protected void onPostExecute(List result) {
    	showSchedules(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }
}
