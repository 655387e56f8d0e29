/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (the share service; not available).
 * No network: the platforms it hands out report every share as done (see Platform).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	/** "SinaWeibo", "Wechat", "WechatMoments" or "ShortMessage"; null for any other name */
	public static Platform getPlatform(Context context, String name) {
		if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo(context);
		} else if (Wechat.NAME.equals(name)) {
			return new Wechat(context);
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(context);
		} else if (ShortMessage.NAME.equals(name)) {
			return new ShortMessage(context);
		}
		return null;
	}
}
