// Stand-in for the native URL encoder: keeps the request readable, percent-encodes what a URL can't carry,
// and adds the device id and info as the query parameters _did and _dinfo, which the server stand-in reads.
package com.iCitySuzhou;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class a {

	private static final String KEEP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~:/?#[]@!$&'()*+,;=%";

	public static String a(String url, String deviceId, String deviceInfo) {
		try {
			StringBuilder sb = new StringBuilder();
			url.codePoints().forEach(ch -> {
				if (KEEP.indexOf(ch) >= 0) {
					sb.appendCodePoint(ch);
				} else {
					sb.append(URLEncoder.encode(new String(Character.toChars(ch)), StandardCharsets.UTF_8).replace("+", "%20"));
				}
			});
			sb.append(url.indexOf('?') < 0 ? '?' : '&');
			sb.append("_did=").append(URLEncoder.encode(deviceId, "UTF-8"));
			sb.append("&_dinfo=").append(URLEncoder.encode(deviceInfo, "UTF-8"));
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
