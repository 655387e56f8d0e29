/*
 * Fetches the project price description for key "9" in the background and shows its title in the
 * fix activity's title text, falling back to the note_fix string when the fetch fails or returns
 * null.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

class ApplianceFixNoteTask extends AsyncTask<Void, Void, HeaderInfo> {
	
	private final ApplianceFixActivity activity;

	ApplianceFixNoteTask(ApplianceFixActivity activity) {
		this.activity = activity;
	}
	
	protected HeaderInfo fetchNote(Void... params) {
		HeaderInfo data = null;
		try {
			// Exceptions are logged and return null, which selects the fallback title in showNote.
			data = ServiceApi.getProjectPriceDesc("9");
		}  catch (Exception e) {
			Logger.error(activity.tag, e.toString(), e);
		}

		return data;
	}
	
	protected void showNote(HeaderInfo result) {
		super.onPostExecute(result);
		activity.hideLoading();
		if (result != null) {
			activity.titleText.setText(result.getTitle());
		} else {
			activity.titleText.setText(activity.getString(R.string.note_fix));
		}
	}
	
	@Override
	protected HeaderInfo doInBackground(Void... params) {
		return fetchNote(params);
	}
	
	@Override
	protected void onPostExecute(HeaderInfo result) {
		showNote(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

}
