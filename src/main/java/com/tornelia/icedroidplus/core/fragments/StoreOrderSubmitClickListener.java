/*
 * Passes the submit click straight to the order fragment's submitOrder, which does all checks and
 * sending.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class StoreOrderSubmitClickListener implements View.OnClickListener {

    final StoreOrderDialogFragment fragment;

    StoreOrderSubmitClickListener(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitOrder();
    }

}
