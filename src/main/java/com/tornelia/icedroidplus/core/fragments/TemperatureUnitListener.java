/*
 * Saves the Celsius button's checked state as the "weatherUnit" preference. When the host is a
 * MainIceActivity, it then asks that activity to refresh its data.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.activities.MainIceActivity;

class TemperatureUnitListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    TemperatureUnitListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.settingsFragment.savePreference("weatherUnit", isChecked);
        // The save happens first, so the refresh runs with the new unit already stored.
        if (this.settingsFragment.getActivity() != null && (this.settingsFragment.getActivity() instanceof MainIceActivity)) {
            ((MainIceActivity) this.settingsFragment.getActivity()).refreshData();
        }
    }
}
