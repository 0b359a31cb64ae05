/*
 * On click, disables the dashboard's main menu and messages buttons and then calls
 * launchMainMenu(false), so both buttons are already disabled when that call runs.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class DisableAndResetClickListener implements View.OnClickListener
{
    final DashboardIceActivity dashboardActivity;

    DisableAndResetClickListener(DashboardIceActivity activity)
    {
        dashboardActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        dashboardActivity.mainMenuButton.setEnabled(false);
        dashboardActivity.messagesButton.setEnabled(false);

        dashboardActivity.launchMainMenu(false);
    }
}
