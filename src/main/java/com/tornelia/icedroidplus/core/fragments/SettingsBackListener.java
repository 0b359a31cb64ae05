/*
 * Takes the settings screen off by finding the fragment tagged "SettingsFragment" in the settings
 * fragment's manager and removing it in one transaction. commit schedules the removal instead of
 * running it at once, so the view goes away on a later main-thread pass.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class SettingsBackListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    SettingsBackListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = this.settingsFragment.getFragmentManager();
        FragmentTransaction xact = fragmentManager.beginTransaction();
        xact.remove(fragmentManager.findFragmentByTag("SettingsFragment"));
        xact.commit();
    }
}
