package com.tornelia.icedroidplus.core.activities;

import android.content.Intent;
import android.view.View;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class RoomControlsClickListener implements View.OnClickListener
{
    final DashboardIceActivity dashboardActivity;

    RoomControlsClickListener(DashboardIceActivity activity)
    {
        dashboardActivity = activity;
    }

    /**
     * An empty roomControlsRoom means room controls are not configured. The user gets a localized
     * message and RoomControlsIceActivity is not started.
     */
    @Override
    public void onClick(View view)
    {
        // check if the roomControlsRoom is empty
        if (HttpUtility.isEmptyResponse(GlobalSettings.getInstance().roomControlsRoom))
        {
            //Room Controls not set up
            dashboardActivity.showMessage(LocalizedText.getText("dashboard", "roomControlsNoRoomText"));
        }
        // room is setup for room controls
        else
        {
            // launch the room controls activity
            Intent intent = new Intent(dashboardActivity, RoomControlsIceActivity.class);
            dashboardActivity.startActivity(intent);
        }
    }
}
