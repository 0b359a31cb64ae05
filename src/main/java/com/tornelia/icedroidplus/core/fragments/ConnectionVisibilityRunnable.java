/*
 * On tablets, swaps the loading progress for the content layout of the screen reached through the
 * AirportListLoader; on phones it changes nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

/**
 * On tablets, hides the loading progress and shows the content.
 */
class ConnectionVisibilityRunnable implements Runnable {

    final AirportListLoader owner;
    
    ConnectionVisibilityRunnable(AirportListLoader owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        
        // Phones skip both changes, so both views keep their current visibility.
        if (HttpUtility.isTablet(owner.owner.getActivity())) {
            owner.owner.loadingProgress.setVisibility(View.GONE);
            owner.owner.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
