package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener
{
    final DashboardIceActivity dashboardActivity;

    HideOverlayClickListener(DashboardIceActivity activity)
    {
        dashboardActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // re-enable the messages button, disable the overlay and its close button
        dashboardActivity.messagesButton.setEnabled(true);
        // The close button and overlay are disabled before the fade starts, so repeat clicks
        // during the animation are not taken.
        dashboardActivity.messagesCloseButton.setEnabled(false);
        dashboardActivity.messagesOverlay.setEnabled(false);

        // fade out the overlay
        dashboardActivity.messagesOverlay.animate().alpha(0.0f).setListener(new HideOverlayAnimatorListener(this));
    }
}
