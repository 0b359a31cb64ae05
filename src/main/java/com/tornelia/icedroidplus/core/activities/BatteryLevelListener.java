/*
 * Turns battery callbacks into dashboard icons: the level picks one of four images that Picasso
 * loads into batteryLevelIndicator, and the charging flag shows or hides batteryChargeIndicator.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.tornelia.icedroidplus.core.DrawableResources;
import com.tornelia.icedroidplus.core.utility.BatteryListener;

class BatteryLevelListener implements BatteryListener {
    final DashboardIceActivity dashboardActivity;

    BatteryLevelListener(DashboardIceActivity activity) {
        dashboardActivity = activity;
    }

    @Override
    public void onBatteryChanged(int batteryLevel, boolean charging) {
        // levels 1 to 4 map to the quarter battery icons
        switch (batteryLevel) {
            // Any level outside 1 to 4, such as 0 or 5, matches no case, so the level icon keeps
            // whatever image it last had.
            case 1:
                Picasso.with(dashboardActivity.context).load(DrawableResources.battery_25_light).into(dashboardActivity.batteryLevelIndicator);
                break;
            case 2:
                Picasso.with(dashboardActivity.context).load(DrawableResources.battery_50_light).into(dashboardActivity.batteryLevelIndicator);
                break;
            case 3:
                Picasso.with(dashboardActivity.context).load(DrawableResources.battery_75_light).into(dashboardActivity.batteryLevelIndicator);
                break;
            case 4:
                Picasso.with(dashboardActivity.context).load(DrawableResources.battery_100_light).into(dashboardActivity.batteryLevelIndicator);
                break;
        }

        // INVISIBLE rather than GONE keeps the charge icon's space in the layout; this line runs
        // for every level, matched or not.
        dashboardActivity.batteryChargeIndicator.setVisibility(charging ? View.VISIBLE : View.INVISIBLE);
    }
}
