package com.mitenia.doorstore;

/**
 * 距离的显示文字: 不足1000米显示米, 否则显示一位小数的千米
 */
public class DistanceFormatter {

	public static String getFriendlyLength(int meters) {
		if (meters < 1000) {
			return meters + "m";
		}
		return String.format(java.util.Locale.US, "%.1fkm", meters / 1000f);
	}
}
