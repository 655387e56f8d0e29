/*
 * Fetches one page of up to 20 evaluations for the activity's staffId and evaluateType, starting
 * after lastId, while the activity's progress bar is visible. showList merges the page into
 * activity.evaluates, refreshes the adapter and enables the load-more button only after a full
 * page. A failed request shows a toast. An empty page changes nothing.
 */
package com.mirito.ehome.ui.workflow;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

import java.util.List;

class EvaluateListLoader extends AsyncTask<Void, Void, List> {
    String lastId;
    final EvaluateListActivity activity;

    public EvaluateListLoader(EvaluateListActivity listactivity, String value) {
    	super();
    	activity = listactivity;
        lastId = value;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the worker thread. Exceptions are printed and leave the result null, which showList
     * treats as a data error.
     */
    protected List loadList(Void... args) {
        List comments = null;
        try {
            comments = ServiceApi.getStaffEvaluation(activity.staffId,
                    activity.evaluateType, 20,
                    lastId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return comments;
    }

    protected void showList(List comments) {
        super.onPostExecute(comments);
        activity.progressBar.setVisibility(View.GONE);

        if (comments != null && comments.size() > 0) {
            // loading true means a fresh load, so the page replaces the list. Otherwise the page
            // is appended, and a missing list simply starts with this page.
            if (activity.loading) {
            	activity.evaluates = comments;
            }
            else if (activity.evaluates == null) {
                activity.evaluates = comments;
            }
            else {
            	// Appends into the list kept from earlier pages, so that list must support addAll.
            	// The adapter shares the same instance.
            	activity.evaluates.addAll(comments);
            }
            activity.adapter.setItems(activity.evaluates);
            activity.adapter.notifyDataSetChanged();
            // A short page means there is nothing more to load
            if (comments.size() < 20) {
            	// Example: a page of 12 disables the button. A page of exactly 20 keeps it
            	// enabled, and if nothing remains, the next request returns an empty page that
            	// leaves the screen unchanged.
            	activity.loadMoreButton.setText(activity.getString(R.string.bottom_more_no));
            	activity.loadMoreButton.setClickable(false);
            }
            else {
            	activity.loadMoreButton.setText(activity.getString(R.string.bottom_more));
            	activity.loadMoreButton.setClickable(true);
            }
        }
        else if (comments == null) {
            ToastUtil.showResource(R.string.network_data_exception);
        }
    }

	@Override
	protected List doInBackground(Void... arg0) {
		return loadList(arg0);
	}

	@Override
	protected void onPostExecute(List result) {
		showList(result);
	}    
}
