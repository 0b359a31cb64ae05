/*
 * Turns unread message count changes into a UI update: only the with-code callback acts, handing
 * the count to a runnable that the activity runs on its UI thread.
 */
package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.utility.menu.StateCallback;

/**
 * The listener implementation for when the unread message count changes.
 */
class MainActivityUnreadListener implements StateCallback {
    final BaseIceActivity activity;

    MainActivityUnreadListener(BaseIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean state) {
    }

    @Override
    public void onStateChangedWithCode(boolean state, int count) {
        // The count is copied into the runnable at this point, so a later change posts a new
        // runnable rather than altering this one.
        activity.runOnUiThread(new MessagesCountRunnable(this, count));
    }

    @Override
    public void onEnabledChanged(boolean state) {
    }

    @Override
    public void onVisibleChanged(boolean state) {
    }
}
