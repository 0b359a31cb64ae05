/*
 * Close control of the order dialog. When the fragment is in closeOnly mode it empties the shared
 * cart and finishes the whole activity; otherwise it only dismisses the dialog and keeps the cart.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;

class StoreOrderCloseListener implements View.OnClickListener {

    final StoreOrderDialogFragment fragment;

    StoreOrderCloseListener(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.closeOnly) {
            StoreIceActivity.cartManager.clearCart();
            fragment.getActivity().finish();
        } else {
            fragment.dismiss();
        }
    }

}
