/*
 * On a localization change, posts a runnable to the activity's UI thread that reloads the
 * activity's data through loadData.
 */
package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.utility.LocalizationListener;

/**
 * The localization update listener for the main activity.
 */
class MainActivityUpdateListener implements LocalizationListener {
    final BaseIceActivity activity;

    MainActivityUpdateListener(BaseIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocalizationChanged() {
        // Posting keeps loadData on the UI thread whichever thread reports the change.
        activity.runOnUiThread(new MainActivityUpdateRunnable(this));
    }
}
