/*
 * Runnable that ends the loading state of the owning loader's requests fragment by hiding its
 * progress indicators and showing the request list.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class NetworkStateUpdater implements Runnable {
    final RequestLoader owner;

    NetworkStateUpdater(RequestLoader requestLoader) {
        owner = requestLoader;
    }

    @Override
    public void run() {
        // The profile progress bar is only looked up on phones; tablets have none.
        if (!HttpUtility.isTablet(owner.requestsFragment.getActivity())) {
            owner.requestsFragment.profileProgress.setVisibility(View.GONE);
        }
        // It changes views, so it has to run on the UI thread, for example posted to a handler or
        // a view.
        owner.requestsFragment.progress.setVisibility(View.GONE);
        owner.requestsFragment.requestList.setVisibility(View.VISIBLE);
    }
}
