/*
 * Exercises the two dashboard alarms in a tablet configuration. start registers every bundled
 * sound with the MediaPlayer shadow, records each player the app creates, launches the in-room
 * dashboard and waits for its localized texts. Tests set a time by turning the picker wheels,
 * choose a sound and save, then read back the scheduled AlarmManager entries that open
 * AlarmOnIceActivity. ring fires such an entry to open the ringing screen, where snooze
 * reschedules the alarm and stop clears it. players and alarms are shared by all helpers, and the
 * newest player is taken as the one just started.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.RawResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.AlarmOnIceActivity;
import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.utility.BatteryMonitor;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The dashboard's two alarms on an in-room tablet: set with a time and one of the bundled sounds,
 * then ringing on the alarm stream until stopped or snoozed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class AlarmTest {
	/**
	 * Each of these sounds gets media info in start; ShadowMediaPlayer must have info for a data
	 * source before a player can use it.
	 */
	private static final int[] SOUNDS = {RawResources.ambient, RawResources.birds, RawResources.chill_out, RawResources.digital, RawResources.drums,
			RawResources.guitar, RawResources.ocean_waves, RawResources.piano, RawResources.red_alert, RawResources.trance};
	private AppHost host;
	/**
	 * Filled by the create listener in creation order, so the last entry is the newest player.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private DashboardIceActivity dashboard;
	private ShadowAlarmManager alarms;

	@Before
	public void start() throws Exception {
		// A new process: the battery monitor of an earlier test's app is gone.
		ReflectionHelpers.setStaticField(BatteryMonitor.class, "instance", null);
		host = new AppHost();
		// MediaPlayer can open the sounds bundled in res/raw (openRawResource fails on a missing one).
		for (int sound : SOUNDS) {
			host.app.getResources().openRawResource(sound).close();
			// Registers a 400 ms duration with no preparation delay under the same
			// android.resource URI that sound() builds, so the data source the app sets matches.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host.app, sound(sound)), new ShadowMediaPlayer.MediaInfo(400, 0));
		}
		// Set before launch, so that every player the app makes lands in the list.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		dashboard = host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		// The texts load beside the start (nothing waits for them): the guest sees them a moment later.
		host.until(() -> !LocalizedText.getText("dashboard", "radioLabel").equals("..."), 30000);
		alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
	}

	@After
	public void stop() {
		// The battery monitor is a static singleton: it is unregistered here and cleared in start,
		// so one test's monitor does not carry into the next.
		BatteryMonitor.getInstance().unregister();
		host.stop();
	}

	private Uri sound(int id) {
		return Uri.parse("android.resource://" + host.app.getPackageName() + "/" + id);
	}

	/** The alarms set to open the alarm screen (the dashboard's screen timeouts are alarms too). */
	private List<ShadowAlarmManager.ScheduledAlarm> wakeUps() {
		List<ShadowAlarmManager.ScheduledAlarm> wakeUps = new ArrayList<>();
		// Keeps only entries whose pending intent targets AlarmOnIceActivity, so wakeUps().get(0)
		// is the guest's alarm and not a screen timeout.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
			if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmOnIceActivity.class.getName())) wakeUps.add(alarm);
		return wakeUps;
	}

	private String text(int id) {
		return ((TextView) dashboard.findViewById(id)).getText().toString();
	}

	private AlarmSettingDialogFragment openAlarm(int icon) throws Exception {
		dashboard.findViewById(icon).performClick();
		host.until(() -> dashboard.getFragmentManager().findFragmentByTag("AlarmSettingDialogFragment") != null, 20000);
		return (AlarmSettingDialogFragment) dashboard.getFragmentManager().findFragmentByTag("AlarmSettingDialogFragment");
	}

	/** The guest turns a wheel of the time picker until the value sits in its middle row. */
	private void turn(AlarmSettingDialogFragment dialog, int wheel, String value) throws Exception {
		ListView list = (ListView) dialog.contentView.findViewById(wheel);
		// The wheel's middle row is one below the first visible row, so the search starts there;
		// the value must be in the adapter at or below it, or getItem is asked past its end.
		int position = list.getFirstVisiblePosition() + 1;
		while (!value.equals(list.getAdapter().getItem(position))) position++;
		// Selecting one row above the match puts the value in the middle: a match at 7 selects 6
		// as the first visible row.
		list.setSelection(position - 1);
		host.settle();
		// The listener is read by reflection from AbsListView's mOnScrollListener field and told
		// the scroll went idle, as it would be when a guest's fling ends.
		AbsListView.OnScrollListener wheelStops = ReflectionHelpers.getField(list, "mOnScrollListener");
		wheelStops.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private void sixFortyFivePm(AlarmSettingDialogFragment dialog) throws Exception {
		// Hour, minute, then meridiem together make 6:45 PM, which is checked later as 18:45.
		turn(dialog, ResourceIds.alarmpickerlayout_hourlist, "6");
		turn(dialog, ResourceIds.alarmpickerlayout_minutelist, "45");
		turn(dialog, ResourceIds.alarmpickerlayout_meridiemlist, "PM");
	}

	@Test
	public void guestSetsAlarmTwoWithATimeAndSoundThenClearsIt() throws Exception {
		AlarmSettingDialogFragment dialog = openAlarm(ResourceIds.timealarmlayout_alarmicon2);
		assertEquals("Alarm 2", ((TextView) dialog.contentView.findViewById(ResourceIds.alarmsettings_alarmlabeltextview)).getText().toString());
		sixFortyFivePm(dialog);
		ListView sounds = (ListView) dialog.contentView.findViewById(ResourceIds.alarmsettings_soundchoicelistview);
		// Position 6 is Ocean waves, matching the place of ocean_waves in SOUNDS.
		assertEquals("Ocean waves", sounds.getAdapter().getItem(6));
		shadowOf(sounds).performItemClick(6);
		// Idling the main looper lets the preview start before the newest player is taken.
		shadowOf(Looper.getMainLooper()).idle();
		MediaPlayer preview = players.get(players.size() - 1);
		assertTrue(preview.isPlaying());
		assertEquals(AudioManager.STREAM_ALARM, shadowOf(preview).getTheAudioStreamType());
		assertEquals(DataSource.toDataSource(host.app, sound(RawResources.ocean_waves)), shadowOf(preview).getDataSource());

		dialog.contentView.findViewById(ResourceIds.alarmsettings_savebutton).performClick();
		host.settle();
		assertFalse(preview.isPlaying());
		assertEquals("6:45 PM", text(ResourceIds.timealarmlayout_alarm2valuetextview));
		assertTrue(dashboard.findViewById(ResourceIds.timealarmlayout_alarmicon2).isActivated());
		ShadowAlarmManager.ScheduledAlarm alarm = wakeUps().get(0);
		// The trigger time is read in the zone of DateUtils.now(), so 6:45 PM shows as hour 18 and
		// minute 45.
		DateTime at = DateUtils.now().withMillis(alarm.triggerAtTime);
		assertEquals(18, at.getHourOfDay());
		assertEquals(45, at.getMinuteOfHour());
		Intent ring = shadowOf(alarm.operation).getSavedIntent();
		// The intent carries alarm number 2 and the chosen sound's resource id; 0 is the fallback
		// when an extra is missing.
		assertEquals(2, ring.getIntExtra("AlarmNumKey", 0));
		assertEquals(RawResources.ocean_waves, ring.getIntExtra("AlarmSoundKey", 0));

		// Alarm 1 cannot take the time alarm 2 holds.
		dialog = openAlarm(ResourceIds.timealarmlayout_alarmicon1);
		sixFortyFivePm(dialog);
		dialog.contentView.findViewById(ResourceIds.alarmsettings_savebutton).performClick();
		host.settle();
		// The save is refused: alarm 1 stays Not set and only alarm 2's wake-up remains.
		assertEquals("Not set", text(ResourceIds.timealarmlayout_alarm1valuetextview));
		assertEquals(1, wakeUps().size());
		// The dialog stays open after the refused save, so it is closed before alarm 2 is opened
		// again.
		dialog.contentView.findViewById(ResourceIds.alarmsettings_close).performClick();
		host.settle();

		// Cancel in alarm 2's dialog clears its label, its active icon and its scheduled wake-up.
		openAlarm(ResourceIds.timealarmlayout_alarmicon2).contentView.findViewById(ResourceIds.alarmsettings_cancelbutton).performClick();
		host.settle();
		assertEquals("Not set", text(ResourceIds.timealarmlayout_alarm2valuetextview));
		assertFalse(dashboard.findViewById(ResourceIds.timealarmlayout_alarmicon2).isActivated());
		assertTrue(wakeUps().isEmpty());
	}

	/** The alarm manager reaches the alarm's time: the alarm screen opens, ringing on the alarm stream. */
	private AlarmOnIceActivity ring() throws Exception {
		// Fires the first wake-up; these tests keep only one scheduled at a time.
		alarms.fireAlarm(wakeUps().get(0));
		AlarmOnIceActivity ringing = host.runUntil(AlarmOnIceActivity.class, 30000);
		shadowOf(Looper.getMainLooper()).idle();
		MediaPlayer player = players.get(players.size() - 1);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		assertEquals(AudioManager.STREAM_ALARM, shadowOf(player).getTheAudioStreamType());
		// Alarm 1 was saved without a sound being chosen and rings with ambient, looping on the
		// alarm stream.
		assertEquals(DataSource.toDataSource(host.app, sound(RawResources.ambient)), shadowOf(player).getDataSource());
		assertEquals("Alarm 1", ((TextView) ringing.findViewById(ResourceIds.alarmonlayout_alarmlabel)).getText().toString());
		return ringing;
	}

	@Test
	public void alarmRingsSnoozesNineMinutesAndStops() throws Exception {
		// Saves alarm 1 with the time and sound the dialog starts with.
		openAlarm(ResourceIds.timealarmlayout_alarmicon1).contentView.findViewById(ResourceIds.alarmsettings_savebutton).performClick();
		host.settle();
		long time = wakeUps().get(0).triggerAtTime;

		AlarmOnIceActivity ringing = ring();
		ringing.findViewById(ResourceIds.alarmonlayout_snooze).performClick();
		assertTrue(ringing.isFinishing());
		// Snooze moves the wake-up nine minutes (540000 ms) past the first trigger time, not past
		// the moment of the press.
		assertEquals(time + 9 * 60000, wakeUps().get(0).triggerAtTime);

		// The snoozed wake-up is now the only one, so ring fires it again.
		ringing = ring();
		// turned while it rings, the screen keeps its words
		ringing.onConfigurationChanged(ringing.getResources().getConfiguration());
		// The direct call reapplies the current configuration, and the snooze label must still
		// read Snooze.
		assertEquals("Snooze", ((TextView) ringing.findViewById(ResourceIds.alarmonlayout_snoozelabel)).getText().toString());
		ringing.findViewById(ResourceIds.alarmonlayout_stop).performClick();
		assertTrue(ringing.isFinishing());
		// Stop leaves nothing scheduled, and the dashboard shows alarm 1 as Not set again.
		assertTrue(wakeUps().isEmpty());
		assertEquals("Not set", text(ResourceIds.timealarmlayout_alarm1valuetextview));
	}
}
