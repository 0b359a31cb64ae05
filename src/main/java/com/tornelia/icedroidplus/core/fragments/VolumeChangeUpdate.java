package com.tornelia.icedroidplus.core.fragments;

/**
 * Updates the timer display with the remaining sleep time on the UI thread
 */
class VolumeChangeUpdate implements Runnable {
    final VolumeChangeCallback parent;
    /**
     * Value from a single sleep tick, passed to updateTimerDisplay unchanged.
     */
    final Long value;

    VolumeChangeUpdate(VolumeChangeCallback parent, Long value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public void run() {
        parent.owner.updateTimerDisplay(value);
    }
}
