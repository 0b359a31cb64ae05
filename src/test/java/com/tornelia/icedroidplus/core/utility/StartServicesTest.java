/*
 * Tests the calls the load screen makes, against a local HotelServer that is started fresh before
 * each test and stopped after it. The calls cover fetching and parsing the settings file, loading
 * the language list, finding the guest by sid or by reservation, and what happens when the server
 * cannot be reached. The state is shared through the GlobalSettings, Language and GuestUserInfo
 * singletons rather than passed between calls. Tests that reach the guest services call
 * loadSettings first, so that icsUrl points at this test's server.
 */
package com.tornelia.icedroidplus.core.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.GuestReservation;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.domain.ServerResponse;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.HotelServer;

/**
 * The calls the load screen makes, against the stand-in hotel server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartServicesTest {
	private static final String ENGLISH = "00000000-0000-0000-0000-000000000001";
	private HotelServer server;
	private Context context;

	@Before
	public void startServer() throws Exception {
		server = new HotelServer();
		server.start(0);
		context = RuntimeEnvironment.getApplication();
		// The GlobalSettings singleton outlives a test, so each test first reloads it from the
		// stored preferences before parsing any served settings.
		GlobalSettings.getInstance().loadFromPreferences(context);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Fetches the settings file, fails the test unless the response succeeds, and parses the body
	 * into the shared GlobalSettings, which later guest calls read.
	 */
	private void loadSettings(String url) {
		ServerResponse response = HttpUtility.fetchResponse(url);
		assertTrue(response.isSuccess());
		GlobalSettings.getInstance().parseConfig(response.body);
	}

	@Test
	public void settingsFilePointsAtTheServer() {
		// The venue=inroom query must show up as inRoom being true, next to the values the file
		// serves.
		loadSettings(server.settingsUrl() + "?venue=inroom");
		GlobalSettings settings = GlobalSettings.getInstance();
		assertEquals(server.baseUrl() + "/", settings.icsUrl);
		assertTrue(settings.inRoom);
		assertEquals(3, settings.webServiceRetries);
		assertEquals("room-1204", settings.userSid);
	}

	@Test
	public void languagesHoldTheDefaultOne() {
		Language.getInstance().loadLanguages(context, server.baseUrl() + "/WSSystemFunction.asmx/getLanguages");
		assertEquals(3, Language.getInstance().items.size());
		assertEquals("en-US", Language.getInstance().findByGuid(ENGLISH).languageCode);
	}

	@Test
	public void guestComesBySidOrByReservation() {
		loadSettings(server.settingsUrl());
		// This call is given no URL, so it uses the icsUrl just parsed, and it fills the
		// GuestUserInfo singleton that the test reads next.
		GuestUserService.fetchGuestUser(ENGLISH);
		GuestUserInfo user = GuestUserInfo.getInstance();
		assertEquals("Layla Haddad", user.guestName);
		assertFalse(user.isPremiumActive());

		GuestReservation reservation = new GuestReservation();
		reservation.reservationId = "R-549870";
		reservation.lastName = "berg";
		// A reservation id with a last name, here in lower case, is enough for access; the result
		// lands in the same GuestUserInfo instance, so roomNo changes on the user read above.
		assertTrue(GuestUserService.fetchGuestAccess(reservation, GlobalSettings.getInstance().icsUrl, ENGLISH));
		assertEquals("815", user.roomNo);
		assertFalse(user.isPremiumActive());
	}

	@Test
	public void unreachableServerKeepsTheGuest() throws Exception {
		loadSettings(server.settingsUrl());
		GuestUserService.fetchGuestUser(ENGLISH);
		// Binding to port 0 gets a free port, and closing the socket right away leaves a URL where
		// nothing is expected to listen.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		String deadUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
		// fetchGuestUser takes no URL, so the dead address has to be put into the shared settings,
		// while fetchGuestAccess below is given it directly.
		GlobalSettings.getInstance().icsUrl = deadUrl;

		GuestUserService.fetchGuestUser(ENGLISH);
		// After a failed fetch the guest loaded earlier must still be there, not cleared.
		assertEquals("Layla Haddad", GuestUserInfo.getInstance().guestName);
		GuestReservation reservation = new GuestReservation();
		reservation.reservationId = "R-550192";
		reservation.accessCode = "4417";
		assertFalse(GuestUserService.fetchGuestAccess(reservation, deadUrl, ENGLISH));
	}
}
