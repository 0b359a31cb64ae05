package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

class TimeFormatToggleListener implements View.OnClickListener
{
    final SettingsPopupClickListener settingsPopupOwner;

    TimeFormatToggleListener(SettingsPopupClickListener owner)
    {
        settingsPopupOwner = owner;
    }

    /**
     * Flips which label is active, then saves and applies the new state. time24Label is read after
     * the flip, so the new value is stored, not the old one.
     */
    @Override
    public void onClick(View v)
    {
        // if 12hr is currently selected
        if (settingsPopupOwner.dashboardActivity.time12Label.isActivated())
        {
            // then set 24 to is selected (opposite of current)
            settingsPopupOwner.dashboardActivity.time12Label.setActivated(false);
            settingsPopupOwner.dashboardActivity.time24Label.setActivated(true);
        }

        // otherwise if 24hr is currently selected
        else
        {
            // then set 12 to is selected (oppposite of current)
            settingsPopupOwner.dashboardActivity.time12Label.setActivated(true);
            settingsPopupOwner.dashboardActivity.time24Label.setActivated(false);
        }

        // set time format preference
        PreferenceStore.setBooleanPreference(settingsPopupOwner.dashboardActivity.context, "time24Hour", settingsPopupOwner.dashboardActivity.time24Label.isActivated());

        // update the time formatter
        settingsPopupOwner.dashboardActivity.timeFragment.setUse24HourFormat(settingsPopupOwner.dashboardActivity.time24Label.isActivated());
    }
}
