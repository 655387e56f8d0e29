// Stand-in for the maker's framework: an HTTP GET whose body is read into memory; null when the request fails.
package com.hualong.framework.net;

import com.hualong.framework.http.HttpHelper;

import org.apache.http.HttpResponse;

public class HttpRequest {

	public static HttpResponse get(String url) {
		return HttpHelper.get(url);
	}
}
