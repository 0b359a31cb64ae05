/*
 * Opens the express checkout dialog when the confirm button is clicked. The formatted folio total
 * goes both into the dialog's "total" argument and into the callback that later sends the request.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.View;

/**
 * Display express checkout window when the user touches the confirm button.
 *
 */
class ExpressCheckoutClickListener implements View.OnClickListener {
final FolioFragment owner;

    ExpressCheckoutClickListener(FolioFragment fragment) {
        owner= fragment;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Formatted once, so the dialog argument and the request carry the same text.
        final String total = owner.total.formatCurrency();
        Bundle bundle = new Bundle();
        bundle.putString("total", total);
        ExpressCheckoutDialogFragment dialog = new ExpressCheckoutDialogFragment();
        dialog.setArguments(bundle);
        dialog.setListener(new ExpressCheckoutCallback(this, total));
        // The tag names the dialog in the fragment manager.
        dialog.show(owner.getFragmentManager(), "ExpressCheckoutDialogFragment");
    }
}
