/*
 * For each broadcast it receives, this either starts IceApplication as a new activity, on an
 * in-room device, or re-adds the saved hotel geofence. The in-room flag is read from settings that
 * are reloaded from preferences on every call. The geofence is built from the values saved under
 * "hotelLat", "hotelLng", "hotelRad" and "hotelName".
 */
package com.tornelia.icedroidplus.core.utility.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornelia.icedroidplus.core.activities.IceApplication;
import com.tornelia.icedroidplus.core.global.location.GeofenceLocationManager;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

public class BootCompleteReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.debug("BootCompleteReceiver", "boot complete, receiever called");
        if (GlobalSettings.getInstance().loadFromPreferences(context).inRoom)
        {
            Logger.debug("BootCompleteReceiver", "this is an in-room device");
            Intent launchIntent = new Intent(context, IceApplication.class);
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
        else
        {
            // Re-register the hotel geofence after reboot
            float latitude = PreferenceStore.getFloatPreference(context, "hotelLat", -9999.0F);
            // When nothing was saved, the fallbacks -9999 for the coordinates, 0 for the radius
            // and "" for the name are passed on as they stand.
            float longitude = PreferenceStore.getFloatPreference(context, "hotelLng", -9999.0F);
            float radius = PreferenceStore.getFloatPreference(context, "hotelRad", 0.0F);
            GeofenceLocationManager.getInstance().addGeofence(context, GeofenceLocationManager.getInstance().createLocation(latitude, longitude, radius), PreferenceStore.getStringPreference(context, "hotelName", ""));
        }
    }
}
