package com.tornelia.icedroidplus.core.activities;

/**
 * The runnable that gets called on the UI thread when the localization of the main activity is changed.
 */
class MainActivityUpdateRunnable implements Runnable {
    final MainActivityUpdateListener listener;

    MainActivityUpdateRunnable(MainActivityUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reloads the main activity's data so the new localized text is shown.
        listener.activity.loadData();
    }
}
