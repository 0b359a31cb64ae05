/*
 * Timer task scheduled by playAlarmSound that stops the alarm sound and restores volumes when it
 * fires on the Timer thread.
 */
package com.tornelia.icedroidplus.core.utility;

import android.content.Context;

import java.util.TimerTask;

class AlarmTimeoutTask extends TimerTask {
	
	final AlarmScheduler scheduler;
	final Context context;
	
	AlarmTimeoutTask(AlarmScheduler owner, Context ctx) {
		scheduler = owner;
		context = ctx;
	}

	public void run() {
		scheduler.stopAlarmSound(context);
	}
}
