/*
 * Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (新浪微博; not available):
 * see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public static final String NAME = "SinaWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}

	public SinaWeibo(Context context) {
		super(context, NAME);
	}
}
