/*
 * Undoes the loading state once the availability check finishes. It hides the progress bar, shows
 * the details content and re-enables the add button, all on the object reached through
 * task.owner.owner.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class AvailabilityHideProgressRunnable implements Runnable {

    final StoreItemAvailabilityCheckTask task;

    AvailabilityHideProgressRunnable(StoreItemAvailabilityCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // These are view changes, so this must run on the UI thread.
        task.owner.owner.progressBar.setVisibility(View.GONE);
        task.owner.owner.detailsContentView.setVisibility(View.VISIBLE);
        // Re-enables the button that BookButtonClickListener disabled when the booking started.
        task.owner.owner.addButton.setEnabled(true);
    }
}
