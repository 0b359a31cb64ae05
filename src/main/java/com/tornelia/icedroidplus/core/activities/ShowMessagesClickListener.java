/*
 * Opens the dashboard messages panel: disables the messages button, loads a fresh MessagesFragment
 * into its container, then makes the overlay visible and fades it to full opacity.
 * ShowMessagesAnimatorListener enables the overlay when the fade ends.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.fragments.MessagesFragment;
import com.tornelia.icedroidplus.core.global.support.FragmentHelper;

class ShowMessagesClickListener implements View.OnClickListener
{
    final DashboardIceActivity dashboardActivity;

    ShowMessagesClickListener(DashboardIceActivity activity)
    {
        dashboardActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button stays disabled until HideOverlayClickListener re-enables it when the overlay
        // is closed.
        dashboardActivity.messagesButton.setEnabled(false);

        // launch Messages Fragment
        FragmentHelper.replaceFragment(dashboardActivity.getFragmentManager(), new MessagesFragment(), ResourceIds.dashboard_messagesfragment, "MessagesFragment", false, false);

        // set the visibility to visible
        dashboardActivity.messagesOverlay.setVisibility(View.VISIBLE);

        // fade in the overlay
        dashboardActivity.messagesOverlay.animate().alpha(1.0f).setListener(new ShowMessagesAnimatorListener(this));
    }
}
