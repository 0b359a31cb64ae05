/*
 * Shows three two-choice unit settings (temperature, distance and time format), each pair checked
 * from stored values when the views are bound. Only the right-hand button of each pair, Celsius,
 * kilometers and 24-hour, gets a listener. That listener stores the button's checked state through
 * savePreference as a boolean, so true means metric or 24-hour. The back button is hidden on
 * tablets and otherwise handled by SettingsBackListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.tornelia.android.widget.RadioButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class SettingsFragment extends BaseIceFragment {
    private TextViewPlus titleText;
    private TextViewPlus temperatureLabel;
    private RadioButtonPlus celsiusRadio;
    private RadioButtonPlus fahrenheitRadio;
    private TextViewPlus distanceLabel;
    private RadioButtonPlus kilometersRadio;
    private RadioButtonPlus milesRadio;
    private TextViewPlus timeLabel;
    private RadioButtonPlus hour24Radio;
    private RadioButtonPlus hour12Radio;

    /**
     * Shared write path for the three unit listeners, which pass the keys "weatherUnit",
     * "distanceUnit" and "time24Hour".
     */
    final void savePreference(String key, boolean value) {
        PreferenceStore.setBooleanPreference(this.context, key, value);
    }

    @Override
    protected void bindViews() {
        // Starts true and is cleared only when the 24-hour format is active.
        boolean hour12Checked = true;
        this.titleText = (TextViewPlus) this.rootView.findViewById(ResourceIds.settingsfragment_title);

        // True means Celsius; the left-hand Fahrenheit button gets the opposite value, so exactly
        // one of the pair starts checked.
        boolean weatherC = GlobalSettings.getInstance().getWeatherUnit(true);
        this.temperatureLabel = (TextViewPlus) this.rootView.findViewById(ResourceIds.settingsfragment_temperaturelabel);
        this.fahrenheitRadio = (RadioButtonPlus) this.rootView.findViewById(ResourceIds.settingsfragment_temperaturef);
        // Left-hand buttons use the left selector and right-hand ones the right selector, and all
        // share the checked text colors.
        this.fahrenheitRadio.setBackgroundDrawable(this.themeDrawables.leftActivatedSelector(this.context));
        this.fahrenheitRadio.setTextColor(this.themeDrawables.checkedButtonColors(this.context));
        RadioButtonPlus fahrenheitButton = this.fahrenheitRadio;
        // For example, weatherC false gives imperialChecked true, so Fahrenheit is checked and
        // Celsius is not.
        boolean imperialChecked = weatherC ? false : true;
        fahrenheitButton.setChecked(imperialChecked);
        this.celsiusRadio = (RadioButtonPlus) this.rootView.findViewById(ResourceIds.settingsfragment_temperaturec);
        this.celsiusRadio.setBackgroundDrawable(this.themeDrawables.rightActivatedSelector(this.context));
        this.celsiusRadio.setTextColor(this.themeDrawables.checkedButtonColors(this.context));
        this.celsiusRadio.setChecked(weatherC);
        // The listener is attached after setChecked, so setting the initial state neither writes
        // the preference nor refreshes the activity.
        this.celsiusRadio.setOnCheckedChangeListener(new TemperatureUnitListener(this));

        // Read straight from the preference store, with kilometers as the default when nothing has
        // been saved.
        boolean distanceK = PreferenceStore.getBooleanPreference(this.context, "distanceUnit", true);
        this.distanceLabel = (TextViewPlus) this.rootView.findViewById(ResourceIds.settingsfragment_distancelabel);
        this.milesRadio = (RadioButtonPlus) this.rootView.findViewById(ResourceIds.settingsfragment_distancemi);
        this.milesRadio.setBackgroundDrawable(this.themeDrawables.leftActivatedSelector(this.context));
        this.milesRadio.setTextColor(this.themeDrawables.checkedButtonColors(this.context));
        RadioButtonPlus milesButton = this.milesRadio;
        // The same variable is reused for miles: distanceK true leaves miles unchecked and
        // kilometers checked.
        imperialChecked = distanceK ? false : true;
        milesButton.setChecked(imperialChecked);
        this.kilometersRadio = (RadioButtonPlus) this.rootView.findViewById(ResourceIds.settingsfragment_distancekm);
        this.kilometersRadio.setBackgroundDrawable(this.themeDrawables.rightActivatedSelector(this.context));
        this.kilometersRadio.setTextColor(this.themeDrawables.checkedButtonColors(this.context));
        this.kilometersRadio.setChecked(distanceK);
        // Also attached after the initial setChecked, so binding saves nothing.
        this.kilometersRadio.setOnCheckedChangeListener(new DistanceUnitListener(this));

        boolean format24 = GlobalSettings.getInstance().is24Hour();
        this.timeLabel = (TextViewPlus) this.rootView.findViewById(ResourceIds.settingsfragment_timelabel);
        this.hour12Radio = (RadioButtonPlus) this.rootView.findViewById(ResourceIds.settingsfragment_time12);
        this.hour12Radio.setBackgroundDrawable(this.themeDrawables.leftActivatedSelector(this.context));
        this.hour12Radio.setTextColor(this.themeDrawables.checkedButtonColors(this.context));
        RadioButtonPlus hour12Button = this.hour12Radio;
        // For example, format24 false leaves hour12Checked true, checking 12-hour and unchecking
        // 24-hour.
        if (format24) {
            hour12Checked = false;
        }
        hour12Button.setChecked(hour12Checked);
        this.hour24Radio = (RadioButtonPlus) this.rootView.findViewById(ResourceIds.settingsfragment_time24);
        this.hour24Radio.setBackgroundDrawable(this.themeDrawables.rightActivatedSelector(this.context));
        this.hour24Radio.setTextColor(this.themeDrawables.checkedButtonColors(this.context));
        this.hour24Radio.setChecked(format24);
        this.hour24Radio.setOnCheckedChangeListener(new TimeFormatListener(this));

        ImageButton backButton = (ImageButton) this.rootView.findViewById(ResourceIds.settingsfragment_back);
        backButton.setImageDrawable(this.themeDrawables.navBackIcon(this.context));
        // On tablets the back button is neither shown nor wired.
        if (HttpUtility.isTablet(getActivity())) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setOnClickListener(new SettingsBackListener(this));
        }
    }

    @Override
    protected void updateLabels() {
        // The title is the only label taken from the profile text group; the rest come from the
        // settings group.
        this.titleText.setText(LocalizedText.getText("profile", "settingsLabel"));
        this.temperatureLabel.setText(LocalizedText.getText("settings", "temperatureLabel"));
        this.celsiusRadio.setText(LocalizedText.getText("settings", "temperatureCelsiusLabel"));
        this.fahrenheitRadio.setText(LocalizedText.getText("settings", "temperatureFahrenheitLabel"));
        this.distanceLabel.setText(LocalizedText.getText("settings", "distanceUnitsLabel"));
        this.kilometersRadio.setText(LocalizedText.getText("settings", "distanceKilometersLabel"));
        this.milesRadio.setText(LocalizedText.getText("settings", "distanceMilesLabel"));
        this.timeLabel.setText(LocalizedText.getText("settings", "timeLabel"));
        this.hour24Radio.setText(LocalizedText.getText("settings", "time24HourLabel"));
        this.hour12Radio.setText(LocalizedText.getText("settings", "time12HourLabel"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is left to the base class's inflateLayout with this fragment's layout.
        return super.inflateLayout(inflater, container, LayoutResources.settings_fragment_layout);
    }
}
