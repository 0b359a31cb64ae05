package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.SleepTickListener;

/**
 * Forwards sleep timer ticks to the fragment's timer display
 */
class VolumeChangeCallback implements SleepTickListener {
    final RadioFragment owner;

    VolumeChangeCallback(RadioFragment owner) {
        this.owner = owner;
    }

    /**
     * Each tick posts a separate update that carries that tick's own value.
     */
    @Override
    public void OnSleepTick(final Long value) {
        owner.runOnUi(new VolumeChangeUpdate(this, value));
    }
}
