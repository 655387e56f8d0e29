/*
 * Stand-in for the Baidu location SDK's com.baidu.a.c (obfuscated location client; not available).
 * There is no location device: a started client reports a place to its listener only when a test has
 * set one with c.setLocation(..) — on start if it was set before, or when it is set while the client
 * runs. Otherwise it reports nothing. Reports arrive on the main thread.
 */
package com.baidu.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class c {

	private static String[] location;
	private static final List<c> running = new ArrayList<c>();

	private i listener;
	private b errorListener;

	public c(Context context) {
	}

	/** Test hook: the place every running (and later started) client reports; null clears it. */
	public static void setLocation(String city, String detail, String lon, String lat) {
		List<c> clients;
		synchronized (running) {
			location = city == null && detail == null && lon == null && lat == null
					? null : new String[] { city, detail, lon, lat };
			clients = new ArrayList<c>(running);
		}
		for (c client : clients) {
			client.report();
		}
	}

	private void report() {
		final String[] loc;
		synchronized (running) {
			loc = location;
		}
		if (loc == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				i l = listener;
				if (l != null && isRunning()) {
					l.onReceive(loc[0], loc[1], loc[2], loc[3]);
				}
			}
		});
	}

	private boolean isRunning() {
		synchronized (running) {
			return running.contains(this);
		}
	}

	/** run mode */
	public void a(a mode) {
	}

	/** registers the location listener */
	public void a(i listener) {
		this.listener = listener;
	}

	/** registers the error listener */
	public void a(b listener) {
		this.errorListener = listener;
	}

	/** uses GPS */
	public void c() {
	}

	/** product name */
	public void c(String prodName) {
	}

	/** coordinate type, e.g. "bd09ll" */
	public void a(String coorType) {
	}

	/** address type, e.g. "detail" */
	public void b(String addrType) {
	}

	/** interval between reports, ms */
	public void a(int scanSpan) {
	}

	/** starts */
	public void a() {
		synchronized (running) {
			if (!running.contains(this)) {
				running.add(this);
			}
		}
		report();
	}

	/** unregisters the location listener */
	public void e() {
		listener = null;
	}

	/** unregisters the error listener */
	public void d() {
		errorListener = null;
	}

	/** stops */
	public void b() {
		synchronized (running) {
			running.remove(this);
		}
	}
}
