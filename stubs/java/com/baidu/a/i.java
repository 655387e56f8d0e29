/*
 * Stand-in for the Baidu location SDK's com.baidu.a.i (obfuscated location listener; not available):
 * told the place found, as the app stores it (city, address, longitude, latitude as text).
 */
package com.baidu.a;

public interface i {

	void onReceive(String city, String detail, String lon, String lat);
}
