/*
 * Dispatches push-message extras on their "type" string. "app_update" hands its URL and version to
 * UpdateManager. "location_test", on a debuggable build only, sets a test location from three
 * numeric strings. "ics_message" posts a notification whose tap opens an activity that carries the
 * whole bundle. An intent without extras returns before anything is logged, and any other type
 * only produces the debug log.
 */
package com.tornelia.icedroidplus.utility.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornelia.icedroidplus.JumeirahBeach.R;
import com.tornelia.icedroidplus.activities.IceLauncherActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.location.GeofenceLocationManager;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.UpdateManager;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

public class MessageBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null || bundle.isEmpty()) {
			return;
		}
		// The "" default together with the literal-first equals checks means a missing type simply
		// matches no branch.
		String type = bundle.getString("type", "");
		
		Logger.debug("MessageBroadcastReceiver", ">>> push type: "+type+" <<<");
		
		if ("app_update".equals(type)) {
			String updateUrl = bundle.getString("update_url");
			String version = bundle.getString("update_version");
			UpdateManager.getInstance().checkUpdate(context, updateUrl, version);
		} else if ("location_test".equals(type) && HttpUtility.isDebuggable(context)) {
			// A missing or non-numeric value throws here, before setTestLocation is reached.
			double latitude = Double.parseDouble(bundle.getString("latitude"));
			double longitude = Double.parseDouble(bundle.getString("longitude"));
			float accuracy = Float.parseFloat(bundle.getString("accuracy"));
			GeofenceLocationManager.getInstance().setTestLocation(context, latitude, longitude, accuracy);
		} else if ("ics_message".equals(type)) {
			Intent msgIntent = null;
			// The tap target depends on this setting. When it is true, MainIceActivity opens with
			// CLEAR_TOP and SINGLE_TOP, so an existing instance at the top receives the intent
			// through onNewIntent instead of a new one being created. When it is false,
			// IceLauncherActivity opens.
			if (GlobalSettings.getInstance().time24HourEnabled) {
				msgIntent = new Intent(context, MainIceActivity.class);
				msgIntent.putExtras(bundle);
				msgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			} else {
				msgIntent = new Intent(context, IceLauncherActivity.class);
				msgIntent.putExtras(bundle);
			}
			// Request code 0 with FLAG_UPDATE_CURRENT makes each message reuse one pending intent
			// and replace its extras with the newest bundle.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			Notification.Builder builder = new Notification.Builder(context);
			builder.setSmallIcon(R.drawable.icon);
			builder.setContentTitle(bundle.getString("title"));
			builder.setContentText(bundle.getString("message"));
			builder.setContentIntent(contentIntent);
			builder.setAutoCancel(true);
			builder.setDefaults(Notification.DEFAULT_ALL);
			
			NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Every message uses notification id 0, so a new message replaces the one already
			// shown rather than adding another.
			manager.notify(0, builder.build());
		}
		
	}
	
}
