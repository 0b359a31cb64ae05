/*
 * Saves the 24-hour button's checked state as the "time24Hour" preference, so true means 24-hour
 * format and false means 12-hour.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class TimeFormatListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    TimeFormatListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.settingsFragment.savePreference("time24Hour", isChecked);
    }
}
