/*
 * Closes the StoreItemAvailabilityDialogFragment it was built with when its view is clicked, and
 * does nothing else.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class StoreItemAvailabilityBackListener implements View.OnClickListener {

    final StoreItemAvailabilityDialogFragment owner;

    StoreItemAvailabilityBackListener(StoreItemAvailabilityDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
