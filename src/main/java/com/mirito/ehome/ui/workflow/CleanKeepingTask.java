/*
 * Submits a service order on a worker thread with ServiceApi.submitOrder. It combines the
 * activity's userTel and staffId with the address, type, period, time, pay type and remark given
 * to the constructor. The activity's progress dialog is shown before the request and cancelled
 * afterwards. The result message is then toasted, and the activity finishes only when the code is
 * "0".
 */
package com.mirito.ehome.ui.workflow;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class CleanKeepingTask extends AsyncTask<Void, Void, ApiResult> {
    private String address;
    private int serviceType;
    private int servicePeriod;
    private String serviceTime;
    private int payType;
    private String remark;
    final CleanKeepingActivity activity;

    public CleanKeepingTask(CleanKeepingActivity cleankeep, final String address, final int serviceType, final int servicePeriod, final String serviceTime, final int payType, final String remark) {
    	super();
    	
        activity = cleankeep;
        this.address = address;
        this.serviceType = serviceType;
        this.servicePeriod = servicePeriod;
        this.serviceTime = serviceTime;
        this.payType = payType;
        this.remark = remark;
    }

    /**
     * Runs on the AsyncTask worker thread. Any exception is logged and becomes null, which
     * showResult reports as a network error.
     */
    protected ApiResult request(Void... arg0) {
        try {
            return ServiceApi.submitOrder(activity.userTel, activity.staffId, 
            		"1", address, serviceType, servicePeriod, serviceTime, payType, remark);
        }
        catch (Exception e) {
            Logger.error(activity.TAG, e.toString(), e);
            return null;
        }
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }

    /**
     * Runs on the UI thread. The server message is toasted for every non-null result, successful
     * or not. The activity closes only on code "0", so the user can correct the form after a
     * rejection.
     */
    protected void showResult(ApiResult result) {
        super.onPostExecute(result);
        activity.progressDialog.cancel();
        if (result != null) {
        	ToastUtils.showToast(result.getMessage());
        	if (result.getCode().equals("0")) {
                activity.finish();
        	}
        }
        else {
        	ToastUtil.show(activity.getString(R.string.network_error));
        }
    }
    

	@Override
	protected ApiResult doInBackground(Void... arg0) {
		return request(arg0);
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		showResult(result);
	}
}
