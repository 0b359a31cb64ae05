/*
 * Opens the order dialog when the order button is pressed and, for a dining store with items in
 * the cart, also shows an upsell dialog. The order dialog's dismiss callback clears the cart and
 * closes the store when the dialog asks only to close.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.fragments.StoreOrderDialogFragment;
import com.tornelia.icedroidplus.core.fragments.StoreUpsellDialogFragment;
import com.tornelia.icedroidplus.core.model.StoreType;

/**
 * The listener that gets called when a user presses the order button; it shows the order dialog.
 */
class StoreOrderButtonListener implements View.OnClickListener {
    final StoreIceActivity activity;

    StoreOrderButtonListener(StoreIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle orderArgs = new Bundle();
        // Passes the activity's authentication override on to the order dialog as an argument.
        orderArgs.putBoolean("overrideAuthentication", activity.overrideAuthentication);
        StoreOrderDialogFragment orderDialog = new StoreOrderDialogFragment();
        orderDialog.setArguments(orderArgs);
        // The callback is handed the dialog so it can read the dialog's closeOnly flag when it
        // runs.
        orderDialog.setDismissListener(new StoreOrderDialogCallback(this, orderDialog));
        orderDialog.show(activity.getFragmentManager(), "StoreOrderDialogFragment");

        // The upsell dialog appears only when the cart holds at least one item and the store type
        // is dining; an empty cart shows only the order dialog.
        if (activity.cartManager.getTotalQuantity() > 0) {
            if (activity.storeType.equals(StoreType.DINING)) {
                StoreUpsellDialogFragment upsellDialog = new StoreUpsellDialogFragment();
                upsellDialog.show(activity.getFragmentManager(), "StoreUpsellDialogFragment");
            }
        }
    }
}
