/*
 * Keeps navigation inside WordActivity's WebView and hides its pageProgressBar when a page
 * finishes.
 */
package com.mirito.ehome.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面里的链接在本 WebView 内打开; 页面加载完收起进度条。
 */
class WordWebViewClient extends WebViewClient {

	final WordActivity activity;

	WordWebViewClient(WordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load the URL itself rather than handing it to another
		// app.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.pageProgressBar.setVisibility(View.GONE);
	}
}
