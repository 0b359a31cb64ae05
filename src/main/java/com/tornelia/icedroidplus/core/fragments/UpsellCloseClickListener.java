/*
 * Dismisses the upsell dialog directly from its close button, which setupViews wires only on
 * tablets.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class UpsellCloseClickListener implements View.OnClickListener {

    final StoreUpsellDialogFragment fragment;

    UpsellCloseClickListener(StoreUpsellDialogFragment dialog) {
        super();
        this.fragment = dialog;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
