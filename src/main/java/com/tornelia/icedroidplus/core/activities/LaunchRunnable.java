/*
 * Runs once startup has finished. It stores the success flag in two global settings flags and
 * starts background services, either the update service in room mode or a geofence around the
 * hotel. It then opens the first screen: tablets in room mode get the dashboard, other tablets and
 * all phones get the main screen. On failure it only posts a connection error message.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Intent;

import com.tornelia.icedroidplus.core.domain.HotelInfo;
import com.tornelia.icedroidplus.core.global.location.GeofenceLocationManager;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.IceUpdateService;

class LaunchRunnable implements Runnable
{
    final IceApplication application;
    final boolean success;

    LaunchRunnable (IceApplication application, boolean success)
    {
        this.application = application;
        this.success = success;
    }

    public void run()
    {
        // Both flags get the same value, so they are true after a successful launch and false
        // after a failed one.
        GlobalSettings.getInstance().spareFlag = success;
        GlobalSettings.getInstance().auxiliaryFlag = success;

        if (success)
        {
            if (GlobalSettings.getInstance().inRoom)
            {
                // In room mode the update service is started instead of location monitoring.
                Intent intent = new Intent (application, IceUpdateService.class);
                application.startService (intent);
            } else
            {
                // Outside room mode a geofence named after the hotel is registered at its
                // location, with the application context so the registration does not hold the
                // activity.
                GeofenceLocationManager.getInstance().addGeofence (application.context.getApplicationContext(),
                    HotelInfo.getInstance().getLocation(), HotelInfo.getInstance().hotelName);
            }

            if (HttpUtility.isTablet (application))
            {
                if (GlobalSettings.getInstance().inRoom)
                {
                    Intent dashboardScreenIntent = new Intent (application, DashboardIceActivity.class);
                    // The launch extras are passed on to the next screen.
                    dashboardScreenIntent.putExtras (application.getIntent());
                    application.startActivity (dashboardScreenIntent);
                    // Finishing the startup activity keeps it out of the back stack, so Back from
                    // the next screen does not return to the loading view.
                    application.finish();
                    // The transition is overridden right after the activity switch, so the change
                    // fades instead of using the default animation.
                    application.overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
                } else
                {
                    Intent mainActivityIntent = new Intent (application, MainIceActivity.class);
                    mainActivityIntent.putExtras (application.getIntent());
                    application.startActivity (mainActivityIntent);
                    application.finish();
                    application.overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
                }
            } else
            {
                Intent mainActivityIntent = new Intent (application, MainIceActivity.class);
                mainActivityIntent.putExtras (application.getIntent());
                // Only on phones does the main screen get the checkRoomControls extra.
                mainActivityIntent.putExtra ("checkRoomControls", true);
                application.startActivity (mainActivityIntent);
                application.finish();
                application.overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } else
        {
            application.postMessage ("We\u2019ve encountered a problem launching the app. Please check your internet connection.");
        }
    }
}
