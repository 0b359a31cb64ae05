package com.tornelia.icedroidplus.core.fragments;

/**
 * Restores the play button background once the sleep timer has finished
 */
class PlayButtonStopUpdate implements Runnable {
    final PlayButtonStopCallback owner;

    PlayButtonStopUpdate(PlayButtonStopCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shows the idle play background; the button's enabled state is not touched.
        owner.owner.playButton.setBackgroundDrawable(owner.owner.themeDrawables.radioPlaySelector(owner.owner.context));
    }
}
