/*
 * Closes the upsell dialog through its close() method when the done button is clicked.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class UpsellDoneClickListener implements View.OnClickListener {

    final StoreUpsellDialogFragment fragment;

    UpsellDoneClickListener(StoreUpsellDialogFragment dialog) {
        super();
        this.fragment = dialog;
    }

    @Override
    public void onClick(View view) {
        this.fragment.close();
    }
}
