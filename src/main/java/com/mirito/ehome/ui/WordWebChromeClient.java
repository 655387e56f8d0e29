/*
 * Mirrors the WebView's load progress onto WordActivity's pageProgressBar.
 */
package com.mirito.ehome.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载进度显示在 progress_bar2 上, 加载完(100)时隐藏。
 */
class WordWebChromeClient extends WebChromeClient {

	final WordActivity activity;

	WordWebChromeClient(WordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.pageProgressBar.setProgress(newProgress);
		// E.g. a progress of 40 keeps the bar visible at 40, and 100 hides it.
		activity.pageProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
	}
}
