/*
 * Saves the kilometers button's checked state as the boolean "distanceUnit" preference, so true
 * means kilometers and false means miles, the same reading SettingsFragment uses when binding.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class DistanceUnitListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    DistanceUnitListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.settingsFragment.savePreference("distanceUnit", isChecked);
    }
}
