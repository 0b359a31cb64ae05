/*
 * Logs an activity access at debug level and hands the send to ActivityAccessTask on a new
 * background thread, so the caller never waits on the network.
 */
package com.tornelia.icedroidplus.core.utility;

import com.tornelia.icedroidplus.core.global.support.Logger;

public class ActivityAccessLogger {
	public static boolean logActivityAccess(String serviceUrl, String functionName, String functionId, String languageId) {
		Logger.debug("ActivityAccess", "Activity Access: " + functionName + "\nFunction Id: " + functionId);
        ActivityAccessTask runnable = new ActivityAccessTask(serviceUrl, functionName, languageId, functionId);
        Thread activityAccess = new Thread(null, runnable, "BackgroundSendActivityAccess");
        activityAccess.start();
		// Returns true once the thread starts, whatever the later send does.
		return true;
	}
}
