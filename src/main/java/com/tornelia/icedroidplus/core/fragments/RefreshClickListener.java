/*
 * Reloads the folio charges on click through refreshFolio, which shows the progress bar and starts
 * a new load thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * Refresh the charges.
 *
 */
class RefreshClickListener implements View.OnClickListener {
final FolioFragment owner;

    RefreshClickListener(FolioFragment f) {
        owner= f;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        owner.refreshFolio();
    }
}
