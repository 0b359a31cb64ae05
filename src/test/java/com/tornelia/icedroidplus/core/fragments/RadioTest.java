/*
 * Tests the dashboard radio on a tablet, with MediaPlayer shadowed so that a stream plays only
 * when the test server answers its URL with 200. start clears two singletons, installs the media
 * hooks, sets the music volume to 5 and waits for the localized texts. Every player the app
 * creates is collected in players, so the last entry belongs to the station just picked.
 * openPicker opens the station dialog and waits for its filter list, and tap waits for a named row
 * and clicks it. The tests walk the genre and country filters, the sleep timer and the volume
 * controls.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.utility.BatteryMonitor;
import com.tornelia.icedroidplus.core.utility.IceRadioManager;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.host.AppHost;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The dashboard's radio on an in-room tablet: the station directory from the hotel's feeds, the
 * station picker by genre or country with its sleep timer, and the volume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class RadioTest {
	private AppHost host;
	private DashboardIceActivity dashboard;
	private AudioManager audio;
	/**
	 * Every MediaPlayer the app creates, in creation order. The create listener fills it, so the
	 * newest player is always last.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void start() throws Exception {
		// A new process: no radio playing, no battery monitor of an earlier test's app.
		IceRadioManager.instance = null;
		// The monitor's static field is reset through reflection; stop unregisters the monitor
		// that this run created.
		ReflectionHelpers.setStaticField(BatteryMonitor.class, "instance", null);
		host = new AppHost();
		// MediaPlayer can play a stream the server answers (a station whose stream is missing is off the air).
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			try {
				// Reads the player's dataSource field to get the URL. A 200 answer gives 3600000
				// ms of media; any other status or an IOException gives null. The second test
				// relies on this to see a station reported as unavailable.
				HttpURLConnection stream = (HttpURLConnection) new URL(ReflectionHelpers.<String>getField(source, "dataSource")).openConnection();
				return stream.getResponseCode() == 200 ? new ShadowMediaPlayer.MediaInfo(3600000, 0) : null;
			} catch (IOException e) {
				return null;
			}
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
		// 5 is the baseline: volume up should give 6, and volume down should go back to 5.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		dashboard = host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		// The texts load beside the start (nothing waits for them): the guest sees them a moment later.
		host.until(() -> !LocalizedText.getText("dashboard", "radioLabel").equals("..."), 30000);
	}

	@After
	public void stop() {
		BatteryMonitor.getInstance().unregister();
		host.stop();
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Taps the row of the list that shows the name, once it is in. */
	private void tap(ListView list, String name) throws Exception {
		// Rows arrive after the feed loads, so the test waits for the name before clicking. The
		// click uses the adapter position, not a visible child.
		host.until(() -> indexOf(list, name) >= 0, 20000);
		shadowOf(list).performItemClick(indexOf(list, name));
		host.settle();
	}

	private static int indexOf(ListView list, String name) {
		// Matches each adapter item's name field through reflection. The null check covers a list
		// whose adapter is not set yet, and -1 means the name was not found.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (name.equals(ReflectionHelpers.getField(list.getAdapter().getItem(i), "name"))) return i;
		return -1;
	}

	/** The station picker, once its stations are in. */
	private RadioStationDialogFragment openPicker() throws Exception {
		dashboard.findViewById(ResourceIds.radiofragment_play).performClick();
		host.until(() -> dashboard.getFragmentManager().findFragmentByTag("RadioStationDialogFragment") != null, 20000);
		RadioStationDialogFragment picker = (RadioStationDialogFragment) dashboard.getFragmentManager().findFragmentByTag("RadioStationDialogFragment");
		// filtersList may be null before the dialog's view is built, so it is checked first; at
		// least one child means the filters are shown.
		host.until(() -> picker.filtersList != null && picker.filtersList.getChildCount() > 0, 30000);
		return picker;
	}

	@Test
	public void guestPicksAStationByGenreSetsTheSleepTimerAndTheVolume() throws Exception {
		RadioStationDialogFragment picker = openPicker();
		// Exactly one fetch of radio.json: opening the picker loads the directory once.
		assertEquals(1, host.server.received("radio/radio.json").size());
		assertEquals("Classical", text(picker.filtersList.getChildAt(0), ResourceIds.radioItem_item));
		tap(picker.filtersList, "News");
		// After a genre is picked, the station list shows that genre's stations; only the first
		// row is checked.
		assertEquals("BBC World Service", text(picker.stationsList.getChildAt(0), ResourceIds.radioItem_item));
		tap(picker.stationsList, "Dubai Eye");

		// The newest player is the one that picking the station created.
		MediaPlayer player = players.get(players.size() - 1);
		assertTrue(player.isPlaying());
		assertEquals(AudioManager.STREAM_MUSIC, shadowOf(player).getTheAudioStreamType());
		assertEquals("Dubai Eye", text(picker.contentView, ResourceIds.radiostationfragment_stationname));
		assertEquals("News", text(dashboard.getWindow().getDecorView(), ResourceIds.radiofragment_genre));
		assertEquals("Dubai Eye", text(dashboard.getWindow().getDecorView(), ResourceIds.radiofragment_stationname));

		picker.contentView.findViewById(ResourceIds.radiostationfragment_timer30).performClick();
		host.settle();
		// The 30-minute timer shows 30 remaining minutes on the dashboard.
		assertEquals("30", text(dashboard.getWindow().getDecorView(), ResourceIds.radiofragment_timerremainingminutes));
		picker.contentView.findViewById(ResourceIds.radiostationfragment_volumeup).performClick();
		picker.contentView.findViewById(ResourceIds.radiostationfragment_close).performClick();
		host.settle();
		SeekBar slider = (SeekBar) dashboard.findViewById(ResourceIds.radiofragment_volume);
		// Volume up from 5 shows as 6 on the dashboard slider once the picker is closed.
		assertEquals(6, slider.getProgress());

		dashboard.findViewById(ResourceIds.radiofragment_volumedown).performClick();
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Setting progress from code leaves the stream at 5. The key event below is user input: it
		// moves the slider from 2 to 1, and the stream follows to 1.
		slider.setProgress(2);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		slider.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Tapping play while a station is playing stops it.
		dashboard.findViewById(ResourceIds.radiofragment_play).performClick();
		host.settle();
		assertFalse(player.isPlaying());
	}

	@Test
	public void sleepTimerEndsThePlayAndAStationOffTheAirIsReported() throws Exception {
		RadioStationDialogFragment picker = openPicker();
		picker.contentView.findViewById(ResourceIds.radiostationfragment_locationfilter).performClick();
		host.settle();
		tap(picker.filtersList, "United Arab Emirates");
		tap(picker.stationsList, "Coast FM");
		// The station whose stream does not answer 200 is reported in a toast, and nothing plays.
		assertEquals("Coast FM is unavailable", ShadowToast.getTextOfLatestToast());
		assertFalse(IceRadioManager.getInstance().isPlaying());

		tap(picker.stationsList, "Dubai Eye");
		picker.contentView.findViewById(ResourceIds.radiostationfragment_timer30).performClick();
		picker.contentView.findViewById(ResourceIds.radiostationfragment_close).performClick();
		host.settle();
		assertEquals("United Arab Emirates", text(dashboard.getWindow().getDecorView(), ResourceIds.radiofragment_genre));
		assertTrue(IceRadioManager.getInstance().isPlaying());
		// Advancing the main looper by 30 minutes runs the sleep timer's delayed work. Afterwards
		// playback has stopped and the remaining time reads Off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		host.settle();
		assertFalse(IceRadioManager.getInstance().isPlaying());
		assertEquals("Off", text(dashboard.getWindow().getDecorView(), ResourceIds.radiofragment_timerremainingminutes));
	}
}
