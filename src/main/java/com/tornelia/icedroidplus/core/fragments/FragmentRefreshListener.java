package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.LocalizationListener;

/**
 * Posts updateLabels to the UI thread, and does nothing once the fragment is detached.
 */
class FragmentRefreshListener implements LocalizationListener
{
    final BaseIceFragment fragment;

    FragmentRefreshListener(BaseIceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLocalizationChanged()
    {
        if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new RefreshRunnable(this));
    }
}
