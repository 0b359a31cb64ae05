package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.utility.menu.StateCallback;

// refreshes the dashboard greeting and messages count
class DashboardStatusListener implements StateCallback
{
    final DashboardIceActivity dashboardActivity;

    DashboardStatusListener(DashboardIceActivity activity)
    {
        dashboardActivity = activity;
    }

    @Override
    public void onVisibleChanged(boolean visible)
    {

    }

    /**
     * View updates are posted with runOnUiThread, so they run on the UI thread whichever thread
     * delivers the callback.
     */
    @Override
    public void onEnabledChanged(boolean enabled)
    {
        // only when enabled and the dashboard is enabled
        if (enabled && GlobalSettings.getInstance().dashboardEnabled)
        {
            // run on UI thread
            dashboardActivity.runOnUiThread(new GreetingUpdater(this));
        }
    }

    @Override
    public void onStateChanged(boolean activated)
    {

    }

    /**
     * Deactivated events are ignored, so the count label keeps its last value. messagesChange is
     * shown as the messages count.
     */
    @Override
    public void onStateChangedWithCode(boolean activated, int messagesChange)
    {
        // only when activated and the dashboard is enabled
        if (activated && GlobalSettings.getInstance().dashboardEnabled)
        {
            // run on UI thread
            dashboardActivity.runOnUiThread(new TemperatureUpdater(this, messagesChange));
        }
    }
}
