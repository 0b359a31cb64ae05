/*
 * Runnable posted to the UI thread by DashboardStatusListener that shows the messages count on the
 * dashboard label and hides the label when the count is zero or negative.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

class TemperatureUpdater implements Runnable
{
    final DashboardStatusListener owner;
    /**
     * Despite its name, this field holds the messagesChange value passed to the constructor.
     */
    final int temperature;

    TemperatureUpdater(DashboardStatusListener owner, int messages)
    {
        this.owner = owner;
        this.temperature = messages;
    }

    @Override
    public void run()
    {
        // update the text
        owner.dashboardActivity.messagesCountLabel.setText(NumberFormatter.formatNumber(temperature));

        // if there are any messages, show this; otherwise don't ...
        owner.dashboardActivity.messagesCountLabel.setVisibility(temperature > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
