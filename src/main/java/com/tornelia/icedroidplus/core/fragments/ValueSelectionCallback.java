/*
 * Callback that receives a chosen date and time as two strings.
 */
package com.tornelia.icedroidplus.core.fragments;

public interface ValueSelectionCallback {
    void onValuesSelected(String date, String time);
}
