/*
 * Stand-in for ShareSDK's cn.sharesdk.system.text.ShortMessage (短信; not available):
 * see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.system.text;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

	public static final String NAME = "ShortMessage";

	public static class ShareParams extends Platform.ShareParams {
	}

	public ShortMessage(Context context) {
		super(context, NAME);
	}
}
