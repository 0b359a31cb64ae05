package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

class TemperatureUnitToggleListener implements View.OnClickListener
{
    final SettingsPopupClickListener settingsPopupOwner;

    TemperatureUnitToggleListener(SettingsPopupClickListener owner)
    {
        settingsPopupOwner = owner;
    }

    /**
     * Flips which unit is active, then saves and applies the new state. celsiusLabelView is read
     * after the flip, so the new value is stored, not the old one.
     */
    @Override
    public void onClick(View v)
    {
        // if fahrenheit is currently selected
        if (settingsPopupOwner.dashboardActivity.fahrenheitLabelView.isActivated())
        {
            // then set celsius to is selected (opposite of current)
            settingsPopupOwner.dashboardActivity.fahrenheitLabelView.setActivated(false);
            settingsPopupOwner.dashboardActivity.celsiusLabelView.setActivated(true);
        }

        // otherwise if celsius is currently selected
        else
        {
            // then set fahrenheit to is selected (opposite of current)
            settingsPopupOwner.dashboardActivity.fahrenheitLabelView.setActivated(true);
            settingsPopupOwner.dashboardActivity.celsiusLabelView.setActivated(false);
        }

        // set temperature unit preference
        PreferenceStore.setBooleanPreference(settingsPopupOwner.dashboardActivity.context, "weatherUnit", settingsPopupOwner.dashboardActivity.celsiusLabelView.isActivated());

        // update the weather display unit
        settingsPopupOwner.dashboardActivity.weatherFragment.setTemperatureUnit(settingsPopupOwner.dashboardActivity.celsiusLabelView.isActivated());
    }
}
