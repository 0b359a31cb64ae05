/*
 * Schedules, clears and plays the alarm for one of two slots. selectAlarm must run first, since it
 * fixes the PendingIntent request code and preference keys that the other methods use. setAlarm
 * stores time, status and sound and arms an alarm that opens AlarmOnIceActivity, while clearAlarm
 * cancels it and removes those entries, and both report the slot to the listener. playAlarmSound
 * saves volumes and prepares a player that AlarmPreparedListener starts, and AlarmTimeoutTask
 * later calls stopAlarmSound to release it and restore the volumes.
 */
package com.tornelia.icedroidplus.core.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.activities.AlarmOnIceActivity;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

import java.util.Date;
import java.util.Timer;

public class AlarmScheduler {
    private static AlarmScheduler instance;
    // Time after which the alarm sound is stopped
    private static long snoozeDelayMillis = 10000L;
    /**
     * Looked up again from the context by playAlarmSound and stopAlarmSound, and read by
     * AlarmPreparedListener.
     */
    AudioManager audioManager;
    public String soundKey;
    public String timeKey;
    public int alarmNumber;
    /**
     * Null until playAlarmSound and again after stopAlarmSound releases it.
     */
    MediaPlayer player;
    private AlarmChangeListener listener;
    private String statusKey;
    private int pendingRequestCode;
    /**
     * -1 means nothing is saved; playAlarmSound saves a volume only then, so replaying while a
     * sound is active keeps the level from before the first play.
     */
    private int savedAlarmVolume = -1;
    private int savedMusicVolume = -1;
    /**
     * Runs AlarmTimeoutTask on its own thread; replaced on each play since a cancelled Timer
     * accepts no new tasks.
     */
    private Timer timer;
    int maxVolume;

    public AlarmScheduler(){
        
    }

    public static AlarmScheduler getInstance()
    {
        if(instance == null)
            instance = new AlarmScheduler();
        return instance;
    }

    /**
     * Slot 1 picks the first request code and keys; any other value, e.g. 0 or 3, picks the second
     * set while alarmNumber keeps the value passed.
     */
    public void selectAlarm(int slot)
    {
        alarmNumber = slot;
        if(slot == 1)
        {
            Logger.debug("IceAlarmManager", "Working on alarm 1");
            pendingRequestCode = -1149394566;
            timeKey = "AlarmMSTime1";
            statusKey = "AlarmStatus1";
            soundKey = "AlarmSound1";
        } else
        {
            Logger.debug("IceAlarmManager", "Working on alarm 2");
            pendingRequestCode = -1088086862;
            timeKey = "AlarmMSTime2";
            statusKey = "AlarmStatus2";
            soundKey = "AlarmSound2";
        }
    }

    /**
     * Cancels the slot's system alarm if one exists, and in every case marks the slot off, drops
     * its time and sound, then reports the slot.
     */
    public void clearAlarm(Context context)
    {
        Logger.debug("IceAlarmManager", "Clearing alarm");
        Intent intent = new Intent(context, AlarmOnIceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_NO_CREATE returns an existing PendingIntent or null and never makes one; matching
        // ignores extras, so this bare intent finds the one setAlarm built with the same request
        // code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingRequestCode, intent, PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if(pendingIntent != null)
        {
            Logger.debug("IceAlarmManager", "Pending intent exists");
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent too means a later FLAG_NO_CREATE lookup returns null.
            pendingIntent.cancel();
            PreferenceStore.removePreference(context, timeKey);
        } else
        {
            Logger.debug("IceAlarmManager", "Pending intent didn't exist");
        }
        PreferenceStore.setBooleanPreference(context, statusKey, false);
        PreferenceStore.removePreference(context, timeKey);
        PreferenceStore.removePreference(context, soundKey);
        if(listener != null)
            listener.onAlarmSelected(alarmNumber);
    }

    /**
     * Replaces any current player with one playing the given sound resource on the alarm stream,
     * and stops it after snoozeDelayMillis.
     */
    public void playAlarmSound(Context context, int soundResId)
    {
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if(savedMusicVolume == -1)
            savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if(savedAlarmVolume == -1)
            savedAlarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        if(player != null)
        {
            if(player.isPlaying())
                player.stop();
            player.release();
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_ALARM);
        player.setLooping(false);
        player.setOnPreparedListener(new AlarmPreparedListener(this));
        try{
            String soundUri = (new StringBuilder()).append("android.resource://").append(context.getPackageName()).append("/").append(soundResId).toString();
            player.setDataSource(context, Uri.parse(soundUri));
            player.prepare();
        }catch(Exception exception){
            exception.printStackTrace();
        }
        if(timer == null)
            timer = new Timer();
        else
        {
            // Cancelling drops the timeout of an earlier play so it cannot stop this new sound
            // early.
            timer.cancel();
            timer = new Timer();
        }
        Date date = new Date();
        // Deadline is now plus 10000 ms, so stopAlarmSound runs ten seconds after this call.
        date = new Date(date.getTime() + AlarmScheduler.snoozeDelayMillis);
        timer.schedule(new AlarmTimeoutTask(this, context), date);
    }

    /**
     * soundResId is the sound resource id. triggerAtMillis is the trigger time in epoch milliseconds.
     */
    public void setAlarm(Context context, int soundResId, long triggerAtMillis)
    {
        context.getSharedPreferences(context.getString(StringResources.general_preferences), Context.MODE_PRIVATE);	
        Logger.debug("IceAlarmManager", "Setting alarm");
        Intent intent = new Intent(context, AlarmOnIceActivity.class);
        // These extras give AlarmOnIceActivity the slot, sound, device time zone ID and current
        // language code when the alarm fires.
        intent.putExtra("AlarmNumKey", alarmNumber);
        intent.putExtra("AlarmSoundKey", soundResId);
        intent.putExtra("timeZone", DateUtils.getDeviceTimeZone().getID());
        intent.putExtra("locale", Language.getInstance().findByGuid(Language.getInstance().currentGuid(context)).languageCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An alarm already set for this slot is cancelled first, so setting again moves it rather
        // than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingRequestCode, intent, PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if(pendingIntent != null)
        {
            Logger.debug("IceAlarmManager", "Pending intent exists");
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
            PreferenceStore.removePreference(context, timeKey);
        } else
        {
            Logger.debug("IceAlarmManager", "Pending intent didn't exist");
        }
        Logger.debug("IceAlarmManager", (new StringBuilder()).append("Storing time: ").append(triggerAtMillis).append(", ").append((new Date(triggerAtMillis)).toString()).toString());
        Logger.debug("IceAlarmManager", (new StringBuilder()).append("Storing sound: ").append(Integer.toHexString(soundResId)).toString());
        PreferenceStore.setLongPreference(context, timeKey, triggerAtMillis);
        PreferenceStore.setBooleanPreference(context, statusKey, true);
        PreferenceStore.setIntPreference(context, soundKey, soundResId);
        // FLAG_CANCEL_CURRENT makes a fresh PendingIntent so the new extras replace older ones;
        // RTC_WAKEUP fires at wall-clock time triggerAtMillis and wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, PendingIntent.getActivity(context, pendingRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        if(listener != null)
            listener.onAlarmSelected(alarmNumber);
    }

    public void setListener(AlarmChangeListener changeListener)
    {
        listener = changeListener;
    }

    /**
     * This reads the other slot's time, e.g. with slot 1 selected it compares time to AlarmMSTime2.
     * An unset time reads as 0, so a time of 0 returns true.
     */
    public boolean isAlarmSetAt(Context context, long time)
    {
        context.getSharedPreferences(context.getString(StringResources.general_preferences), Context.MODE_PRIVATE);
        String otherTimeKey = null;
        if(alarmNumber == 1)
            otherTimeKey = "AlarmMSTime2";
        else
            otherTimeKey = "AlarmMSTime1";
        return time == PreferenceStore.getLongPreference(context, otherTimeKey, 0L);
    }

    /**
     * Stops and releases the player, cancels the timeout and writes back saved volumes, resetting
     * them to -1 so the next play saves fresh ones; with nothing playing it only restores what is
     * still saved.
     */
    public void stopAlarmSound(Context context) {
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if(player != null)
        {
            if(player.isPlaying())
                player.stop();
            player.reset();
            player.release();
            player = null;
        }
        if(timer != null)
            timer.cancel();
        if(savedMusicVolume != -1)
        {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);
            savedMusicVolume = -1;
        }
        if(savedAlarmVolume != -1)
        {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedAlarmVolume, 0);
            savedAlarmVolume = -1;
        }
    }
}
