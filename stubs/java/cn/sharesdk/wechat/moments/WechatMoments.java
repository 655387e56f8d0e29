/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (微信朋友圈; not available):
 * see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";

	public static class ShareParams extends Platform.ShareParams {
	}

	public WechatMoments(Context context) {
		super(context, NAME);
	}
}
