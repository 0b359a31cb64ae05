package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.a.a.ag;
import com.tornelia.icedroidplus.core.DrawableResources;
import com.tornelia.icedroidplus.core.utility.BatteryListener;

class BatteryLevelListener implements BatteryListener {
    final DashboardIceActivity dashboardActivity;

    BatteryLevelListener(DashboardIceActivity activity) {
        dashboardActivity = activity;
    }

    /**
     * Levels outside 1 to 4 leave the current icon as it is. The charge indicator is updated for
     * every call.
     */
    @Override
    public void onBatteryChanged(int batteryLevel, boolean charging) {
        // levels 1 to 4 map to the quarter battery icons
        switch (batteryLevel) {
            case 1:
                ag.a(dashboardActivity.context).a(DrawableResources.battery_25_light).a(dashboardActivity.batteryLevelIndicator);
                break;
            case 2:
                ag.a(dashboardActivity.context).a(DrawableResources.battery_50_light).a(dashboardActivity.batteryLevelIndicator);
                break;
            case 3:
                ag.a(dashboardActivity.context).a(DrawableResources.battery_75_light).a(dashboardActivity.batteryLevelIndicator);
                break;
            case 4:
                ag.a(dashboardActivity.context).a(DrawableResources.battery_100_light).a(dashboardActivity.batteryLevelIndicator);
                break;
        }

        // INVISIBLE rather than GONE keeps the indicator's space in the layout, so nothing shifts
        // when charging starts or stops.
        dashboardActivity.batteryChargeIndicator.setVisibility(charging ? View.VISIBLE : View.INVISIBLE);
    }
}
