/*
 * Checks that GuestUserInfo parses a guest JSON record into its fields and judges premium by the
 * expiry time: a future expiry is active, a past or empty one is not.
 */
package com.tornelia.icedroidplus.core.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The guest record the session reads from getUser, with and without a premium purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestUserInfoTest {
	/**
	 * Only the premium expiry varies between records; the empty checkout date must come out as
	 * null.
	 */
	private static String guest(String premiumExpireTime) {
		return "{\"GuestUserId\":\"g-42\",\"GuestName\":\"Ada Lovelace\",\"RoomNo\":\"1204\","
				+ "\"CheckinDate\":\"1/5/2015 2:30:00 PM\",\"CheckoutDate\":\"\",\"MessageNumber\":3,"
				+ "\"PremiumBlocked\":false,\"PremiumExpireTime\":\"" + premiumExpireTime + "\"}";
	}

	@Test
	public void premiumIsActiveUntilItsExpiryDate() throws Exception {
		GuestUserInfo user = new GuestUserInfo();
		long inOneHour = System.currentTimeMillis() + 3600000L;
		// The /Date(ms)/ form holds milliseconds since the epoch, so the parsed expiry must equal
		// inOneHour exactly.
		user.update(guest("/Date(" + inOneHour + ")/"));
		assertEquals("g-42", user.guestUserId);
		assertEquals("1204", user.roomNo);
		assertEquals(3, user.messageNumber);
		// 2:30:00 PM reads as hour 14.
		assertEquals(14, user.checkinDate.getHourOfDay());
		assertNull(user.checkoutDate);
		assertEquals(inOneHour, user.premiumExpireTime.getMillis());
		assertTrue(user.isPremiumActive());

		// An expiry one minute in the past turns premium off on the same object.
		user.update(guest("/Date(" + (System.currentTimeMillis() - 60000L) + ")/"));
		assertFalse(user.isPremiumActive());
	}

	@Test
	public void guestWithoutPremiumDateKeepsTheRecord() {
		GuestUserInfo user = new GuestUserInfo();
		user.load(guest(""));
		assertEquals("g-42", user.guestUserId);
		assertEquals("Ada Lovelace", user.guestName);
		assertNull(user.premiumExpireTime);
		assertFalse(user.isPremiumActive());
	}
}
