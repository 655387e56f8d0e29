/*
 * Static helpers that format a duration-and-price label, write a bitmap to a JPEG file and open
 * the phone dialer with a number.
 */
package com.mirito.ehome.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class CommonUtils {

	private static Map cache = new HashMap();

	/**
	 * Either part is left out when empty. (2, "30.00") gives "2小时，30元", (0, "30.00") gives "30元"
	 * and (0, "0.00") gives an empty string. A price of "0" is not "0.00", so it prints "0元".
	 */
	public static String formatDurationAndPrice(int duration, String price) {
		String text = "";
		if (duration != 0) {
			text += String.format("%s小时", duration);
		}
		if (price != null && !"0.00".equals(price)) {
			if (StringUtil.isNotEmpty(text))
				text += "，";
			text += String.format("%s元", price);
		}
		return text;
	}

	public static String saveBitmap(String path, String filename, Bitmap bitmap) {
		OutputStream fout = null;
		String pathName = null;
		if (bitmap != null) {
			try {
				File f = new File(path);
				if (!f.exists()) {
					f.mkdirs();
				}
				// No separator is inserted, so path must end with one. "dir" plus "a.jpg" writes
				// "dira.jpg" beside the created directory.
				pathName = path + filename;
				f = new File(pathName);
				fout = new FileOutputStream(f);
				// Quality 100 is the highest JPEG setting. The stream is closed in finally even
				// when compress throws.
				if (bitmap != null)
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			} catch (Exception e) {
				Logger.error("Utils", e.getMessage(), e);
				pathName = null;
			} finally {
				if (fout != null)
					try {
						fout.close();
					} catch (Throwable t) {
					}
			}
		}
		// The path is null for a null bitmap or when the file could not be written.
		return pathName;
	}

	public static void dialPhone(Context context, String phone) {
		// A null or empty number does nothing. Otherwise the dialer opens with the number filled
		// in, without placing the call.
		if (!StringUtil.isEmpty(phone)) {
			Uri uri = Uri.parse("tel:" + phone);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			context.startActivity(it);
		}
	}
}
