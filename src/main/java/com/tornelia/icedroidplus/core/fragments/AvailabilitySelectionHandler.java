/*
 * Takes a time picked in the availability dialog and writes it to both the detail dialog's time
 * view and its selectedTime, reached through task.owner.owner, so the two stay equal.
 */
package com.tornelia.icedroidplus.core.fragments;

class AvailabilitySelectionHandler implements AvailabilityCallback {

    final StoreItemAvailabilityCheckTask task;

    AvailabilitySelectionHandler(StoreItemAvailabilityCheckTask task) {
        this.task = task;
    }

    @Override
    public void onTimeSelected(String selectedTime) {
        task.owner.owner.timeView.setText(selectedTime);
        task.owner.owner.selectedTime = selectedTime;
    }
}
