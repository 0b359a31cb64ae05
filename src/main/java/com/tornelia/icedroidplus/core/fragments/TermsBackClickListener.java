/*
 * Dismisses the store terms dialog when its back button is clicked. That button is wired only on
 * tablets.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class TermsBackClickListener implements View.OnClickListener {

    final StoreTermsDialogFragment fragment;

    TermsBackClickListener(StoreTermsDialogFragment dialog) {
        super();
        this.fragment = dialog;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
