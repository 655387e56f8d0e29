/*
 * Stand-in for the company framework's com.hualong.framework.image.ImageLoader (not available):
 * fetches an image over HTTP on a background thread, decodes it, keeps the last few in memory and
 * hands a Drawable (null on failure) to the callback on the main thread.
 * The second argument is the address actually fetched when it is an http(s) URL (the app passes the
 * encoded form there); otherwise (a cache key or a local path) the first argument is fetched.
 */
package com.hualong.framework.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	private static final String TAG = "ImageLoader";
	private static final int CACHE_SIZE = 32;

	private static final Map<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > CACHE_SIZE;
		}
	};

	private static final ExecutorService executor = Executors.newFixedThreadPool(2);

	public static void loadImage(String url, String key, ImageLoadCallback callback) {
		load(url, key, callback);
	}

	public static void loadDrawable(String url, String key, ImageLoadCallback callback) {
		load(url, key, callback);
	}

	public static void load(final String url, String key, final ImageLoadCallback callback) {
		final String address = isHttp(key) ? key : url;
		Bitmap cached = null;
		if (address != null) {
			synchronized (cache) {
				cached = cache.get(address);
			}
		}
		if (cached != null || !isHttp(address)) {
			deliver(cached, url, callback);
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = fetch(address);
				if (bitmap != null) {
					synchronized (cache) {
						cache.put(address, bitmap);
					}
				}
				deliver(bitmap, url, callback);
			}
		});
	}

	private static boolean isHttp(String s) {
		return s != null && (s.startsWith("http://") || s.startsWith("https://"));
	}

	private static Bitmap fetch(String address) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "HTTP " + conn.getResponseCode() + " for " + address);
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w(TAG, "cannot load " + address, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Each delivery gets its own Drawable, so views never share one's bounds or state. */
	private static void deliver(final Bitmap bitmap, final String url, final ImageLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (callback != null) {
					Drawable d = bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
					callback.onImageLoaded(d, url);
				}
			}
		});
	}
}
