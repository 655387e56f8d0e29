/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (微信好友; not available):
 * see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	public static class ShareParams extends Platform.ShareParams {
	}

	public Wechat(Context context) {
		super(context, NAME);
	}
}
