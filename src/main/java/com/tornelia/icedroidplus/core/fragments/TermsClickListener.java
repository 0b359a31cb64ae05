/*
 * Opens the terms and conditions dialog through the order fragment's FragmentManager, creating a
 * new dialog instance on each click.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class TermsClickListener implements View.OnClickListener {

    final StoreOrderDialogFragment fragment;

    TermsClickListener(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new StoreTermsDialogFragment().show(fragment.getFragmentManager(), "TermsAndConditionsDialogFragment");
    }

}
