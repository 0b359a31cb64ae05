/*
 * Runs when the alarm's MediaPlayer finishes preparing: it records the alarm and music stream
 * volumes on the activity, turns the alarm stream to full and music to zero, then starts playback.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

// once prepared, saves the current volumes, raises the alarm stream to its maximum, mutes music and starts playback
class AlarmPreparedListener implements MediaPlayer.OnPreparedListener
{
    final AlarmOnIceActivity alarmActivity;

    AlarmPreparedListener(AlarmOnIceActivity activity)
    {
        alarmActivity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player)
    {
        alarmActivity.audioManager = (AudioManager) alarmActivity.getSystemService(Context.AUDIO_SERVICE);

        alarmActivity.savedAlarmVolume = alarmActivity.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        // Despite its name, savedRingVolume receives the music stream's volume, not the ring
        // stream's.
        alarmActivity.savedRingVolume = alarmActivity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        alarmActivity.placeholderInt = alarmActivity.audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        // Flag 0 changes the volume without showing the system volume UI or playing a sound.
        alarmActivity.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmActivity.placeholderInt, 0);
        alarmActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

        alarmActivity.mediaPlayer.start();
    }
}
