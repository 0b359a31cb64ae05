/*
 * Builds the global settings screen and hands control to IceApplication when the user leaves it.
 * setupViews reads the build strings, the GCM registration id, stored preferences and the
 * GlobalSettings singleton into the views, and fills in extra editable fields only on tablets.
 * setupListeners attaches handlers to fields assigned in setupViews, so it must run after it.
 * saveSettings writes the edited values back to PreferenceStore, and on tablets may rewrite a
 * build property, before starting IceApplication and finishing this activity.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.global.gcm.GcmRegistrar;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

/**
 * Shows the global settings.
 * 
 */
public class GlobalSettingsIceActivity extends BaseIceActivity {
	private TextViewPlus versionView;
	
	// GCM
	private TextViewPlus gcmView;
	private TextView gcmIdView;
	
	/**
	 * Assigned only in the tablet branch of setupViews and stays null on phones, so every use of
	 * it is inside an isTablet check.
	 */
	private TextView roomControlsRoomView;
	ButtonPlus saveButton;

	// User SID
	TextView userSidView;
	
	// Remote settings URL
	TextView remoteSettingsUrlView;
	/**
	 * Starts disabled; validateSettingsUrl sets it activated to mark the URL field when the scheme
	 * check fails.
	 */
	LinearLayout remoteSettingsUrlWrapper;
	ImageButton remoteSettingsUrlRefresh;
	ProgressBar remoteSettingsUrlProgress;
	
	// ICE Descriptions
	private CheckBox debugDescriptionsBox;

	// Allow Logging
	CheckBox loggingEnabledBox;
	
	// Hide Navigation Bar
	CheckBox hideNavigationBarBox;
	/**
	 * The navigation bar state read from the build property at setup; saveSettings compares the
	 * checkbox against it so the property is written only when the user changed it.
	 */
	boolean navigationBarInitiallyHidden;
	
	ButtonPlus setDensityButton;

	/**
	 * Sets values into view fields.
	 */
	@Override
	protected void setupViews() {
		// VERSION INFORMATION
		String versionString = "";
		// For example, version "2.1", build "45" and type "beta" give "Version: 2.1.45-beta".
		versionString += "Version: ";
		versionString += getString(StringResources.version);
		versionString = versionString + ".";
		versionString += getString(StringResources.build);
		final String type = getString(StringResources.type);
		// The "-type" suffix is appended only when the type string is not empty by HttpUtility's
		// test; otherwise the text ends at the build.
		if (!HttpUtility.isEmptyResponse(type)) {
				versionString = versionString + "-" + type;
		}
		versionView = (TextViewPlus)findViewById(ResourceIds.globalsettings_version);
		versionView.setText(versionString);
		
		
		// GCM REGISTRATION
		// - ID
		gcmView = (TextViewPlus)findViewById(ResourceIds.globalsettings_gcm);
		// The label depends only on whether a registration id is present; the raw id, possibly
		// empty, is shown separately below.
		if (!HttpUtility.isEmptyResponse(GcmRegistrar.registrationId)) {
			gcmView.setText("GCM Registered");
		} else {
			gcmView.setText("GCM Unregistered");
		}
		gcmIdView = (TextView) findViewById(ResourceIds.globalsettings_gcmid);
		gcmIdView.setText(GcmRegistrar.registrationId);
		
		// EDIT URL FIELDS
		remoteSettingsUrlView = (EditTextPlus)findViewById(ResourceIds.globalsettings_remotesettingsurl);
		// Uses the stored URL if there is one, otherwise the default from the string resources.
		remoteSettingsUrlView.setText(PreferenceStore.getStringPreference(context, "remoteSettingsURL", getString(StringResources.remote_settings_url)));
		remoteSettingsUrlWrapper = (LinearLayout)findViewById(ResourceIds.globalsettings_remotesettingsurlwrapper);
		remoteSettingsUrlWrapper.setBackgroundDrawable(themeHelper.tabIconSelector(context));
		remoteSettingsUrlWrapper.setEnabled(false);
		remoteSettingsUrlRefresh = (ImageButton)findViewById(ResourceIds.globalsettings_remotesettingsurlrefresh);
		remoteSettingsUrlRefresh.setImageDrawable(themeHelper.requestsIcon(context));
		remoteSettingsUrlProgress = (ProgressBar)findViewById(ResourceIds.globalsettings_remotesettingsurlprogress);
		
		// Tablet / Phone only
		if (HttpUtility.isTablet(this)) {
			// 8dp is converted to pixels once and reused as padding on all four sides of each
			// tablet field.
			final int p = themeHelper.dp(this, 8);
			findViewById(ResourceIds.globalsettings).requestFocus();
			
			// - ID
			gcmIdView.setBackgroundDrawable(themeHelper.checkedCornerDrawable(context));
			gcmIdView.setPadding(p, p, p, p);
			
			// USER SID
			userSidView = (EditTextPlus)findViewById(ResourceIds.globalsettings_usersid);
			userSidView.setBackgroundDrawable(themeHelper.checkedCornerDrawable(context));
			userSidView.setPadding(p, p, p, p);
			userSidView.setText(PreferenceStore.getStringPreference(context, "userSID", ""));
			
			// ROOM CONTROLS ROOM
			roomControlsRoomView = (EditTextPlus) findViewById(ResourceIds.globalsettings_roomcontrolsroom);
			roomControlsRoomView.setBackgroundDrawable(themeHelper.checkedCornerDrawable(context));
			roomControlsRoomView.setPadding(p, p, p, p);
			roomControlsRoomView.setText(PreferenceStore.getStringPreference(context, "roomControlsRoom", ""));
			
			hideNavigationBarBox = (CheckBox) findViewById(ResourceIds.globalsettings_hidenavigationbar);
			// A value of "1" checks the box; any other value leaves it unchecked.
			navigationBarInitiallyHidden = HttpUtility.getBuildProp("qemu.hw.mainkeys").equals("1");
			hideNavigationBarBox.setChecked(navigationBarInitiallyHidden);
			// The box can be toggled only when the device is configured as in-room.
			hideNavigationBarBox.setEnabled(GlobalSettings.getInstance().inRoom);
		} else {
			// PHONE ONLY
			userSidView = (TextViewPlus)findViewById(ResourceIds.globalsettings_usersid);
			userSidView.setText(PreferenceStore.getStringPreference(context, "userSID", ""));
		}

		setDensityButton = (ButtonPlus) findViewById(ResourceIds.globalsettings_setdensity);
		setDensityButton.setBackgroundDrawable(themeHelper.fieldRoundedUp(context));
		
		// The density button is enabled only when isNexus7 is true and the current density equals
		// one of the two known values; every other case falls through to "NOT AVAILABLE".
		boolean enableCorrectDensity = true;
		
		if (!HttpUtility.isNexus7()) {
			enableCorrectDensity = false;
		}
		
		final String highDensity = HttpUtility.getHighDensity();
		final String lowDensity = HttpUtility.getLowDensity();
		
		// The current LCD density is compared with the high and low values. High offers a switch
		// to the tablet density, and low offers a return to the original.
		final String currentDensity = HttpUtility.getBuildProp("ro.sf.lcd_density");
		
		if (enableCorrectDensity) {
			if (currentDensity.equals(highDensity)) {
				setDensityButton.setText("SET TO TABLET");
				setDensityButton.setEnabled(true);
				setDensityButton.setAlpha(1f);
			} else if (currentDensity.equals(lowDensity)) {
				setDensityButton.setText("SET TO ORIGINAL");
				setDensityButton.setEnabled(true);
				setDensityButton.setAlpha(1f);
			} else {
				setDensityButton.setText("NOT AVAILABLE");
				setDensityButton.setEnabled(false);
				// Half alpha together with setEnabled(false) shows the button as unavailable.
				setDensityButton.setAlpha(.5f);
			}
		} else {
			setDensityButton.setText("NOT AVAILABLE");
			setDensityButton.setEnabled(false);
			setDensityButton.setAlpha(.5f);
		}
				
		// DEBUG DESCRIPTIONS
		debugDescriptionsBox = (CheckBox) findViewById(ResourceIds.globalsettings_debugicedescriptions);
		debugDescriptionsBox.setChecked(GlobalSettings.getInstance().isDebugIceDescriptions());
		
		// LOGGING
		loggingEnabledBox = (CheckBox) findViewById(ResourceIds.globalsettings_loggingenabledbox);
		loggingEnabledBox.setChecked(PreferenceStore.getBooleanPreference(context,
				"loggingEnabled", false));
		
		saveButton = (ButtonPlus) findViewById(ResourceIds.globalsettings_savebutton);
		saveButton.setBackgroundDrawable(themeHelper.fieldRoundedUp(context));
		
		// Fills the read-only display of the remote configuration held by GlobalSettings.
		populateRemoteUrls();
	}
	
	/**
	 * Copies each remote setting from the GlobalSettings singleton into its own TextViewPlus,
	 * reusing one local view variable for every field. It only reads the singleton and changes
	 * nothing there.
	 */
	final void populateRemoteUrls() {
		// ICS
		TextViewPlus urlView = (TextViewPlus)findViewById(ResourceIds.globalsettings_remoteicsurl);
		urlView.setText(GlobalSettings.getInstance().icsUrlConfig);
		
		// FEEDS
		urlView = (TextViewPlus)findViewById(ResourceIds.globalsettings_remotefeedsurl);
		urlView.setText(GlobalSettings.getInstance().feedsUrl);
		
		// ROOMCONTROLS
		urlView = (TextViewPlus)findViewById(ResourceIds.globalsettings_remoteroomcontrolsurl);
		urlView.setText(GlobalSettings.getInstance().roomControlsServerSetting);

		// MDM
		urlView = (TextViewPlus)findViewById(ResourceIds.globalsettings_remotemdmurl);
		urlView.setText(GlobalSettings.getInstance().mdmServerSetting);
		
		// Device ID's
		urlView = (TextViewPlus)findViewById(ResourceIds.globalsettings_remotetabletdeviceid);
		urlView.setText(GlobalSettings.getInstance().tabletDeviceName);
		urlView = (TextViewPlus)findViewById(ResourceIds.globalsettings_remotephonedeviceid);
		urlView.setText(GlobalSettings.getInstance().phoneDeviceName);
		
		// SID
		urlView = (TextViewPlus)findViewById(ResourceIds.globalsettings_remoteguestsid);
		urlView.setText(GlobalSettings.getInstance().sid);
		
		// Play Welcome Video
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remoteplaywelcomevideo);
		urlView.setText(GlobalSettings.getInstance().welcomeVideoPlayFrequency);

		// Dashboard Enabled
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remotedashboardenabled);
		urlView.setText(GlobalSettings.getInstance().dashboard);
		
		// PrinterOn Enabled
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remoteprinteronenabled);
		// Converted with String.valueOf so the value reaches setText as text.
		urlView.setText(String.valueOf(GlobalSettings.getInstance().printeronEnabled));
		
		// PrinterOn search radius
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remoteprinteronsearchradius);
		urlView.setText(String.valueOf(GlobalSettings.getInstance().printeronSearchDistanceKm));
		
		// AUTHENTICATION
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remoteauthentication);
		urlView.setText(GlobalSettings.getInstance().authentication);

		// VENUE
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remotevenue);
		urlView.setText(GlobalSettings.getInstance().venue);
		
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remotesmsnotification);
		urlView.setText(GlobalSettings.getInstance().smsField);
		
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remotemessagetype);
		urlView.setText(GlobalSettings.getInstance().messageType);
		
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remotepasscode);
		urlView.setText(GlobalSettings.getInstance().passcodeSetting);
		
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remotemaxwebserviceretries);
		urlView.setText(GlobalSettings.getInstance().webServiceRetriesValue);
		
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remotecurrencylocale);
		urlView.setText(GlobalSettings.getInstance().currencyLocaleTag);
		
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remoteupdateinterval);
		urlView.setText(GlobalSettings.getInstance().updateIntervalSeconds);
		
		urlView = (TextViewPlus) findViewById(ResourceIds.globalsettings_remotedarkontimeout);
		urlView.setText(GlobalSettings.getInstance().darkOnTimeout);
	}
	
	/**
	 * Verifies that the settings URL is valid, resetting it when empty.
	 */
	final boolean validateSettingsUrl() {
		// An empty or null field is reset to the default URL and the stored preference is removed.
		// The next read then falls back to the resource default.
		if (remoteSettingsUrlView.getText() == null || remoteSettingsUrlView.getText().toString().isEmpty()) {
			remoteSettingsUrlView.setText(StringResources.remote_settings_url);
			PreferenceStore.removePreference(context, "remoteSettingsURL");
			Toast.makeText(this, "Resetting the remote settings URL", Toast.LENGTH_SHORT).show();
		}
		boolean valid = true;
		// Runs after any reset, so the reset default must itself begin with a scheme to pass. A
		// value such as "settings.local" fails this check.
		if (!remoteSettingsUrlView.getText().toString().startsWith("http://") && !remoteSettingsUrlView.getText().toString().startsWith("https://")) {
			valid = false;
			remoteSettingsUrlWrapper.setActivated(true);
			Toast.makeText(this, "A URL must start with 'http://' or 'https://'", Toast.LENGTH_LONG)
			.show();			
		}
		
		// Returns false only when the scheme check fails; an empty field is reset rather than
		// rejected.
		return valid;
	}
	
	/**
	 * Left empty because setupViews reads all of its data directly.
	 */
	@Override
	protected void loadData() {
		// does nothing
	}

	/**
	 * Sets up basic view listeners.
	 */
	@Override
	protected void setupListeners() {
		saveButton.setOnClickListener(new GlobalSettingsSaveClickListener(this));
		
		setDensityButton.setOnClickListener(new GlobalSettingsWarningClickListener(this));
		
		// Focus changes on the URL field and taps on the refresh button are handled by separate
		// listener classes that get this activity.
		remoteSettingsUrlView.setOnFocusChangeListener(new ValueFocusChangeListener(this));
		remoteSettingsUrlRefresh.setOnClickListener(new ApplySettingsClickListener(this));
		
		// Tablets only
		if (HttpUtility.isTablet(this)) {
			// These three listeners are attached only on tablets. On phones hideNavigationBarBox
			// is never looked up, and the logging box gets no change listener.
			userSidView.setOnFocusChangeListener(new ActivatedFocusChangeListener(this));
			hideNavigationBarBox.setOnCheckedChangeListener(new RestartToggleListener(this));
			loggingEnabledBox.setOnCheckedChangeListener(new CheckedSyncListener(this));
		}
	}
	
	/**
	 * Saves the settings to preferences if requested and moves onto the next screen.
	 */
	void saveSettings(boolean save) {
		// With save false every write is skipped, but the code below still starts IceApplication.
		// When saving, the navigation bar property is written only on tablets and only when it
		// changed. The isTablet test comes first, so the null checkbox on phones is never read.
		// Logger.debugEnabled takes the new logging state at once.
		if (save) {
			
			// The singleton's userSid is updated on both phones and tablets, but only when the
			// field is non-empty; an empty field leaves the previous value.
			if (!HttpUtility.isEmptyResponse(userSidView.getText().toString())) {
				GlobalSettings.getInstance().userSid = userSidView.getText().toString();	
			}

			// Tablets only
			if (HttpUtility.isTablet(this)) {
				// Save user SID
				if (!HttpUtility.isEmptyResponse(userSidView.getText().toString())) {
					PreferenceStore.setStringPreference(context, "userSID", userSidView.getText().toString());
				} else {
					// Removing the preference rather than storing an empty string lets the ""
					// default apply when setupViews reads it next time.
					PreferenceStore.removePreference(context, "userSID");
				}
				// Save room controls room
				if (!HttpUtility.isEmptyResponse(roomControlsRoomView.getText().toString())) {
					PreferenceStore.setStringPreference(context, "roomControlsRoom", roomControlsRoomView.getText().toString());
				} else {
					PreferenceStore.removePreference(context, "roomControlsRoom");
				}
			}

			// Save remote settings url
			PreferenceStore.setStringPreference(context, "remoteSettingsURL", remoteSettingsUrlView.getText().toString());

			// Save "ICE Descriptions" state
			PreferenceStore.setBooleanPreference(context, "debugICEDescriptions", debugDescriptionsBox.isChecked());
			
			// Save logging state
			PreferenceStore.setBooleanPreference(context, "loggingEnabled", loggingEnabledBox.isChecked());
			
			// Only for tablets
			if (HttpUtility.isTablet(this) && (hideNavigationBarBox.isChecked() != navigationBarInitiallyHidden)) {
				// Only save if we modified the original value.
				HttpUtility.writeBuildPropAsync("qemu.hw.mainkeys", hideNavigationBarBox.isChecked() ? "1" : "0");
			}

			// apply logging state
			Logger.debugEnabled = loggingEnabledBox.isChecked();
		}
		

		// Jump into APP
		Intent startIceApplication = new Intent(this,
				IceApplication.class);
		// copyExtras is applied to the new intent before it starts. IceApplication reads extras
		// from its intent, such as propertyTheme in restoreThemeSetting.
		copyExtras(startIceApplication);
		startActivity(startIceApplication);
		// Finishing removes this screen, so going back from IceApplication does not return here.
		this.finish();
	}
	
	/**
	 * Moves onto the next screen without saving when back is selected.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaves without writing any settings and still opens IceApplication.
		saveSettings(false);
	}
	
	/**
	 * Inflate the base view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and the setup steps run through initActivity in the base class, which
		// receives this screen's layout resource.
		initActivity(savedInstanceState, LayoutResources.global_settings_activity_layout);
	}
}
