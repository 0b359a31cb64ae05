/*
 * Runs the in-room dashboard, which has two modes chosen by GlobalSettings.dashboardEnabled. In
 * full mode, setupViews adds time, weather and radio fragments, language and guest-greeting views,
 * and messages and settings buttons. When the flag is false, it shows a lock-screen gradient and
 * hides those controls. Many view and fragment fields stay null in that lock-screen mode, so
 * setupListeners, loadData and onResume repeat the flag check before using them. Screen dimming is
 * driven by the "timeoutFlag" extra in onNewIntent and cleared by any user interaction. A session
 * listener and a battery listener are each registered in one lifecycle method and removed in its
 * counterpart.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.ColorResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.HomeInfo;
import com.tornelia.icedroidplus.core.domain.HotelInfo;
import com.tornelia.icedroidplus.core.fragments.AlarmTimeDisplayFragment;
import com.tornelia.icedroidplus.core.fragments.RadioFragment;
import com.tornelia.icedroidplus.core.fragments.WeatherFragment;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.BatteryListener;
import com.tornelia.icedroidplus.core.utility.BatteryMonitor;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.ScreenTimeoutManager;
import com.tornelia.icedroidplus.core.utility.SessionManager;
import com.tornelia.icedroidplus.core.utility.menu.StateCallback;

import views.ViewFinder;

public class DashboardIceActivity extends BaseIceActivity {

    TextViewPlus languageNameLabel;
    ImageView languageFlag;
    TextViewPlus messagesCountLabel;

    private TextViewPlus mainMenuLabel;
    private TextViewPlus roomControlsLabel;
    ImageView mainMenuButton;
    private ImageView roomControlsButton;
    private ImageView backgroundImage;
    LinearLayout languageLayout;
    private LinearLayout contentLayout;
    private RelativeLayout lockScreenGradient;
    ListView alarmList;
    private RelativeLayout dashboardGradient;
    LinearLayout timeToggleLayout;
    private RelativeLayout floatingBottomBar;
    private LinearLayout roomControlsLayout;
    LinearLayout temperatureToggleLayout;
    private ImageView logoImage;
    ImageView batteryLevelIndicator;
    ImageView batteryChargeIndicator;
    private LinearLayout dimOverlay;
    TextViewPlus time12Label;
    TextViewPlus time24Label;
    TextViewPlus fahrenheitLabelView;
    TextViewPlus celsiusLabelView;
    RelativeLayout messagesOverlay;
    ImageButton messagesCloseButton;

    PopupWindow firstPopup;
    PopupWindow settingsPopup;

    ButtonPlus settingsButton;
    ButtonPlus messagesButton;

    TextViewPlus guestNameLabel;

    AlarmTimeDisplayFragment timeFragment;
    WeatherFragment weatherFragment;
    private RadioFragment radioFragment;
    String fahrenheitLabel;
    String celsiusLabel;
    /**
     * Starts as an empty string, so the greeting stays blank until loadData fills it in full mode.
     */
    String greetingText = "";
    Language languageInfo;
    /**
     * The field named weatherListener holds a BatteryLevelListener. It is re-registered with
     * BatteryMonitor on each resume.
     */
    private BatteryListener weatherListener = new BatteryLevelListener(this);
    /**
     * Registered with SessionManager in setupViews and removed in onDestroy. Both calls must use
     * this same instance.
     */
    private StateCallback timeListener = new DashboardStatusListener(this);

    /**
     * Opens MainIceActivity only when GuestUserInfo has a guest user id that HttpUtility does not
     * treat as empty. Otherwise it shows an alert with a dismiss button instead. buttonPressed
     * adds the "navigateToMessages" extra; the back-navigation extra is always sent.
     */
    void launchMainMenu(boolean buttonPressed) {
        if (!HttpUtility.isEmptyResponse(GuestUserInfo.getInstance().guestUserId)) {
            clearBackStack();
            Intent mainMenuActivityIntent = new Intent(this, MainIceActivity.class);
            mainMenuActivityIntent.putExtra("enableActivityBackNavigation", true);
            if (buttonPressed) {
                mainMenuActivityIntent.putExtra("navigateToMessages", true);
            }
            startActivity(mainMenuActivityIntent);
        } else {
            IceAlertDialog sessionRequiredAlertDialog = new IceAlertDialog(context);
            sessionRequiredAlertDialog.setAlertMessage(LocalizedText.getText("dashboard", "userUnavailableText"));
            sessionRequiredAlertDialog.setGrayButtonText(LocalizedText.getText("dashboard", "confirmLabel"));
            sessionRequiredAlertDialog.setGrayButtonListener(new DialogDismissListener(this, sessionRequiredAlertDialog));
            sessionRequiredAlertDialog.show();
            // In the failed path both buttons are enabled again, so the user can try once more
            // after dismissing the alert.
            mainMenuButton.setEnabled(true);
            messagesButton.setEnabled(true);
        }
    }

    @Override
    protected void setupViews() {
        dashboardGradient = (RelativeLayout) ViewFinder.findView(this, ResourceIds.dashboard_dashboardgradient);
        dashboardGradient.setBackgroundDrawable(themeHelper.blackScrimGradient(context));
        contentLayout = (LinearLayout) ViewFinder.findView(this, ResourceIds.dashboard_content);
        lockScreenGradient = (RelativeLayout) ViewFinder.findView(this, ResourceIds.dashboard_lockscreengradient);
        lockScreenGradient.setBackgroundDrawable(themeHelper.blackScrimGradientTrans(context));
        roomControlsLayout = (LinearLayout) ViewFinder.findView(this, ResourceIds.dashboardlayout_roomcontrolslayout);
        roomControlsLabel = (TextViewPlus) ViewFinder.findView(this, ResourceIds.dashboardlayout_roomcontrolslabel);
        roomControlsButton = (ImageView) ViewFinder.findView(this, ResourceIds.dashboardlayout_roomcontrolsbutton);
        // Room controls depend only on roomControlsEnabled, which is separate from the dashboard
        // flag, so they can show in either mode.
        roomControlsLayout.setVisibility(!GlobalSettings.getInstance().roomControlsEnabled ? View.GONE : View.VISIBLE);
        floatingBottomBar = (RelativeLayout) ViewFinder.findView(this, ResourceIds.dashboard_floatingbottombar);
        messagesOverlay = (RelativeLayout) ViewFinder.findView(this, ResourceIds.dashboard_messagesoverlay);
        messagesCloseButton = (ImageButton) ViewFinder.findView(this, ResourceIds.dashboard_messagesclose);
        // Lock-screen mode: the fragments, language views, guest label and messages count stay
        // null here. messagesButton is still looked up, because setupListeners and onResume use it
        // in both modes.
        if (!GlobalSettings.getInstance().dashboardEnabled) {
            contentLayout.setVisibility(View.GONE);
            dashboardGradient.setVisibility(View.GONE);
            floatingBottomBar.setVisibility(View.GONE);
            lockScreenGradient.setVisibility(View.VISIBLE);
            settingsButton = (ButtonPlus) ViewFinder.findView(this, ResourceIds.dashboardlayout_settingsbutton);
            settingsButton.setVisibility(View.GONE);
            messagesButton = (ButtonPlus) ViewFinder.findView(this, ResourceIds.dashboardlayout_messagesbutton);
            messagesButton.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            dashboardGradient.setVisibility(View.VISIBLE);
            floatingBottomBar.setVisibility(View.VISIBLE);
            lockScreenGradient.setVisibility(View.GONE);

            timeFragment = new AlarmTimeDisplayFragment();
            weatherFragment = new WeatherFragment();
            radioFragment = new RadioFragment();

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(ResourceIds.dashboard_timefragment, timeFragment);
            fragmentTransaction.replace(ResourceIds.dashboard_weatherfragment, weatherFragment);
            fragmentTransaction.replace(ResourceIds.dashboard_radiofragment, radioFragment);
            fragmentTransaction.commit();

            messagesButton = (ButtonPlus) ViewFinder.findView(this, ResourceIds.dashboardlayout_messagesbutton);
            settingsButton = (ButtonPlus) ViewFinder.findView(this, ResourceIds.dashboardlayout_settingsbutton);

            messagesCountLabel = (TextViewPlus) ViewFinder.findView(this, ResourceIds.messagescount);

            messagesCountLabel.setBackgroundDrawable(themeHelper.roundedActiveSelector(context));

            languageLayout = (LinearLayout) ViewFinder.findView(this, ResourceIds.dashboardlayout_language);
            languageNameLabel = (TextViewPlus) ViewFinder.findView(this, ResourceIds.dashboardlayout_languagename);
            languageNameLabel.setText(globalDomain.displayName);
            languageFlag = (ImageView) ViewFinder.findView(this, ResourceIds.dashboardlayout_languageflag);
            ImageManager.getInstance().displayImage(this, globalDomain.languageFlag, languageFlag);
            languageInfo = globalDomain;
            // With fewer than two languages (zero or one) there is nothing to switch to, so the
            // language picker is disabled. Its click listener is still attached later.
            if (Language.getInstance().count() < 2) {
                languageLayout.setEnabled(false);
            }

            guestNameLabel = (TextViewPlus) ViewFinder.findView(this, ResourceIds.dashboardlayout_guestname);
        }
        mainMenuButton = (ImageView) ViewFinder.findView(this, ResourceIds.dashboardlayout_mainmenubutton);
        mainMenuButton.setBackgroundDrawable(themeHelper.servicesIconLayer(context));

        mainMenuLabel = (TextViewPlus) ViewFinder.findView(this, ResourceIds.dashboardlayout_mainmenulabel);
        backgroundImage = (ImageView) ViewFinder.findView(this, ResourceIds.dashboardlayout_backgroundimage);
        // The background always uses the first image URL from HomeInfo, index 0.
        ImageManager.getInstance().displayImage(this, HomeInfo.getInstance().getImageUrl(0), backgroundImage);

        batteryLevelIndicator = (ImageView) ViewFinder.findView(this, ResourceIds.dashboard_batterylevelindicator);
        batteryChargeIndicator = (ImageView) ViewFinder.findView(this, ResourceIds.dashboard_batterychargeindicator);

        dimOverlay = (LinearLayout) ViewFinder.findView(this, ResourceIds.dashboard_dimoverlay);

        roomControlsButton.setBackgroundDrawable(themeHelper.rcIconLayer(context));

        logoImage = (ImageView) ViewFinder.findView(this, ResourceIds.dashboard_logo);
        ImageManager.getInstance().displayImage(this, HotelInfo.getInstance().hotelLogo, logoImage, context.getResources().getColor(ColorResources.trans));

        // Registration is undone in onDestroy. Skipping that removal would leave SessionManager
        // holding this activity after it is destroyed.
        SessionManager.addSessionListener(timeListener);
        SessionManager.refreshIfDue(context, true, "DashboardIceActivity");
    }

    @Override
    protected void setupListeners() {
        messagesOverlay.setOnClickListener(new DashboardForwardClickListener(this));
        messagesCloseButton.setOnClickListener(new HideOverlayClickListener(this));
        messagesButton.setOnClickListener(new ShowMessagesClickListener(this));
        roomControlsButton.setOnClickListener(new RoomControlsClickListener(this));
        mainMenuButton.setOnClickListener(new DisableAndResetClickListener(this));
        // settingsButton exists in both modes, but languageLayout is null in lock-screen mode, so
        // these two listeners are attached only in full mode.
        if (GlobalSettings.getInstance().dashboardEnabled) {
            settingsButton.setOnClickListener(new SettingsPopupClickListener(this));
            languageLayout.setOnClickListener(new LanguagePickerClickListener(this));
        }
    }

    @Override
    protected void loadData() {
        mainMenuLabel.setText(LocalizedText.getText("dashboard", "mainMenu"));

        roomControlsLabel.setText(LocalizedText.getText("dashboard", "roomControlsLabel"));
        if (GlobalSettings.getInstance().dashboardEnabled) {
            celsiusLabel = LocalizedText.getText("settings", "temperatureCelsiusLabel");
            fahrenheitLabel = LocalizedText.getText("settings", "temperatureFahrenheitLabel");
            greetingText = LocalizedText.getText("dashboard", "dashboardGreeting");
            String guestName = "";
            // An empty guest name leaves a trailing space. For example, with greeting "Welcome"
            // the label reads "Welcome ".
            if (!HttpUtility.isEmptyResponse(GuestUserInfo.getInstance().guestName)) {
                guestName = GuestUserInfo.getInstance().guestName;
            }
            guestNameLabel.setText(greetingText + " " + guestName);
        }
    }

    @Override
    public void finish() {
        // geofenceActive is set to true when the activity finishes.
        // onRetainNonConfigurationInstance sets it to false instead.
        geofenceActive = true;
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, LayoutResources.dashboard);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown cancels the pending screen timeout, resets time24HourEnabled to false and
        // unregisters the session listener added in setupViews.
        ScreenTimeoutManager.getInstance().cancelTimeout(this);
        GlobalSettings.getInstance().time24HourEnabled = false;
        SessionManager.removeSessionListener(this.timeListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When the guest is in the room, the back stack is cleared and any open alarm or radio
        // dialog, found by its fragment tag, is dismissed.
        if (GlobalSettings.getInstance().inRoom) {
            clearBackStack();
            DialogFragment alarmDialog = (DialogFragment) getFragmentManager().findFragmentByTag("AlarmSettingDialogFragment");
            if (alarmDialog != null) {
                alarmDialog.dismiss();
            }
            DialogFragment radioDialog = (DialogFragment) getFragmentManager().findFragmentByTag("RadioStationDialogFragment");
            if (radioDialog != null) {
                radioDialog.dismiss();
            }
        }

        // An intent without the extra defaults to 1, which schedules a brightness dim. A value of
        // 2 applies brightness 0 and fades dimOverlay to 0.9 alpha, or to 0 if
        // darkOnTimeoutEnabled is off. Any other value, such as 0 or 3, applies brightness 2.
        int timeoutFlag = intent.getIntExtra("timeoutFlag", 1);
        if (timeoutFlag == 1) {
            ScreenTimeoutManager.getInstance().scheduleBrightnessDim(this, getWindow());
        } else if (timeoutFlag == 2) {
            ScreenTimeoutManager.getInstance().applyBrightness(this, getWindow(), 0);
            if (GlobalSettings.getInstance().darkOnTimeoutEnabled)
                dimOverlay.animate().alpha(0.9f);
            else
                dimOverlay.animate().alpha(0.0f);
        } else ScreenTimeoutManager.getInstance().applyBrightness(this, getWindow(), 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // BatteryMonitor may not have been initialized yet, so its instance is checked before
        // unregistering. onResume sets up the monitor again.
        if (BatteryMonitor.getInstance() != null) {
            BatteryMonitor.getInstance().unregister();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time the activity resumes, the main menu and messages buttons are made usable
        // again, whatever a click handler did to them.
        mainMenuButton.setVisibility(View.VISIBLE);
        mainMenuButton.setEnabled(true);
        messagesButton.setEnabled(true);
        // The weather and time fragments exist only in full mode. Here the weather is reloaded,
        // and the time format is synced with GlobalSettings.is24Hour().
        if (GlobalSettings.getInstance().dashboardEnabled) {
            weatherFragment.loadWeather();
            timeFragment.setUse24HourFormat(GlobalSettings.getInstance().is24Hour());
        }
        // The listener is registered under this activity's key after initialize(context), which
        // returns the monitor that onPause unregisters.
        BatteryMonitor.initialize(context).addListener("DashboardIceActivity", weatherListener);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        geofenceActive = false;
        return super.onRetainNonConfigurationInstance();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Any touch fades the dim overlay to fully transparent, undoing the 0.9 dim set by a
        // timeoutFlag of 2.
        dimOverlay.animate().alpha(0.0f);
    }

}
