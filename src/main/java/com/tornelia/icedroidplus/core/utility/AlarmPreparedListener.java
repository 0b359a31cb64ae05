/*
 * Runs when the alarm MediaPlayer reports it is ready: raises the alarm stream to its maximum,
 * mutes the music stream and starts playback, while AlarmScheduler.stopAlarmSound later restores
 * the volumes saved before.
 */
package com.tornelia.icedroidplus.core.utility;

import android.media.AudioManager;
import android.media.MediaPlayer;

class AlarmPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final AlarmScheduler scheduler;

	AlarmPreparedListener(AlarmScheduler owner) {
		scheduler = owner;
	}

	public void onPrepared(MediaPlayer mp) {
		scheduler.maxVolume = scheduler.audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		scheduler.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, scheduler.maxVolume, 0);
		scheduler.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		scheduler.player.start();
	}
}
