/*
 * Stand-in for the Baidu location SDK's com.baidu.a.b (obfuscated error listener; not available).
 * The stand-in client never fails, so it never calls it.
 */
package com.baidu.a;

public interface b {

	void onError(int code);
}
