/*
 * Reacts to geofence transition broadcasts whose int extra "transitionType" is 1 (enter) or 2
 * (exit); any other value does nothing. When the hotelAppReminder preference is on, an entry may
 * forward a broadcast or raise a reminder notification limited to once per 72 hours through the
 * stored lastNotificationDateTime, and an exit forwards a broadcast. Both recognised transitions
 * then report the guest's on-property state to the server through PropertyPushTask, which runs off
 * the main thread.
 */
package com.tornelia.icedroidplus.utility.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.joda.time.DateTime;

import com.tornelia.icedroidplus.JumeirahBeach.R;
import com.tornelia.icedroidplus.activities.IceLauncherActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.broadcast.BroadcastActions;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Starts the upload on the shared thread pool executor, so it runs in parallel with other
     * tasks instead of queuing behind them on the serial default executor.
     */
    private void sendPropertyUpdate(boolean onProperty) {
        new PropertyPushTask(this, onProperty).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Debug logging is forced on for the whole method and the previous flag is put back at the
        // end, so geofence events are always logged.
        boolean wasDebugEnabled = Logger.debugEnabled;
        Logger.debugEnabled = true;

        // A missing extra defaults to 0, which matches neither branch, so the method then only
        // restores the log flag.
        int transitionType = intent.getIntExtra("transitionType", 0);

        // 1 = geofence entered, 2 = geofence exited
        if (transitionType == 1) {
            Logger.debug("GeofenceBroadcastReceiver", "> geofence entered <");

            // region is entered
            if (PreferenceStore.getBooleanPreference(context, "hotelAppReminder", false)) {
                DateTime lastDate;

                // Without a stored time, the epoch start is used, so the elapsed hours are huge
                // and the first reminder passes the 72-hour check.
                if (PreferenceStore.hasPreference(context, "lastNotificationDateTime")) {
                    lastDate = new DateTime(PreferenceStore.getStringPreference(context, "lastNotificationDateTime", null));
                } else {
                    lastDate = new DateTime().withMillis(0L);
                }

                DateTime now = DateTime.now();
                long hoursSinceLastNotification;

                // Debuggable builds force the elapsed value to Integer.MAX_VALUE, so the 72-hour
                // check never blocks a reminder there.
                if (HttpUtility.isDebuggable(context)) {
                    hoursSinceLastNotification = Integer.MAX_VALUE;
                } else {
                    // Milliseconds become whole seconds, then whole hours, and both steps
                    // truncate. For example, 71 h 59 min gives 71 and is still blocked, while 80 h
                    // gives 288000 s, then 80, and passes.
                    long secondsSinceLastNotification = (now.getMillis() - lastDate.getMillis()) / 1000;
                    hoursSinceLastNotification = secondsSinceLastNotification / 3600;
                }

                Logger.debug("GeofenceBroadcastReceiver", "received last notification " + hoursSinceLastNotification + " hours ago");

                if (hoursSinceLastNotification >= 72) {
                    // With weatherUnitMetric on, the entry is only forwarded as the enter-action
                    // broadcast. No notification is shown, and the stored time is left unchanged.
                    if (GlobalSettings.getInstance().weatherUnitMetric) {
                        Intent geofencePlugin = new Intent(BroadcastActions.enterAction);
                        context.sendBroadcast(geofencePlugin);
                    } else {
                        // show notification
                        Intent notificationIntent;

                        // time24HourEnabled chooses the target: MainIceActivity, reused at the top
                        // of the stack through CLEAR_TOP and SINGLE_TOP, or otherwise
                        // IceLauncherActivity.
                        if (GlobalSettings.getInstance().time24HourEnabled) {
                            notificationIntent = new Intent(context, MainIceActivity.class);
                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        } else {
                            // launch the app through the launcher
                            notificationIntent = new Intent(context, IceLauncherActivity.class);
                        }

                        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated reminders reuse
                        // one PendingIntent and update its extras rather than create another.
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        String notificationText = LocalizedText.getText(context, "notifications", "appUseReminderText");

                        Notification.Builder mBuilder = new Notification.Builder(context);
                        mBuilder.setSmallIcon(R.drawable.icon);
                        mBuilder.setContentTitle(context.getString(R.string.app_name));
                        mBuilder.setContentText(notificationText);
                        mBuilder.setContentIntent(contentIntent);
                        mBuilder.setAutoCancel(true);
                        // DEFAULT_ALL applies the system default sound, vibration and lights, and
                        // auto-cancel removes the notification once it is tapped.
                        mBuilder.setDefaults(Notification.DEFAULT_ALL);

                        NotificationManager mNotifyMgr = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);

                        // Id 0 makes a new reminder replace an older one still on screen. The exit
                        // notice uses id 1, so the two never overwrite each other.
                        mNotifyMgr.notify(0, mBuilder.build());

                        // This is saved only after posting, so the 72-hour window counts from the
                        // last reminder shown. The ISO string is what the DateTime constructor
                        // above parses back.
                        PreferenceStore.setStringPreference(context, "lastNotificationDateTime", now.toString());
                    }
                }
            }

            // tell the server that the guest has entered the property
            sendPropertyUpdate(true);
        } else if (transitionType == 2) {
            Logger.debug("GeofenceBroadcastReceiver", "> geofence exited <");

            // region is exited
            if (PreferenceStore.getBooleanPreference(context, "hotelAppReminder", false)) {
                // Exit is gated by the same reminder preference as entry but has no time limit.
                Intent geofencePlugin = new Intent(BroadcastActions.exitAction);
                context.sendBroadcast(geofencePlugin);
            }

            // The exit notice is shown only in debuggable builds.
            if (HttpUtility.isDebuggable(context)) {
                Notification.Builder mBuilder = new Notification.Builder(context);
                mBuilder.setSmallIcon(R.drawable.icon);
                mBuilder.setContentTitle(context.getString(R.string.app_name));
                mBuilder.setContentText("You have fully exited the geofence.");
                mBuilder.setAutoCancel(true);
                mBuilder.setDefaults(Notification.DEFAULT_ALL);

                NotificationManager mNotifyMgr = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                mNotifyMgr.notify(1, mBuilder.build());
            }

            // tell the server that the guest has exited the property
            sendPropertyUpdate(false);
        }

        // Restores the flag saved at the start, so the forced debug logging ends with this call.
        Logger.debugEnabled = wasDebugEnabled;
    }
}
