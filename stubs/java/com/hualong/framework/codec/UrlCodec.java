// Stand-in for the maker's framework: UTF-8 URL encoding of a query value; null gives "".
package com.hualong.framework.codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlCodec {

	public static String encode(String s) {
		try {
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
