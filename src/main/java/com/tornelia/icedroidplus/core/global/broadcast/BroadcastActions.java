/*
 * Holds the intent action strings used for broadcasting geofence update, enter and exit events and
 * received pushes.
 */
package com.tornelia.icedroidplus.core.global.broadcast;

public class BroadcastActions {
	public static String updateAction = "com.tornelia.icedroidplus.GEOFENCE_UPDATE";
	public static String enterAction = "com.tornelia.icedroidplus.GEOFENCE_ENTER";
	public static String exitAction = "com.tornelia.icedroidplus.GEOFENCE_EXIT";
	public static String pushReceivedAction = "com.tornelia.icedroidplus.PUSH_RECEIVED";
}
