/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not available). It sends nothing anywhere:
 * share() reports onComplete (action ACTION_SHARE) on the main thread, with the params it was given
 * as the result map, so the app's success path runs.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

	public static final int SHARE_IMAGE = 2;
	public static final int ACTION_SHARE = 9;

	/** What a share carries; each platform's ShareParams uses the fields it needs. */
	public static class ShareParams {
		public String text;
		public String title;
		public String imagePath;
		public int shareType;

		HashMap<String, Object> toMap() {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (text != null) map.put("text", text);
			if (title != null) map.put("title", title);
			if (imagePath != null) map.put("imagePath", imagePath);
			if (shareType != 0) map.put("shareType", shareType);
			return map;
		}
	}

	private final String name;
	private PlatformActionListener listener;

	protected Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		final PlatformActionListener l = listener;
		final HashMap<String, Object> result = params.toMap();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onComplete(Platform.this, ACTION_SHARE, result);
				}
			}
		});
	}
}
