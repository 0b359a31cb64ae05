/*
 * Schedules the in-room tablet's session timeout as two RTC_WAKEUP alarms that relaunch
 * DashboardIceActivity: request code 1 with timeoutFlag 1 at sessionTimeoutMillis from now, and
 * request code 2 with timeoutFlag 2 five minutes later. Each scheduling call first cancels the
 * earlier alarm built from the same request code and intent, and the cancel methods rebuild those
 * intents to remove both. It also dims the window: scheduleBrightnessDim sets a timer that applies
 * level 1 brightness on the UI thread after 30 seconds. Scheduling and brightness calls do nothing
 * unless the device is a tablet and inRoom is set.
 */
package com.tornelia.icedroidplus.core.utility;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.domain.HotelInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import org.joda.time.DateTime;

import java.util.Timer;
import java.util.TimerTask;

public class ScreenTimeoutManager {

	/**
	 * Created on the first getInstance call, without any locking.
	 */
	public static ScreenTimeoutManager instance;
	
	/**
	 * Holds the pending dim timer; each scheduleBrightnessDim call cancels and replaces it, so
	 * only the latest dim fires.
	 */
	private Timer timer;
	
	public static ScreenTimeoutManager getInstance() {
		if(instance == null)
			instance = new ScreenTimeoutManager();
		
		return instance;
	}
	
	private void scheduleWarning(Context context, int intentFlags) {
		if(!HttpUtility.isTablet(context) || !GlobalSettings.getInstance().inRoom)
			return;
		Intent warningIntent = new Intent(context.getApplicationContext(), DashboardIceActivity.class);
		warningIntent.putExtra("timeoutFlag", 2);
		warningIntent.addFlags(intentFlags);
		
		AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		// FLAG_NO_CREATE returns an existing matching PendingIntent or null, so an earlier warning
		// alarm is cancelled without creating a new one.
		PendingIntent oldPending = PendingIntent.getActivity(context.getApplicationContext(), 2, warningIntent, PendingIntent.FLAG_NO_CREATE);
		if(oldPending != null) {
			manager.cancel(oldPending);
			oldPending.cancel();
		}
		
		// FLAG_CANCEL_CURRENT replaces any leftover PendingIntent, so the new extras are the ones
		// delivered.
		PendingIntent pending = PendingIntent.getActivity(context.getApplicationContext(), 2, warningIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Fires five minutes after the timeout: with a sessionTimeoutMillis of 600000 this is
        // 900000 ms, 15 minutes, from now. The long is cast to int, so the timeout has to fit in
        // an int.
        manager.set(AlarmManager.RTC_WAKEUP, DateTime.now().plusMillis((int)HotelInfo.getInstance().sessionTimeoutMillis).plusMillis(5 * 60 * 1000).getMillis(), pending);
	}
	
	private void cancelWarning(Context context, int intentFlags) {
		// Rebuilds the same intent and request code 2 as scheduleWarning so that the PendingIntent
		// matches the warning alarm.
		Intent warningIntent = new Intent(context.getApplicationContext(), DashboardIceActivity.class);
		warningIntent.putExtra("timeoutFlag", 2);
		warningIntent.addFlags(intentFlags);
		
		AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		PendingIntent oldPending = PendingIntent.getActivity(context.getApplicationContext(), 2, warningIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		if(oldPending != null) {
			manager.cancel(oldPending);
			oldPending.cancel();
		}
	}
	
	public void scheduleTimeout(Context context) {
		if(!HttpUtility.isTablet(context) || !GlobalSettings.getInstance().inRoom)
			return;
		
		// CLEAR_TOP with SINGLE_TOP lets the alarm reach an existing DashboardIceActivity at the
		// top instead of stacking a new copy.
		int intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		
		scheduleTimeoutWithFlags(context, intentFlags);
	} 
	
	public void scheduleTimeoutWithFlags(Context context, int intentFlags) {
		if(!HttpUtility.isTablet(context) || !GlobalSettings.getInstance().inRoom)
			return;
		
		Intent warningIntent = new Intent(context.getApplicationContext(), DashboardIceActivity.class);
		warningIntent.putExtra("timeoutFlag", 1);
		warningIntent.addFlags(intentFlags);
		
		AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		PendingIntent oldPending = PendingIntent.getActivity(context.getApplicationContext(), 1, warningIntent, PendingIntent.FLAG_NO_CREATE);
		if(oldPending != null) {
			manager.cancel(oldPending);
			oldPending.cancel();
		}
		
		PendingIntent pending = PendingIntent.getActivity(context.getApplicationContext(), 1, warningIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        
		manager.set(AlarmManager.RTC_WAKEUP, DateTime.now().plusMillis((int)HotelInfo.getInstance().sessionTimeoutMillis).getMillis(), pending);
		// Every timeout reschedule also resets the warning alarm, so the two always move together.
		scheduleWarning(context, intentFlags);
	}
	
	public void scheduleBrightnessDim(final Context context, final Window window) {
		if(!HttpUtility.isTablet(context) || !GlobalSettings.getInstance().inRoom)
			return;
		
		if(timer == null) {
			timer = new Timer();
		} else {
			timer.cancel();
			timer = new Timer();
		}
		
		// The dim fires 30 seconds after the latest call, so calling again restarts the countdown.
		DateTime timeout = DateTime.now();
		timeout = timeout.plusMillis(30*1000);
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// The context must be an Activity, because the cast is what posts the window
				// change onto its UI thread.
				if(context == null)
					return;
				
				((Activity)context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						applyBrightness(context, window, 1);
					}
				});
			}
		}, timeout.toDate());
	}
	
	/**
	 * Level 0 gives 0.01. Level 1 scales the system value from 0–255 to 0–1 and then divides by 8:
	 * 200 becomes 0.784, then 0.098. Level 2 only scales it to 0–1. Any other level
	 * gives 1.0.
	 */
	public void applyBrightness(Context context, Window window, int brightnessLevel) {
		if(!HttpUtility.isTablet(context) || !GlobalSettings.getInstance().inRoom)
			return;
		
		try {
			float brightness = 1.0F;
			if(brightnessLevel == 0)
				brightness = 0.01F;
			else if(brightnessLevel == 1) {
				// If SCREEN_BRIGHTNESS is missing, getFloat throws SettingNotFoundException, and
				// the catch leaves the window brightness unchanged.
				float currentBrightness = Settings.System.getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
				brightness = currentBrightness / 255.0F;
				brightness /= 8.0F;
			} else if(brightnessLevel == 2)
				brightness = Settings.System.getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0F;
			
			WindowManager.LayoutParams params = window.getAttributes();
			// screenBrightness overrides the system brightness for this window only.
			params.screenBrightness = brightness;
			window.setAttributes(params);
		} catch(Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void cancelTimeout(Context context) {
		// Uses the same flags as scheduleTimeout.
		int intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		
		cancelTimeoutWithFlags(context, intentFlags);
	} 
	
	/**
	 * Unlike the schedule methods, cancelling runs whatever the device type or room state.
	 */
	public void cancelTimeoutWithFlags(Context context, int intentFlags) {
		Intent warningIntent = new Intent(context.getApplicationContext(), DashboardIceActivity.class);
		warningIntent.putExtra("timeoutFlag", 1);
		warningIntent.addFlags(intentFlags);
		
		AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		PendingIntent oldPending = PendingIntent.getActivity(context.getApplicationContext(), 1, warningIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		if(oldPending != null) {
			manager.cancel(oldPending);
			oldPending.cancel();
		}
		
		// Cancels the warning as well, so a cancelled timeout leaves neither alarm pending.
		cancelWarning(context, intentFlags);
	}
}
