/*
 * Stand-in for the Baidu location SDK's com.baidu.a.a (obfuscated; not available):
 * the client's run mode, passed to c.a(a).
 */
package com.baidu.a;

public enum a {
	Background
}
