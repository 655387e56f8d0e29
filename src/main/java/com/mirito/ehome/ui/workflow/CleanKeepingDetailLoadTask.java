package com.mirito.ehome.ui.workflow;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

/**
 * 加载订单详情
 */
class CleanKeepingDetailLoadTask extends AsyncTask<Void, Void, OrderDetail> {
	
	final CleanKeepingActivity activity;
	private String orderId;
	
	public CleanKeepingDetailLoadTask(CleanKeepingActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	/**
	 * Fetched with the user's phone and orderId. Errors are logged and yield null.
	 */
	protected OrderDetail loadDetail(Void... params) {
		OrderDetail detail = null;
        try {
        	detail = ServiceApi.getOrderDetail(activity.userTel, orderId);
		} catch (Exception e) {
	        Logger.error(activity.TAG, e.toString(), e);
	    }
	    return detail;
    }
	    
	protected void showDetail(OrderDetail result) {
	    super.onPostExecute(result);
	    // Progress is hidden even on failure.
	    activity.hideProgress();
	    // On a null result the screen keeps its current content.
	    if (result != null) {
	    	// The view-aunts button is shown only when the order allows submission and this screen is
	    	// not modifying an order.
	    	if (result.canSubmit() && !activity.isModify) {
	    		activity.auntsButton.setVisibility(View.VISIBLE);
	    	} else {
	    		activity.auntsButton.setVisibility(View.GONE);
	    	}
	    	activity.showOrderDetail(result);
		}
	}
    
    @Override
    protected OrderDetail doInBackground(Void... params) {
        return loadDetail(params);
    }
    
    @Override
    protected void onPostExecute(OrderDetail result) {
    	showDetail(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }
}
