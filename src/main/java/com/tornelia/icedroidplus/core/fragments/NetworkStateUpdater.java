package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

/**
 * Ends the loading state on owner.requestsFragment by swapping the progress bar for the content
 * layout.
 */
class NetworkStateUpdater implements Runnable {
    final RequestLoader owner;

    NetworkStateUpdater(RequestLoader requestLoader) {
        owner = requestLoader;
    }

    @Override
    public void run() {
        // The offline message is only hidden when not on a tablet; on tablets it is left as it is.
        if (!HttpUtility.isTablet(owner.requestsFragment.getActivity())) {
            owner.requestsFragment.offlineMessageView.setVisibility(View.GONE);
        }
        owner.requestsFragment.progressBar.setVisibility(View.GONE);
        owner.requestsFragment.contentLayout.setVisibility(View.VISIBLE);
    }
}
