/*
 * Handles Done in the store item availability dialog by storing the chosen time as the item's
 * label, reporting it to the callback and then dismissing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class AvailabilityDoneClickListener implements View.OnClickListener {

    final StoreItemAvailabilityDialogFragment owner;

    AvailabilityDoneClickListener(StoreItemAvailabilityDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no availableTimes there is nothing to pick, so Done just closes the dialog.
        if (owner.availability.availableTimes != null) {
            String selectedTime = owner.adapter.getSelectedItem();

            // An empty selection keeps the dialog open.
            if (!HttpUtility.isEmptyResponse(selectedTime)) {
                owner.storeItem.label = selectedTime;

                if (owner.callback != null) {
                    owner.callback.onTimeSelected(selectedTime);
                }

                owner.dismiss();
            }
        } else {
            owner.dismiss();
        }
    }
}
