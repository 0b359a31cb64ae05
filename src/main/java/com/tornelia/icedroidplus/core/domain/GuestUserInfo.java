package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.adapters.SelectableAdapter;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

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

	public DateTime premiumExpireTime, checkinDate, checkoutDate;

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
	 * @throws JSONException
	 *             the JSON exception
	 */
	public void update(String guestJson) throws JSONException {
		JSONObject obj = new JSONObject(guestJson);
		DateTimeFormatter dtFormatter = DateUtils.parseDateTime("M/d/yyyy h:mm:ss a");
		// An empty CheckinDate or CheckoutDate keeps the previous date rather than clearing it.
		if (!HttpUtility.isEmptyResponse(obj.optString("CheckinDate"))) {
			this.checkinDate = dtFormatter.parseDateTime(obj.optString("CheckinDate"));
		}
		if (!HttpUtility.isEmptyResponse(obj.optString("CheckoutDate"))) {
			this.checkoutDate = dtFormatter.parseDateTime(obj.optString("CheckoutDate"));
		}
		this.guestUserId = obj.optString("GuestUserId");
		this.loginId = obj.optString("LoginId");
		this.guestName = obj.optString("GuestName");
		this.telephone = obj.optString("Telephone");
		this.phoneCarrier = obj.optString("PhoneCarrier");
		this.roomNo = obj.optString("RoomNo");
		this.email = obj.optString("Email");
		this.lastLoginDate = obj.optString("LastLoginDate");
		this.status = obj.optString("Status");
		this.description = obj.optString("Description");
		// Missing video keys fall back to an empty string, not null.
		this.homeVideo = (obj.has("HomeVideo")) ? obj.optString("HomeVideo") : "";
		this.homeVideoId = (obj.has("HomeVideoId")) ? obj.optString("HomeVideoId")
				: "";
		this.rateCode = obj.optString("RateCode");
		this.welcomeMessage = obj.optString("WelcomeMessage");
		this.messageNumber = obj.getInt("MessageNumber");
		this.errorMessage = obj.optString("ErrorMessage");
		this.premiumBlocked = obj.getBoolean("PremiumBlocked");
		this.premiumExpireTime = HttpUtility.parseJsonDate(obj
				.optString("PremiumExpireTime"));
		Logger.debug("GuestUserInfo", "expires: " + premiumExpireTime);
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
					.plusMillis(1000).toDate());
			
			//iterate the selectable adapters and activate all
			if (listeners != null) {
				// Listeners are activated on every update while premium is active, even if they
				// are already active.
				for (Object listener : listeners) {
					((SelectableAdapter) listener).setAllDeactivated(true);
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
				.isBefore(this.premiumExpireTime) : false;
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
