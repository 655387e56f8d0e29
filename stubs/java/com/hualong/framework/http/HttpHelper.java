// Stand-in for the maker's framework: HTTP through Apache HttpClient; each body is read into memory so that
// the connection goes back to the pool. A failed request gives null.
package com.hualong.framework.http;

import com.hualong.framework.log.Logger;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public class HttpHelper {

	private static final CloseableHttpClient client = HttpClients.custom()
			.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(10000).setSocketTimeout(20000).build())
			.setConnectionManager(connections()).build();

	/** http only: the default https set-up meets the older org.apache.http.conn.ssl classes Android ships */
	private static PoolingHttpClientConnectionManager connections() {
		PoolingHttpClientConnectionManager m = new PoolingHttpClientConnectionManager(RegistryBuilder
				.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		m.setDefaultMaxPerRoute(10);
		m.setMaxTotal(20);
		return m;
	}

	public static HttpResponse get(String url) {
		return execute(new HttpGet(url));
	}

	public static HttpResponse post(String url, Header[] headers, StringEntity body) {
		HttpPost post = new HttpPost(url);
		post.setHeaders(headers);
		post.setEntity(body);
		return execute(post);
	}

	public static boolean isRequestSuccessful(String url) {
		HttpResponse response = get(url);
		return response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
	}

	private static HttpResponse execute(HttpUriRequest request) {
		try {
			HttpResponse response = client.execute(request);
			if (response.getEntity() != null) {
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			return response;
		} catch (IOException e) {
			Logger.error("HttpHelper", request.getURI().toString(), e);
			return null;
		}
	}
}
