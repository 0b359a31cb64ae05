/*
 * Makes a click on its view behave as a click on the dashboard's messages close button by calling
 * that button's performClick, which runs its click listener.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class DashboardForwardClickListener implements View.OnClickListener
{
    final DashboardIceActivity dashboardActivity;

    DashboardForwardClickListener(DashboardIceActivity activity)
    {
        dashboardActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // forward the click to the messages close button
        dashboardActivity.messagesCloseButton.performClick();
    }
}
