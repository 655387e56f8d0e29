/*
 * Loads the list screen's header text in the background and shows it. The activity's loading
 * indicator is shown before the request and hidden after it. The raw AsyncTask overrides only cast
 * their arguments and forward them to fetchHeader and showHeader.
 */
package com.mirito.ehome.ui.drycleaning;

import android.os.AsyncTask;
import android.text.Html;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

class HeaderTask extends AsyncTask {

  final DryCleaningActivity activity;

  HeaderTask(DryCleaningActivity activity) {
    super();
    this.activity = activity;
  }

  protected HeaderInfo fetchHeader(Void... params) {
    HeaderInfo header = null;
    // Any failure is logged and becomes a null result, which selects the built-in text below.
    try {
      header =
          ServiceApi.getProjectPriceDesc("6");
    } catch (Exception e) {
      Logger.error(activity.logTag, e.toString(), e);
    }
    return header;
  }

  protected void showHeader(HeaderInfo result) {
    super.onPostExecute(result);
    activity.hideLoading();
    if (result != null) {
      activity.headerText.setText(result.getText());
    } else {
      // The fallback is a fixed line styled in HTML, with one figure in red, rendered through
      // Html.fromHtml.
      activity.headerText.setText(Html
          .fromHtml("<font color='black'>免费上门取送，</font>"
              + "<font color='red'>58</font>"
              + "<font color='black'>元起服务</font>"));
    }
  }

  @Override
  protected Object doInBackground(Object... params) {
    return fetchHeader((Void[]) params);
  }

  // onPostExecute的参数（doInBackground的结果）
  @Override
  protected void onPostExecute(Object result) {
    showHeader((HeaderInfo) result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.showLoading();
  }
}
