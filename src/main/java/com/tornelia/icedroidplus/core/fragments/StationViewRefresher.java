package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.utility.IceRadioManager;

/**
 * Updates the UI with up to date information based on the radio manager's current state, namely the display
 * of a play button and station information
 */
class StationViewRefresher implements Runnable {
    final RadioTimerListener owner;

    StationViewRefresher(RadioTimerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reverses the preparing state: hides the progress indicator, re-enables the button and
        // shows the playing background.
        owner.fragment.playProgress.setVisibility(View.INVISIBLE);
        owner.fragment.playButton.setEnabled(true);
        owner.fragment.playButton.setBackgroundDrawable(owner.fragment.themeDrawables.radioStopSelector(owner.fragment.context));
        // autoResume picks the name to show: catalog when set, otherwise country.
        if (IceRadioManager.getInstance().autoResume) {
            owner.fragment.genreLabel.setText(IceRadioManager.getInstance().catalog.name);
        } else {
            owner.fragment.genreLabel.setText(IceRadioManager.getInstance().country.name);
        }
        owner.fragment.genreLabel.setVisibility(View.VISIBLE);
        // currentStation is dereferenced without a check, so it must be set before this runs.
        owner.fragment.stationNameLabel.setText(IceRadioManager.getInstance().currentStation.name);
    }
}
