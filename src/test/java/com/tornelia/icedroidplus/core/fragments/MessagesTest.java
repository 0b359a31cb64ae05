/*
 * Drives the phone's message screens end to end through an AppHost that is made fresh before each
 * test and stopped after it, so no screen state carries over. The first test waits for the unread
 * badge, opens the inbox from the profile panel, checks the order of the messages, opens one, and
 * then checks that a reload from the server leaves the lowered count in place. The second test
 * sends a push broadcast, runs the intent service it started by hand, and follows the posted
 * notification back into a dialog that its close button removes.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.gcm.GCMIntentService;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The guest's messages on a phone: the inbox in the profile panel, and a message the hotel pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void readingAMessageLowersTheBadgeForGood() throws Exception {
		MainIceActivity main = host.launch(null).runUntil(MainIceActivity.class, 30000);
		TextView badge = (TextView) main.findViewById(ResourceIds.messagescount);
		// The badge is polled rather than read at once because the count arrives after launch; 3
		// is the starting count, and opening one message must bring it to 2 below.
		host.until(() -> badge.getText().toString().equals("3"), 30000);

		main.findViewById(ResourceIds.profile).performClick();
		main.findViewById(ResourceIds.profilefragmentlayout_messagesitem).performClick();
		// the profile panel's own inbox is replaced by the one tapped
		host.settle();
		// Looked up only after settle, because the click merely queues the fragment transaction
		// and the tag is not findable before it runs.
		MessagesFragment inbox = (MessagesFragment) main.getFragmentManager().findFragmentByTag("MessagesFragment");
		// The list stays hidden until its messages have loaded, so its visibility serves as the
		// ready signal.
		host.until(() -> inbox.messagesList.getVisibility() == View.VISIBLE, 30000);
		host.settle();
		// the hotel's two and the guest's own, newest first
		List<String> shown = Taps.texts(host, inbox.messagesList);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Pool opening hours", "Your table is booked", "Friday brunch")));
		// Order is checked by comparing indexes. containsAll is asserted first because a missing
		// title would give indexOf -1 and could make this comparison pass.
		assertTrue(shown.indexOf("Pool opening hours") < shown.indexOf("Your table is booked") && shown.indexOf("Your table is booked") < shown.indexOf("Friday brunch"));

		Taps.item(host, inbox.messagesList, "Your table is booked");
		host.until(() -> main.getFragmentManager().findFragmentByTag("MessagesDetailFragment") != null, 20000);
		View detail = main.getFragmentManager().findFragmentByTag("MessagesDetailFragment").getView();
		assertTrue(Taps.texts(host, detail).contains("Dinner at the Marina Grill tonight at 8 PM.\nWe look forward to seeing you."));
		// Opening the detail is what counts the message as read: the badge drops from 3 to 2.
		host.until(() -> badge.getText().toString().equals("2"), 30000);

		// Takes the number of message-bank requests before the refresh, so the check below needs
		// exactly one more, however many requests the launch made.
		int loads = host.server.received("WSGuestUser.asmx/getUserMessageBank").size();
		inbox.refreshButton.performClick();
		// The refresh button is disabled while loading, so it being enabled again means the reload
		// has finished.
		host.until(() -> inbox.refreshButton.isEnabled(), 30000);
		assertEquals(loads + 1, host.server.received("WSGuestUser.asmx/getUserMessageBank").size());
		// Still 2 after a fresh load: the message read earlier is not counted as unread again.
		assertEquals("2", badge.getText().toString());
	}

	@Test
	public void aPushedMessageShowsOverTheScreen() throws Exception {
		host.launch(null).runUntil(MainIceActivity.class, 30000);
		// the push as Google's service hands it to the phone
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(host.app.getPackageName())
				.putExtra("type", "ics_message").putExtra("title", "Pool closed").putExtra("message", "The beach pool closes at 6 PM today.");
		// Sending the broadcast only starts the intent service. Robolectric does not run it, so
		// the next started service intent is taken and handled by hand below.
		host.app.sendBroadcast(push);
		host.settle();
		Robolectric.buildIntentService(GCMIntentService.class, shadowOf(host.app).getNextStartedService()).create().handleIntent();
		host.settle();

		List<Notification> notifications = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals("Pool closed", shadowOf(notifications.get(0)).getContentTitle().toString());
		// Firing the content intent stands for the tap on the notification. It must bring
		// MainIceActivity forward with the message dialog on top.
		notifications.get(0).contentIntent.send();
		host.runUntil(MainIceActivity.class, 30000);
		host.until(() -> host.current.getFragmentManager().findFragmentByTag("IceMessageDialogFragment") != null, 20000);
		MessageDialogFragment dialog = (MessageDialogFragment) host.current.getFragmentManager().findFragmentByTag("IceMessageDialogFragment");
		// The dialog shows exactly two texts, the pushed title and then the body.
		assertEquals(Arrays.asList("Pool closed", "The beach pool closes at 6 PM today."), Taps.texts(host, dialog.contentView));

		dialog.contentView.findViewById(ResourceIds.icemessagedialog_close).performClick();
		host.settle();
		// A null lookup after close shows that the dialog fragment was removed, not merely hidden.
		assertNull(host.current.getFragmentManager().findFragmentByTag("IceMessageDialogFragment"));
	}
}
