package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.adapters.SelectableAdapter;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Keeps track of the current user. A singleton.
 */
public class GuestUserInfo {

	private static GuestUserInfo instance;

	public String sessionId, guestUserId, loginId, guestName, telephone,
			phoneCarrier, roomNo, email, lastLoginDate, status, description,
			homeVideo, homeVideoId, rateCode, welcomeMessage, errorMessage;

	public int messageNumber;

	public boolean premiumBlocked;

	public c.c.a.b_2 premiumExpireTime, checkinDate, checkoutDate;

	public String sessionToken, sessionSecret, sessionUrl, sessionName;

	// Notified when premium becomes active and when it expires.
	List listeners;

	private Timer expiryTimer;

	public static GuestUserInfo getInstance() {
		if (instance == null) {
			instance = new GuestUserInfo();
		}
		return instance;
	}

	/**
	 * Adds a listener.
	 * 
	 * @param adapter
	 *            the listener to add
	 */
	public void addListener(SelectableAdapter adapter) {
		// Created only on the first add, so any code reading listeners must allow null.
		if (this.listeners == null) this.listeners = new ArrayList();
		// Keep the list small by trimming when too big.
		if (this.listeners.size() >= 30) this.listeners.remove(0);
		// At 30 entries the oldest is dropped first, so the list never exceeds 30. The same
		// adapter can be added more than once.
		this.listeners.add(adapter);
	}

	/**
	 * Loads a guest info.
	 * 
	 * @param guestJson
	 *            the JSON string
	 */
	public void load(String guestJson) {
		try {
			// Any failure clears the user fields, including those update already set. Session
			// fields are kept.
			update(guestJson);
		}
		catch (Exception e) {
			clear();
			e.printStackTrace();
		}
	}

	/**
	 * Updates a guest info.
	 * 
	 * @param guestJson
	 *            the JSON string
	 * @throws c.d.b_2
	 *             the JSON exception
	 */
	public void update(String guestJson) throws c.d.b_2 {
		c.d.c_2 obj = new c.d.c_2(guestJson);
		c.c.a.e.b_2 dtFormatter = DateUtils.parseDateTime("M/d/yyyy h:mm:ss a");
		// An empty CheckinDate or CheckoutDate keeps the previous date rather than clearing it.
		if (!HttpUtility.isEmptyResponse(obj.m("CheckinDate"))) {
			this.checkinDate = dtFormatter.b(obj.m("CheckinDate"));
		}
		if (!HttpUtility.isEmptyResponse(obj.m("CheckoutDate"))) {
			this.checkoutDate = dtFormatter.b(obj.m("CheckoutDate"));
		}
		this.guestUserId = obj.m("GuestUserId");
		this.loginId = obj.m("LoginId");
		this.guestName = obj.m("GuestName");
		this.telephone = obj.m("Telephone");
		this.phoneCarrier = obj.m("PhoneCarrier");
		this.roomNo = obj.m("RoomNo");
		this.email = obj.m("Email");
		this.lastLoginDate = obj.m("LastLoginDate");
		this.status = obj.m("Status");
		this.description = obj.m("Description");
		// Missing video keys fall back to an empty string, not null.
		this.homeVideo = (obj.h("HomeVideo")) ? obj.m("HomeVideo") : "";
		this.homeVideoId = (obj.h("HomeVideoId")) ? obj.m("HomeVideoId")
				: "";
		this.rateCode = obj.m("RateCode");
		this.welcomeMessage = obj.m("WelcomeMessage");
		this.messageNumber = obj.d("MessageNumber");
		this.errorMessage = obj.m("ErrorMessage");
		this.premiumBlocked = obj.b("PremiumBlocked");
		this.premiumExpireTime = HttpUtility.parseJsonDate(obj
				.m("PremiumExpireTime"));
		Logger.debug("GuestUserInfo", "expires: " + DateUtils.formatDateTime(premiumExpireTime));
		// If premium is active, set a timer to notify the listeners that
		// premium is over.
		if (isPremiumActive()) {
			if (expiryTimer == null) {
				expiryTimer = new Timer();
			}
			else {
				// Cancel and recreate.
				expiryTimer.cancel();
				// A cancelled Timer accepts no new tasks, so a fresh one must replace it before
				// scheduling.
				expiryTimer = new Timer();
			}

			//schedule the event using the expiry time
			expiryTimer.schedule(new GuestExpiryTask(this), premiumExpireTime
					.e(1000).p());
			
			//iterate the selectable adapters and activate all
			if (listeners != null) {
				// Listeners are activated on every update while premium is active, even if they
				// are already active.
				for (Object listener : listeners) {
					((SelectableAdapter) listener).setAllActivated(true);
				}
			}
		}
	}

	/**
	 * Determines if premium is active.
	 * 
	 * @return true if active
	 */
	public boolean isPremiumActive() {
		// Defend against null errors.
		return (this.premiumExpireTime != null) ? DateUtils.now()
				.a(this.premiumExpireTime) : false;
	}


	/**
	 * Clears the user info.
	 */
	public void clear() {
		// Session fields, checkin and checkout dates, listeners and the timer are left untouched.
		this.sessionId = null;
		this.guestUserId = null;
		this.loginId = null;
		this.guestName = null;
		this.telephone = null;
		this.phoneCarrier = null;
		this.roomNo = null;
		this.email = null;
		this.lastLoginDate = null;
		this.status = null;
		this.description = null;
		this.homeVideo = null;
		this.homeVideoId = null;
		this.rateCode = null;
		this.welcomeMessage = null;
		this.messageNumber = 0;
		this.errorMessage = null;
		this.premiumBlocked = false;
		this.premiumExpireTime = null;
	}

	/**
	 * Clears the session data.
	 */
	public void clearSession() {
		this.sessionToken = null;
		this.sessionSecret = null;
		this.sessionUrl = null;
		this.sessionName = null;
	}
}
