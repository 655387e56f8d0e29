/*
 * Opens WordActivity with a word_type extra and checks the title and the URL it loads for that
 * type. It also feeds progress values straight into the WebChromeClient the activity installed, to
 * check that pageProgressBar follows the progress and hides at completion. open builds a new
 * activity for each type, so the two types are checked on separate instances.
 */
package com.mirito.ehome.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mirito.ehome.R;

@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {

	private static WordActivity open(String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class);
		intent.putExtra("word_type", type);
		return Robolectric.buildActivity(WordActivity.class, intent).setup().get();
	}

	private static String title(WordActivity activity) {
		return ((TextView) activity.findViewById(R.id.title)).getText().toString();
	}

	/** 服务标准页(日常保洁 "1")与常见问题页("0"): 标题和要加载的网址; 进度条随加载进度, 载完隐藏 */
	@Test
	public void loadsThePageForTheType() {
		WordActivity activity = open("1");
		WebView web = (WebView) activity.findViewById(R.id.word_web_view);
		assertEquals("服务标准", title(activity));
		// getLastLoadedUrl reads what the activity asked the WebView to load; no page is fetched.
		assertEquals("http://docs.example/about/standards/richangbaojie/richangbaojie.html", shadowOf(web).getLastLoadedUrl());

		// The progress callback is called by hand because the WebView under Robolectric never
		// reports progress by itself.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(40, activity.pageProgressBar.getProgress());
		assertEquals(View.VISIBLE, activity.pageProgressBar.getVisibility());
		// A progress of 100 counts as done and hides the bar.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, activity.pageProgressBar.getVisibility());

		WordActivity qa = open("0");
		assertEquals("常见问题", title(qa));
		assertEquals("http://docs.example/about/QA.html", shadowOf((WebView) qa.findViewById(R.id.word_web_view)).getLastLoadedUrl());
	}
}
