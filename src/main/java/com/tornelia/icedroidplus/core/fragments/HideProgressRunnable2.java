package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class HideProgressRunnable2 implements Runnable {

    final AvailabilityCheckTask2 task;

    HideProgressRunnable2(AvailabilityCheckTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.owner.progressBar.setVisibility(View.GONE);
        task.owner.owner.detailsContentView.setVisibility(View.VISIBLE);
        // Re-enables the button that BookButtonClickListener disabled when the booking started.
        task.owner.owner.addButton.setEnabled(true);
    }
}
