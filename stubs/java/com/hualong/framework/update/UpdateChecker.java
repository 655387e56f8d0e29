/*
 * Stand-in for the company framework's com.hualong.framework.update.UpdateChecker (not available).
 * check(url) reads the version file in the background. Its format (defined with the project's
 * server) is UTF-8 "key=value" lines: versionName, url (the package to download), description.
 * When versionName is newer than the app's own, a dialog (on an Activity context) offers the
 * download (opened in the browser); otherwise nothing is shown, unless the checker was made with
 * notifyLatest = true, which then says so in a toast. Failures are logged only.
 */
package com.hualong.framework.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {

	private static final String TAG = "UpdateChecker";

	private final Context context;
	private final boolean notifyLatest;

	public UpdateChecker(Context context, boolean notifyLatest) {
		this.context = context;
		this.notifyLatest = notifyLatest;
	}

	public void check(final String url) {
		new Thread(new Runnable() {
			public void run() {
				final Map<String, String> info = read(url);
				if (info == null) {
					return;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						offer(info);
					}
				});
			}
		}, TAG).start();
	}

	private static Map<String, String> read(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "HTTP " + conn.getResponseCode() + " for " + url);
				return null;
			}
			Map<String, String> info = new HashMap<String, String>();
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					int eq = line.indexOf('=');
					if (eq > 0) {
						info.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
					}
				}
			} finally {
				reader.close();
			}
			return info;
		} catch (Exception e) {
			Log.w(TAG, "cannot read " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void offer(Map<String, String> info) {
		String current;
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Log.w(TAG, "no version of the app", e);
			return;
		}
		String newest = info.get("versionName");
		if (newest == null || compare(newest, current) <= 0) {
			if (notifyLatest) {
				Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		final String apkUrl = info.get("url");
		String description = info.get("description");
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage("最新版本 " + newest + (description == null ? "" : "\n" + description))
				.setNegativeButton("以后再说", null);
		if (apkUrl != null && apkUrl.length() > 0) {
			builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						context.startActivity(intent);
					} catch (Exception e) {
						Log.w(TAG, "cannot open " + apkUrl, e);
					}
				}
			});
		}
		builder.show();
	}

	/** Compares dotted version names part by part as numbers ("1.10" > "1.9"); a non-number part counts as 0. */
	static int compare(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = (b == null ? "" : b).split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int x = i < pa.length ? number(pa[i]) : 0;
			int y = i < pb.length ? number(pb[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
