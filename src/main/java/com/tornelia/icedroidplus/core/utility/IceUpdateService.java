/*
 * Background service that, while started, calls SessionManager.refreshIfDue with force on a
 * repeating timer whose delay and period both equal updateIntervalMillis. Each tick first checks
 * the 24-hour-time and in-room settings and stops the service when either is off; onDestroy
 * cancels the timer.
 */
package com.tornelia.icedroidplus.core.utility;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

import java.util.Timer;
import java.util.TimerTask;

public class IceUpdateService extends Service {

	Context context;

	Timer updateTimer;

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and runs only when started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		context = getApplicationContext();
		startUpdateTimer();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		if (updateTimer != null) {
			updateTimer.cancel();
			updateTimer = null;
		}
		super.onDestroy();
	}

	private void startUpdateTimer() {
		if (updateTimer == null) {
			updateTimer = new Timer();
		} else {
			// Each start command replaces any running timer, so repeated starts leave only one
			// schedule firing.
			updateTimer.cancel();
			updateTimer = new Timer();
		}

		updateTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (!GlobalSettings.getInstance().time24HourEnabled
						|| !GlobalSettings.getInstance().inRoom) {
					updateTimer.cancel();
					stopSelf();
					return;
				}

				SessionManager.refreshIfDue(context, true, "IceUpdateService");
			}

		}, GlobalSettings.getInstance().updateIntervalMillis,
				GlobalSettings.getInstance().updateIntervalMillis);
	}
}
