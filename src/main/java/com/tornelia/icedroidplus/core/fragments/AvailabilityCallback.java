package com.tornelia.icedroidplus.core.fragments;

public interface AvailabilityCallback {

    /**
     * @param selectedTime The time that was selected from the list
     */
    void onTimeSelected(String selectedTime);
}
