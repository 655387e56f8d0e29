package com.mirito.ehome.ui.workflow;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class CleanKeepingTask extends AsyncTask<Void, Void, ApiResult> {
    private String remark;
    private int score;
    private int level;
    private String reason;
    private int flag;
    private String comment;
    final CleanKeepingActivity activity;

    public CleanKeepingTask(CleanKeepingActivity cleankeep, final String remark, final int score, final int level, final String reason, final int flag, final String comment) {
    	super();
    	
        activity = cleankeep;
        this.remark = remark;
        this.score = score;
        this.level = level;
        this.reason = reason;
        this.flag = flag;
        this.comment = comment;
    }

    protected ApiResult request(Void... arg0) {
        try {
            return ServiceApi.submitOrder(activity.userTel, activity.staffId, 
            		"1", remark, score, level, reason, flag, comment);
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
