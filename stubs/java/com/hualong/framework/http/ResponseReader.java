// Stand-in for the maker's framework: a response body as UTF-8 text.
package com.hualong.framework.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class ResponseReader {

	public static String readString(HttpResponse response) {
		try {
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
