package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.fragments.Refreshable;
import com.tornelia.icedroidplus.core.fragments.StoreOrderDialogFragment;

/**
 * When the order dialog closes, clear the cart and close the store if the dialog asks for it.
 */
class StoreOrderDialogCallback implements Refreshable {
    final StoreOrderButtonListener clickListener;
    final StoreOrderDialogFragment dialog;

    StoreOrderDialogCallback(StoreOrderButtonListener clickListener, StoreOrderDialogFragment dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void refresh() {
        // Only a dialog marked closeOnly clears the cart and closes the store; otherwise nothing
        // changes.
        if (dialog.closeOnly) {
            clickListener.activity.cartManager.clearCart();
            clickListener.activity.finish();
        }
    }
}
