/*
 * Checks that menu and welcome videos play and that announcements page through and open their
 * links, running the app through AppHost against the test server. Each test launches the main
 * activity with a query-string setup and polls with host.until for a dialog fragment found by tag.
 * It then drives that dialog's views and checks the request bodies the server recorded. The play
 * helper fires the VideoView listeners through its Robolectric shadow, so no media is needed. A
 * new AppHost per test, stopped afterwards, keeps recorded requests from one test out of the next.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The video player (a "Video" menu item and the welcome video at the first start) and the
 * announcements rotating on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAndAnnouncementsTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	private VideoDialogFragment video(MainIceActivity main) throws Exception {
		// Polls for up to 20 seconds because the dialog is added after the launch returns; the
		// cast below expects the tag to be found by then.
		host.until(() -> main.getFragmentManager().findFragmentByTag("VideoDialogFragment") != null, 20000);
		return (VideoDialogFragment) main.getFragmentManager().findFragmentByTag("VideoDialogFragment");
	}

	/** The player has the video ready, then plays it to the end. */
	private ShadowVideoView play(VideoDialogFragment dialog) {
		// Sets a 30000 ms duration before firing the prepared listener, so the player reports a
		// real length when it is prepared. Completion is fired after prepared, in the order a real
		// VideoView reports them, and both get null for the MediaPlayer argument.
		ShadowVideoView player = shadowOf((VideoView) dialog.getView().findViewById(ResourceIds.videodialog_video));
		player.setDuration(30000);
		player.getOnPreparedListener().onPrepared(null);
		player.getOnCompletionListener().onCompletion(null);
		return player;
	}

	@Test
	public void videoMenuItemPlaysItsVideo() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		// The menu entry is found by its visible label, so renaming the item in the menu data
		// breaks this tap.
		Taps.tap(host, main.findViewById(ResourceIds.menusList), "Resort Video");
		VideoDialogFragment dialog = video(main);
		ShadowVideoView player = play(dialog);
		// Lets the completion handling run before the restart button's visibility is read.
		host.settle();
		assertEquals(host.server.baseUrl() + "/videos/resort.mp4", player.getVideoURIString());
		assertEquals(View.VISIBLE, dialog.getView().findViewById(ResourceIds.videodialog_restart).getVisibility());
		// A video chosen from the menu is not reported: no PlayVideo request reaches the server,
		// unlike the welcome video below.
		assertTrue(host.server.received("WSSystemFunction.asmx/PlayVideo").isEmpty());
	}

	@Test
	public void welcomeVideoPlaysAtTheFirstStartOnlyAndIsReported() throws Exception {
		MainIceActivity main = host.launch("venue=public&sid=room-0301").runUntil(MainIceActivity.class, 30000);
		ShadowVideoView player = play(video(main));
		assertEquals(host.server.baseUrl() + "/videos/welcome.mp4", player.getVideoURIString());
		// The report is sent after playback, so the test waits for it before reading the first
		// body, which must carry the id vid-welcome-2.
		host.until(() -> !host.server.received("WSSystemFunction.asmx/PlayVideo").isEmpty(), 20000);
		assertTrue(host.server.received("WSSystemFunction.asmx/PlayVideo").get(0).contains("vid-welcome-2"));

		// Relaunching with the same sid on the same host checks that the first start was
		// remembered; settle gives a dialog time to appear before its absence is asserted.
		main = host.launch("venue=public&sid=room-0301").runUntil(MainIceActivity.class, 30000);
		host.settle();
		assertNull(main.getFragmentManager().findFragmentByTag("VideoDialogFragment"));
	}

	@Test
	public void announcementOpensPagesThroughAndMoreOpensItsLink() throws Exception {
		MainIceActivity main = host.launch("venue=public&sid=room-0815").runUntil(MainIceActivity.class, 30000);
		View banner = main.findViewById(ResourceIds.MainLayout_Announcement);
		host.until(() -> banner.getVisibility() == View.VISIBLE, 30000);
		// Counts the view reports before the click, so the wait below counts only those caused by
		// this test's paging.
		int viewsBefore = host.server.received("WSAdvertisingService.asmx/SaveAdvertisingView").size();
		banner.performClick();
		host.until(() -> main.getFragmentManager().findFragmentByTag("AnnouncementDetailDialogFragment") != null, 20000);
		View dialog = ((AnnouncementDetailDialogFragment) main.getFragmentManager().findFragmentByTag("AnnouncementDetailDialogFragment")).getView();
		TextView title = (TextView) dialog.findViewById(ResourceIds.announcementdetails_title);
		String first = title.getText().toString();
		dialog.findViewById(ResourceIds.announcementdetails_forward).performClick();
		host.settle();
		assertNotEquals(first, title.getText().toString());
		// Which announcement the first forward lands on is not fixed; if it is not the spa one,
		// one more forward moves on to it.
		if (!title.getText().toString().equals("Summer at the spa")) {
			dialog.findViewById(ResourceIds.announcementdetails_forward).performClick();
			host.settle();
		}
		// Waits for at least two view reports beyond the baseline taken before the banner was
		// clicked.
		host.until(() -> host.server.received("WSAdvertisingService.asmx/SaveAdvertisingView").size() >= viewsBefore + 2, 20000);
		// once every announcement has used its views, paging stays on the one shown
		for (AdvertisingInfo ad : AdvertisingInfo.getInstance().advertisings) {
			// Clearing allImpressions and perUser on the shared AdvertisingInfo list marks every
			// announcement as spent, so the next forward must stay on the spa page.
			ad.allImpressions = false;
			ad.perUser = 0;
		}
		dialog.findViewById(ResourceIds.announcementdetails_forward).performClick();
		host.settle();
		assertEquals("Summer at the spa", title.getText().toString());
		dialog.findViewById(ResourceIds.announcementdetails_more).performClick();
		// The More button starts an activity whose data is the announcement's link; nextIntent
		// waits up to 20 seconds for it.
		Intent link = host.nextIntent(20000);
		assertTrue(link.getDataString().endsWith("/pages/spa-summer.html"));
		host.until(() -> !host.server.received("WSAdvertisingService.asmx/SaveAdvertisingAccess").isEmpty(), 20000);
		// The access report names ad-0001, the id of the announcement shown.
		assertTrue(host.server.received("WSAdvertisingService.asmx/SaveAdvertisingAccess").get(0).contains("ad-0001"));
	}
}
