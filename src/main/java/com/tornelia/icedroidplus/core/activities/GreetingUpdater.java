/*
 * Runnable that DashboardStatusListener posts with runOnUiThread to refresh the greeting, so the
 * label update happens on the UI thread.
 */
package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class GreetingUpdater implements Runnable
{
    final DashboardStatusListener owner;

    GreetingUpdater(DashboardStatusListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // update the text
        owner.dashboardActivity.greetingText = LocalizedText.getText("dashboard", "dashboardGreeting");
        // The label text is the greeting, a space, then the guest name; for example, greeting
        // Hello and name N give Hello N.
        owner.dashboardActivity.guestNameLabel.setText(owner.dashboardActivity.greetingText + " " + GuestUserInfo.getInstance().guestName);
    }
}
