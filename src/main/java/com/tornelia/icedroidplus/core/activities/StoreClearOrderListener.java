package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

/**
 * When the user wants to clear their order, this listener will clear the cart and complete the store process.
 */
class StoreClearOrderListener implements View.OnClickListener {
    final StoreIceActivity activity;
    final IceAlertDialog dialog;

    StoreClearOrderListener(StoreIceActivity activity, IceAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The cart is emptied before finish, so finish sees an empty cart and closes the store.
        activity.cartManager.clearCart();
        dialog.dismiss();
        activity.finish();
    }
}
