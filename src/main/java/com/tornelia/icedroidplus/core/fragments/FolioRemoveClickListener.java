/*
 * Click handler that removes the fragment registered under the tag "FolioFragment" from the owning
 * fragment's manager in one committed transaction; the tag must match the one used when that
 * fragment was added.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class FolioRemoveClickListener implements View.OnClickListener
{
    final FolioFragment fragment;

    FolioRemoveClickListener(FolioFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragmentManager.findFragmentByTag("FolioFragment"));
        fragmentTransaction.commit();
    }
}
