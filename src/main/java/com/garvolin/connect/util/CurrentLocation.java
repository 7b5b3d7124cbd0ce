/*
 * Process-wide static latitude, longitude and location time; the time starts at zero.
 */
package com.garvolin.connect.util;

public class CurrentLocation {
	public static double latitude;
	public static double longitude;
	public static long  locTime = 0;
}
