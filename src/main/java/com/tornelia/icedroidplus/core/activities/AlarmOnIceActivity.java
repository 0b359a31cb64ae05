/*
 * Alarm screen that wakes the device, plays a looping alarm sound from a raw resource and offers
 * stop and snooze controls. onCreate applies the locale from the intent, builds the layout, loads
 * the stored alarm time, takes a wake lock and prepares the player. setupViews reads the alarm
 * number and sound from the intent, and loadData replaces the labels with localized text.
 * releaseAlarm, run from onDestroy, releases the wake lock and the player and writes back the
 * saved stream volumes. The stop and snooze listeners receive this activity and can use its
 * package-visible fields.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.LinearLayout;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.DateViewPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.RawResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.ScreenTimeoutManager;

import java.util.TimeZone;

public class AlarmOnIceActivity extends BaseIceActivity {

    int alarmNumber;
    long alarmTimeMillis;
    int soundResId;
    private String timeZoneId;
    private ButtonPlus stopButton;
    private LinearLayout snoozeLayout;
    private TextViewPlus alarmLabel;
    private TextViewPlus snoozeLabel;
    private TextViewPlus snoozeDurationLabel;
    protected PowerManager.WakeLock wakeLock;
    private DateViewPlus timeView;
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    int savedRingVolume;
    int savedAlarmVolume;
    private String localeTag;
    int placeholderInt;

    public void onCreate(Bundle savedInstanceState) {
        // Both extras are read before initActivity. The locale override is set on the global
        // GlobalSettings instance, not only for this screen.
        timeZoneId = getIntent().getStringExtra("timeZone");
        localeTag = getIntent().getStringExtra("locale");
        GlobalSettings.getInstance().setLocaleOverride(localeTag);
        super.initActivity(savedInstanceState, LayoutResources.alarm_on_layout);
        // alarmNumber is assigned in setupViews from the AlarmNumKey extra. Any value other than
        // 1, including the default 0, selects the second alarm's stored time, and a missing
        // preference gives 0.
        if (alarmNumber == 1) {
            alarmTimeMillis = PreferenceStore.getLongPreference(this, "AlarmMSTime1", 0L);
        } else {
            alarmTimeMillis = PreferenceStore.getLongPreference(this, "AlarmMSTime2", 0L);
        }

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen lit and ACQUIRE_CAUSES_WAKEUP turns it on when the lock
        // is taken. acquire() has no timeout, so the lock is held until releaseAlarm.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "AlarmOnIceActivity");
        wakeLock.acquire();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        // Looping makes the sound repeat until releaseAlarm stops the player.
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnPreparedListener(new AlarmPreparedListener(this));
        try {
            // The android.resource URI is built from the package name and soundResId, which
            // setupViews reads from the AlarmSoundKey extra with RawResources.digital as the
            // default.
            mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + soundResId));
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The screen timeout is cancelled while the alarm shows. onDestroy schedules it again only
        // under one setting.
        ScreenTimeoutManager.getInstance().cancelTimeout(this);
    }

    protected void onDestroy() {
        releaseAlarm();
        super.onDestroy();
        // The timeout is rescheduled only when time24HourEnabled is set.
        if (GlobalSettings.getInstance().time24HourEnabled)
            ScreenTimeoutManager.getInstance().scheduleTimeout(this);
    }

    private void releaseAlarm() {
        // The isHeld check avoids releasing a lock that is not held, which throws.
        if (wakeLock.isHeld()) wakeLock.release();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            // The player is stopped only if it is playing, then reset and released, so it cannot
            // be used after this.
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        // Flags 0 write the volumes without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedRingVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedAlarmVolume, 0);
    }

    protected void loadData() {
        stopButton.setText(LocalizedText.getText("dashboard", "alarmStopLabel"));
        snoozeLabel.setText(LocalizedText.getText("dashboard", "alarmSnoozeLabel"));
        snoozeDurationLabel.setText(LocalizedText.getText("dashboard", "alarmSnoozeDurationLabel"));
        // The plain "Alarm N" text from setupViews is replaced here. 1 picks alarm1Label and any
        // other number picks alarm2Label.
        if (alarmNumber == 1)
            alarmLabel.setText(LocalizedText.getText("dashboard", "alarm1Label"));
        else
            alarmLabel.setText(LocalizedText.getText("dashboard", "alarm2Label"));
    }

    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
        // Re-inflating creates new views, so the lookups, listeners and texts must be set again in
        // this order. setupViews also reads the intent extras again.
        setContentView(LayoutResources.alarm_on_layout);
        setupViews();
        setupListeners();
        loadData();
    }

    @Override
    protected void setupViews() {
        // A missing AlarmNumKey gives 0, which the code treats like the second alarm.
        alarmNumber = getIntent().getIntExtra("AlarmNumKey", 0);
        soundResId = getIntent().getIntExtra("AlarmSoundKey", RawResources.digital);

        stopButton = (ButtonPlus) findViewById(ResourceIds.alarmonlayout_stop);
        stopButton.setBackgroundDrawable(themeHelper.roundedTopSelector(context));

        snoozeLayout = (LinearLayout) findViewById(ResourceIds.alarmonlayout_snooze);
        snoozeLayout.setBackgroundDrawable(themeHelper.defaultButtonSelector(context));

        snoozeLabel = (TextViewPlus) findViewById(ResourceIds.alarmonlayout_snoozelabel);
        snoozeLabel.setTextColor(themeHelper.pressedTextColors(context));

        snoozeDurationLabel = (TextViewPlus) findViewById(ResourceIds.alarmonlayout_snoozedurationlabel);
        snoozeDurationLabel.setTextColor(themeHelper.pressedTextColors(context));

        alarmLabel = (TextViewPlus) findViewById(ResourceIds.alarmonlayout_alarmlabel);
        alarmLabel.setText("Alarm " + alarmNumber);

        timeView = (DateViewPlus) findViewById(ResourceIds.alarmonlayout_time);
        // A null or missing timeZone extra falls back to the device's default zone.
        timeView.setTimeZone(timeZoneId != null ? TimeZone.getTimeZone(timeZoneId) : TimeZone.getDefault());
    }

    @Override
    protected void setupListeners() {
        stopButton.setOnClickListener(new AlarmStopClickListener(this));
        snoozeLayout.setOnClickListener(new AlarmExtendClickListener(this));
    }
}
