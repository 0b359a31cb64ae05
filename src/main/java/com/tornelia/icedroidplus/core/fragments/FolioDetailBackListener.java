/*
 * Back button handler for the folio detail view. It removes, in one committed transaction, the
 * fragment tagged "FolioDetailFragment", the tag FolioItemClickListener uses when adding it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

/**
 * Removes the fragment.
 *
 */
class FolioDetailBackListener implements View.OnClickListener {
private final FolioDetailFragment owner;

    FolioDetailBackListener(FolioDetailFragment f) {
        owner = f;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        FragmentManager manager = owner.getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Looks up the fragment by tag rather than using owner, so whichever fragment holds that
        // tag is removed.
        transaction.remove(manager.findFragmentByTag("FolioDetailFragment"));
        transaction.commit();
    }
}
