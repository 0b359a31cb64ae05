/*
 * Switches the radio dialog to genre mode when the genre toggle becomes checked, and does nothing
 * when it is unchecked. It sets the shared IceRadioManager state, then rebuilds the dialog's
 * filter list from the loaded genres and its station list from the chosen genre.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.adapters.RadioChoiceAdapter;
import com.tornelia.icedroidplus.core.adapters.RadioOptionAdapter;
import com.tornelia.icedroidplus.core.utility.IceRadioManager;

/**
 * Switches the filter list to genres when the genre filter gets checked
 */
class GenreFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RadioStationDialogFragment fragment;

    GenreFilterCheckedListener(RadioStationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Skipped until a directory with at least one genre has loaded. sleepStartLevel is
            // used as an index into genres, so it must be below the list's size.
            if (fragment.stations != null && fragment.stations.genres != null && fragment.stations.genres.size() > 0) {
                IceRadioManager.getInstance().autoResume = true;
                IceRadioManager.getInstance().catalog = fragment.stations.genres.get(IceRadioManager.getInstance().sleepStartLevel);
                fragment.filtersList.setAdapter(new RadioOptionAdapter(fragment.getActivity(), fragment.stations.genres));

                // catalog was set just above, so the station list built next shows that genre's
                // stations.
                fragment.filtersList.setItemChecked(IceRadioManager.getInstance().sleepStartLevel, true);
                fragment.stationsList.setAdapter(new RadioChoiceAdapter(fragment.getActivity(), IceRadioManager.getInstance().catalog.stations));
            }
        }
    }
}
