package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.StationPreparedCallback;

/**
 * Shows the station that has started playing, once the radio manager reports it prepared
 */
class RadioTimerListener implements StationPreparedCallback {
    final RadioFragment fragment;

    RadioTimerListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The manager may call back from any thread, so the refresh is posted through runOnUi.
     */
    @Override
    public void onStationPrepared() {
        fragment.runOnUi(new StationViewRefresher(this));
    }
}
