/*
 * Process-wide singleton holding app configuration. loadFromPreferences records the context and
 * reads the system 12/24-hour setting plus a few stored values; parseConfig then reads a JSON
 * config string into raw string fields, derives flags and numbers from them with defaults for
 * missing or bad values, and writes inRoom and icsUrl back to preferences. Getters such as
 * is24Hour, isWeatherUnitMetric and getLocale read preferences live while a context is set and
 * fall back to in-memory values otherwise.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.content.Context;

import com.tornelia.icedroidplus.core.global.domain.Language;

import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSettings {
	private static GlobalSettings instance;
	/**
	 * Set through loadFromPreferences or setContext; while it is null the preference-backed
	 * getters return their fallbacks.
	 */
	private Context appContext;
	/**
	 * When set, getLocale returns it instead of building a locale from the language code.
	 */
	private Locale localeOverride;
	/**
	 * From the system TIME_12_24 setting; is24Hour prefers a stored time24Hour preference over it.
	 */
	private boolean use24Hour;

	// Fields
	public String deviceName;
	public String userSid;
	public Locale currencyLocale;
	public String passcode;
	public boolean autoLogin;
	public boolean roomControlsEnabled;
	public boolean mdmServerEnabled;
	public boolean printeronEnabled;
	public boolean dashboardEnabled;
	public boolean darkOnTimeoutEnabled;
	/**
	 * 300000 ms is five minutes; parseConfig falls back to this value when
	 * update_interval_in_seconds is missing or not a number.
	 */
	public long updateIntervalMillis = 300000L;
	/**
	 * Set by LaunchRunnable to the startup result: settings loaded (spareFlag, read by
	 * BaseIceActivity to spot a restarted process) and connection available (auxiliaryFlag).
	 */
	public boolean spareFlag;
	public boolean auxiliaryFlag;
	public boolean extraFlag;
	/**
	 * Screen flags, not the unit and clock settings (isWeatherUnitMetric and is24Hour hold those):
	 * weatherUnitMetric is set while a screen is in the foreground, time24HourEnabled while one is
	 * alive. BaseIceActivity sets and clears both.
	 */
	public boolean weatherUnitMetric;
	public boolean time24HourEnabled;

	// Config-parsed fields
	public String icsUrlConfig;
	public String feedsUrl;
	public String tabletDeviceName;
	public String phoneDeviceName;
	public String sid;
	public String welcomeVideoPlayFrequency;
	public boolean welcomeVideoEnabled;
	public boolean welcomeVideoAlways;
	public String dashboard;
	public String authentication;
	public boolean authShowName;
	public boolean authShowCode;
	public String venue;
	public boolean venuePublic;
	/**
	 * Loaded from preferences, then recomputed from venue by parseConfig and saved back.
	 */
	public boolean inRoom;
	public String smsField;
	public boolean smsFieldOn;
	public boolean smsFieldLegacy;
	public String messageType;
	public boolean messageTypeGuest;
	public String passcodeSetting;
	public String webServiceRetriesValue;
	public String currencyLocaleTag;
	public String roomControlsServerSetting;
	public String mdmServerSetting;
	public String printeronApiKey;
	public String printeronSearchDistanceSetting;
	/** PrinterOn service (setting printeron_url); empty means PrinterOn's own. */
	public String printeronUrl;
	/**
	 * Text in seconds; parseConfig converts it into updateIntervalMillis.
	 */
	public String updateIntervalSeconds;
	public String darkOnTimeout;
	/** Directions service (setting directions_url); empty means the Google Directions API. */
	public String directionsUrl;
	public String autoLoginString;

	// Parsed settings
	public String roomControlsServer; //mutable
	public String roomControlsRoomName; //mutable
	public String roomControlsRoom; //mutable
	public String mdmServer; //mutable
	/**
	 * Default 5, also used when web_service_retries is empty or not an integer.
	 */
	public int webServiceRetries = 5; //mutable
	/**
	 * Default 100 km, also used when the setting is empty or fails HttpUtility.isNumeric.
	 */
	public int printeronSearchDistanceKm = 100; //mutable
	/**
	 * When non-empty, these win over the config's device names when parseConfig chooses
	 * deviceName.
	 */
	public String tabletDeviceNameOverride; //mutable
	public String phoneDeviceNameOverride; //mutable

	// Resolved (parsed) ICS URL
	public String icsUrl; //mutable
	public String resolvedIcsUrl; //mutable
	/**
	 * When non-empty, parseConfig copies it into resolvedIcsUrl.
	 */
	public String fallbackIcsUrl;

	public static GlobalSettings getInstance() {
		// Created on the first call and reused afterwards.
		if (instance == null) instance = new GlobalSettings();
		return instance;
	}

	private void refresh() {
	}

	/**
	 * Stored values replace fields only for keys that exist: inRoom keeps its current value as the
	 * default, while the three string fields become null when nothing is stored.
	 */
	public GlobalSettings loadFromPreferences(Context context) {
		setContext(context);
		Logger.debug("GlobalSettings", "System time: " + android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24));

		String time12_24 = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24);
		// A null setting leaves use24Hour unchanged, which is false unless it was set earlier.
		if (time12_24 != null) this.use24Hour = time12_24.equals("24");

		this.inRoom = PreferenceStore.getBooleanPreference(context, "inRoom", this.inRoom);
		this.roomControlsRoom = PreferenceStore.getStringPreference(context, "roomControlsRoom", null);
		this.icsUrl = PreferenceStore.getStringPreference(context, "icsUrl", null);
		this.userSid = PreferenceStore.getStringPreference(context, "userSID", null);

		refresh();

		return GlobalSettings.instance;
	}

	/**
	 * Expects language-country text, for example "en-US" split on the hyphen into Locale("en",
	 * "US"); a value HttpUtility.isEmptyResponse flags leaves the previous override in place.
	 */
	public void setLocaleOverride(String localeOverride) {
		if (!HttpUtility.isEmptyResponse(localeOverride)) {
			String[] split = localeOverride.split("-");
			this.localeOverride = new Locale(split[0], split[1]);
		}
	}

	/**
	 * Same preference key as isWeatherUnitMetric, but with the caller's default.
	 */
	public boolean getWeatherUnit(boolean defaultValue) {
		if (appContext != null) return PreferenceStore.getBooleanPreference(appContext, "weatherUnit", defaultValue);
		return defaultValue;
	}

	public void setContext(Context context) {
		this.appContext = context;
	}

	/**
	 * If JSONException is thrown, fields already assigned keep their new values. The rest, including the
	 * preference writes, are skipped.
	 */
	public void parseConfig(String config) {
		// Scratch flag shared by the room-controls and MDM steps.
		boolean enabled;
		try {
			JSONObject json = new JSONObject(config);

			this.icsUrlConfig = json.optString("ics_url");
			this.feedsUrl = json.optString("feeds_url");
			this.tabletDeviceName = json.optString("tablet_device_name");
			this.phoneDeviceName = json.optString("phone_device_name");
			this.sid = json.optString("sid");
			this.welcomeVideoPlayFrequency = json.optString("welcome_video_play_frequency");
			this.dashboard = json.optString("dashboard");
			this.authentication = json.optString("authentication");
			this.venue = json.optString("venue");
			this.smsField = json.optString("sms_field");
			this.messageType = json.optString("message_type");
			this.passcodeSetting = json.optString("passcode");
			this.webServiceRetriesValue = json.optString("web_service_retries");
			this.currencyLocaleTag = json.optString("currency_locale");
			this.roomControlsServerSetting = json.optString("room_controls_server");
			this.mdmServerSetting = json.optString("mdm_server");
			this.printeronApiKey = json.optString("printeron_api_key");
			this.printeronSearchDistanceSetting = json.optString("printeron_search_distance_in_km");
			this.printeronUrl = HttpUtility.isEmptyResponse(json.optString("printeron_url")) ? "https://www.printeron.net/" : json.optString("printeron_url");
			this.updateIntervalSeconds = json.optString("update_interval_in_seconds");
			this.darkOnTimeout = json.optString("dark_on_timeout");
			this.directionsUrl = json.optString("directions_url");
			this.autoLoginString = json.optString("auto_login");

			// ics_url replaces the stored icsUrl only when present; feeds_url is copied into
			// roomControlsRoomName.
			if (!HttpUtility.isEmptyResponse(icsUrlConfig)) this.icsUrl = this.icsUrlConfig;
			if (!HttpUtility.isEmptyResponse(fallbackIcsUrl)) this.resolvedIcsUrl = this.fallbackIcsUrl;
			if (!HttpUtility.isEmptyResponse(feedsUrl)) this.roomControlsRoomName = this.feedsUrl;

			// Device name order is the stored override, then the config name for this form factor,
			// then "android"; for example a phone with no override and phone_device_name "lobby"
			// gets "lobby".
			boolean isTablet = HttpUtility.isTablet(appContext);
			if (isTablet) {
				if (!HttpUtility.isEmptyResponse(tabletDeviceNameOverride)) this.deviceName = tabletDeviceNameOverride;
				else if (!HttpUtility.isEmptyResponse(tabletDeviceName)) this.deviceName = this.tabletDeviceName;
				else this.deviceName = "android";
			}
			else {
				if (!HttpUtility.isEmptyResponse(phoneDeviceNameOverride)) this.deviceName = phoneDeviceNameOverride;
				else if (!HttpUtility.isEmptyResponse(phoneDeviceName)) this.deviceName = this.phoneDeviceName;
				else this.deviceName = "android";
			}

			// A stored userSID wins; the config sid only serves as the default when nothing is
			// stored.
			if (!HttpUtility.isEmptyResponse(sid)) this.userSid = PreferenceStore.getStringPreference(appContext, "userSID", this.sid);

			// A missing auto_login means true; any value other than "true", compared
			// case-insensitively, gives false.
			if (!HttpUtility.isEmptyResponse(autoLoginString)) this.autoLogin = Boolean.parseBoolean(autoLoginString);
			else this.autoLogin = true;

			// "once" enables the video without always; "always" sets both flags; any other value,
			// or none, clears both.
			if (!HttpUtility.isEmptyResponse(welcomeVideoPlayFrequency)) {
				if (welcomeVideoPlayFrequency.equalsIgnoreCase("once")) {
					this.welcomeVideoEnabled = true;
					this.welcomeVideoAlways = false;
				}
				else if (welcomeVideoPlayFrequency.equalsIgnoreCase("always")) {
					this.welcomeVideoEnabled = true;
					this.welcomeVideoAlways = true;
				}
				else {
					this.welcomeVideoEnabled = false;
					this.welcomeVideoAlways = false;
				}
			}
			else {
				this.welcomeVideoEnabled = false;
				this.welcomeVideoAlways = false;
			}

			// A missing dashboard value means disabled, unlike auto_login and dark_on_timeout,
			// which default to true.
			if (!HttpUtility.isEmptyResponse(dashboard)) this.dashboardEnabled = Boolean.parseBoolean(dashboard);
			else this.dashboardEnabled = false;

			// "both", "code" and "name" choose which fields are shown; any other value hides both.
			if (!HttpUtility.isEmptyResponse(authentication)) {
				if (authentication.equalsIgnoreCase("both")) {
					this.authShowName = true;
					this.authShowCode = true;
				}
				else if (authentication.equalsIgnoreCase("code")) {
					this.authShowName = false;
					this.authShowCode = true;
				}
				else if (authentication.equalsIgnoreCase("name")) {
					this.authShowName = true;
					this.authShowCode = false;
				}
				else {
					this.authShowName = false;
					this.authShowCode = false;
				}
			}
			else {
				this.authShowName = false;
				this.authShowCode = false;
			}

			// Only "inroom" sets inRoom; any other value, including a missing one, is treated as
			// public. This overrides the inRoom value loaded from preferences.
			if (!HttpUtility.isEmptyResponse(venue)) {
				if (venue.equalsIgnoreCase("public")) {
					this.venuePublic = true;
					this.inRoom =false;
				}
				else if (venue.equalsIgnoreCase("inroom")) {
					this.venuePublic = false;
					this.inRoom = true;
				}
				else {
					this.venuePublic = true;
					this.inRoom = false;
				}
			}
			else {
				this.venuePublic = true;
				this.inRoom = false;
			}

			// "legacy" implies on, so it sets both flags.
			if (!HttpUtility.isEmptyResponse(smsField)) {
				if (smsField.equalsIgnoreCase("on")) {
					this.smsFieldOn = true;
					this.smsFieldLegacy = false;
				}
				else if (smsField.equalsIgnoreCase("legacy")) {
					this.smsFieldOn = true;
					this.smsFieldLegacy = true;
				}
				else {
					this.smsFieldOn = false;
					this.smsFieldLegacy = false;
				}
			}
			else {
				this.smsFieldOn = false;
				this.smsFieldLegacy = false;
			}

			if (!HttpUtility.isEmptyResponse(messageType)) {
				if (messageType.equalsIgnoreCase("guest")) this.messageTypeGuest = true;
				else this.messageTypeGuest = false;
			}
			else this.messageTypeGuest = false;

			// An empty passcode setting keeps the previous passcode instead of clearing it.
			if (!HttpUtility.isEmptyResponse(passcodeSetting)) this.passcode = passcodeSetting;

			if (!HttpUtility.isEmptyResponse(webServiceRetriesValue)) {
				try {
					this.webServiceRetries = Integer.parseInt(webServiceRetriesValue);
				}
				catch (NumberFormatException e) {
					this.webServiceRetries = 5;
				}
			}
			else this.webServiceRetries = 5;

			// Needs a hyphen, for example "de-DE" gives Locale("de", "DE"); otherwise Locale.US.
			if (!HttpUtility.isEmptyResponse(currencyLocaleTag) && currencyLocaleTag.contains("-")) {
				String[] split = currencyLocaleTag.split("-");
				this.currencyLocale = new Locale(split[0], split[1]);
			}
			else this.currencyLocale = Locale.US;

			if (!HttpUtility.isEmptyResponse(roomControlsServerSetting)) {
				this.roomControlsServer = roomControlsServerSetting;
				enabled = true;
			}
			else enabled = false;
			this.roomControlsEnabled = enabled;
			
			if (!HttpUtility.isEmptyResponse(mdmServerSetting)) {
				this.mdmServer = mdmServerSetting;
				enabled = true;
			}
			else enabled = false;
			this.mdmServerEnabled = enabled;
			
			// The presence of an API key alone enables this.
			this.printeronEnabled = !HttpUtility.isEmptyResponse(printeronApiKey) ? true : false;

			if (!HttpUtility.isEmptyResponse(printeronSearchDistanceSetting) && HttpUtility.isNumeric(printeronSearchDistanceSetting)) this.printeronSearchDistanceKm = Integer.parseInt(printeronSearchDistanceSetting);
			else this.printeronSearchDistanceKm = 100;

			// Seconds to milliseconds, for example "60" gives 60000; a value that is not a number
			// falls back to 300000.
			if (!HttpUtility.isEmptyResponse(updateIntervalSeconds)) {
				try {
					this.updateIntervalMillis = Long.parseLong(updateIntervalSeconds) * 1000;
				}
				catch (NumberFormatException e) {
					this.updateIntervalMillis = 300000;
				}
			}
			else this.updateIntervalMillis = 300000;

			// A missing dark_on_timeout means enabled.
			if (!HttpUtility.isEmptyResponse(darkOnTimeout)) this.darkOnTimeoutEnabled = Boolean.parseBoolean(darkOnTimeout);
			else this.darkOnTimeoutEnabled = true;

			// Persisted so the next loadFromPreferences starts from the parsed venue and ICS URL.
			PreferenceStore.setBooleanPreference(appContext, "inRoom", this.inRoom);
			PreferenceStore.setStringPreference(appContext, "icsUrl", this.icsUrl);

			refresh();
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	public boolean isDebugIceDescriptions() {
		if (appContext != null) return PreferenceStore.getBooleanPreference(appContext, "debugICEDescriptions", false);
		else return false;
	}

	public boolean is24Hour() {
		// A stored time24Hour preference overrides the system setting read in loadFromPreferences.
		if (appContext != null) return PreferenceStore.getBooleanPreference(appContext, "time24Hour", use24Hour);
		else return use24Hour;
	}

	public boolean isWeatherUnitMetric() {
		// Metric is the default when nothing is stored or no context is set.
		if (appContext != null) return PreferenceStore.getBooleanPreference(appContext, "weatherUnit", true);
		else return true;
	}

	public Locale getLocale() {
		// Builds the locale from the current language code, expected as language-country such as
		// "fr-FR"; with an override set, or with no context, it returns localeOverride as it is.
		if (appContext != null && localeOverride == null) {
			String[] split = Language.getInstance().currentCode(appContext).split("-");
			return new Locale(split[0], split[1]);
		}
		else return localeOverride;
	}
}
