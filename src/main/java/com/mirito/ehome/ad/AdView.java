/*
 * ImageView that fills itself from the ad service: load() runs on the main thread, AdConfigTask
 * fetches and parses the configuration off it, and showConfig, back on the main thread, hands the
 * first banner to the image loader. The listener and adid are instance state that must be set
 * before load().
 */
package com.mirito.ehome.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.hualong.framework.image.ImageLoadCallback;
import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.util.ApiUrlBuilder;
import com.mirito.ehome.xml.XmlParser;

import java.util.List;

/**
 * Shows the banner of an ad slot. load() fetches the slot's configuration from the server in the
 * background, then the banner of its first ad. The listener hears onLoadStart at once and
 * onLoadFinished on the main thread when the banner is shown, or when there is none to show
 * (server unreachable, slot unknown, no ads, image not loaded).
 */
public class AdView extends ImageView {

	private static final String TAG = "AdView";

	private AdAnimation adAnimation = AdAnimation.ANIMATION_NONE;
	private OnHomeLoadListener onHomeLoadListener;
	private AdIds adid;

	public AdView(Context context) {
		super(context);
		setFitCenter(true);
	}

	/** ANIMATION_NONE, the only kind, shows the banner as soon as it has loaded. */
	public void setAdAnimation(AdAnimation adAnimation) {
		this.adAnimation = adAnimation;
	}

	/** true: the whole banner fits inside the view; false: it fills the view, cropped at the edges. */
	public void setFitCenter(boolean fitCenter) {
		setScaleType(fitCenter ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
	}

	public void setOnHomeLoadListener(OnHomeLoadListener onHomeLoadListener) {
		this.onHomeLoadListener = onHomeLoadListener;
	}

	public void setAdid(AdIds adid) {
		this.adid = adid;
	}

	/** Call on the main thread, after setAdid. */
	public void load() {
		if (onHomeLoadListener != null) {
			onHomeLoadListener.onLoadStart();
		}
		// With id "12" and AdPosition.HOME this gives "seGetAdConfig?adID=12&position=HOME"; the
		// id goes in as given, and encodeServiceUrl turns this path into the request.
		String url = String.format("seGetAdConfig?adID=%s&position=%s", adid.getId(), adid.getPosition().name());
		// A new task on every call, because an AsyncTask runs only once; two load() calls run two
		// requests, and each finishes on its own.
		new AdConfigTask(this).execute(url);
	}

	/** Shows the first ad's banner; without one, the load is finished at once. */
	void showConfig(AdConfig config) {
		List<Ad> ads = config == null ? null : config.getAdList();
		String banner = ads == null || ads.isEmpty() ? null : ads.get(0).getBanner();
		// A failed request (null config), a missing or empty list, or a null or empty banner URL
		// all end the load here without touching the current image.
		if (banner == null || banner.length() == 0) {
			finished();
			return;
		}
		ImageLoader.loadImage(banner, ApiUrlBuilder.getCacheKey(banner), new ImageLoadCallback() {
			public void onImageLoaded(Drawable drawable, String url) {
				// A failed image load keeps whatever drawable the view already held, but the
				// listener still hears that the load finished.
				if (drawable != null) {
					setImageDrawable(drawable);
				}
				finished();
			}
		});
	}

	private void finished() {
		if (onHomeLoadListener != null) {
			onHomeLoadListener.onLoadFinished();
		}
	}

	/** Fetches the configuration off the main thread; null when the request failed. */
	static class AdConfigTask extends AsyncTask<String, Void, AdConfig> {

		final AdView view;

		AdConfigTask(AdView view) {
			this.view = view;
		}

		@Override
		protected AdConfig doInBackground(String... params) {
			try {
				// Any exception, from the request or the parser, is logged and becomes null, which
				// showConfig treats like a configuration with no ads.
				return XmlParser.parseAdInfo(ApiUrlBuilder.encodeServiceUrl(params[0]));
			} catch (Exception e) {
				Logger.error(TAG, "ad config not loaded", e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(AdConfig config) {
			// Runs on the main thread, so showConfig may change the view directly.
			view.showConfig(config);
		}
	}
}
