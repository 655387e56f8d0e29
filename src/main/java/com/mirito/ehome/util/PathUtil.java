/*
 * Returns the encoded fetch address for an image by passing the URL unchanged to
 * ApiUrlBuilder.encodeServiceUrl.
 */
package com.mirito.ehome.util;

/**
 * 图片路径: 取图用的编码地址, 也是图片缓存的键(同 ApiUrlBuilder.getCacheKey)。
 */
public class PathUtil {

	public static String getImagePath(String url) {
		return ApiUrlBuilder.encodeServiceUrl(url);
	}
}
