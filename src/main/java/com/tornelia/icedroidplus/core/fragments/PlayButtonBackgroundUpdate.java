package com.tornelia.icedroidplus.core.fragments;

/**
 * Restores the play button background on the UI thread
 */
class PlayButtonBackgroundUpdate implements Runnable {
    final PlayButtonRefreshCallback owner;

    PlayButtonBackgroundUpdate(PlayButtonRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only the background changes; the enabled state and progress visibility are left as they
        // are.
        owner.owner.playButton.setBackgroundDrawable(owner.owner.themeDrawables.radioPlaySelector(owner.owner.context));
    }
}
