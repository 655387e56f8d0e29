// Stand-in for the maker's framework: distance in metres between two points (haversine).
package com.hualong.framework.util;

public class GeoUtil {

	public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	public static long distance(double lat1, double lon1, double lat2, double lon2) {
		return Math.round(getDistance(lat1, lon1, lat2, lon2));
	}
}
