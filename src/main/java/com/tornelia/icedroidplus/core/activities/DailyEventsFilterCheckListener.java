/*
 * When its button becomes checked, clears the filter fragment from the daily events back stack and
 * puts floorPlansFragment into the activity's fragment container; unchecking does nothing.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.ResourceIds;

class DailyEventsFilterCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final DailyEventsIceActivity dailyEventsActivity;

    DailyEventsFilterCheckListener(DailyEventsIceActivity activity)
    {
        dailyEventsActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Pops every back stack entry down to and including the one named
            // DailyEventsFilterFragment; if no such entry exists, nothing is popped.
            dailyEventsActivity.getFragmentManager().popBackStackImmediate("DailyEventsFilterFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction ft = dailyEventsActivity.getFragmentManager().beginTransaction();
            ft.replace(ResourceIds.dailyeventsactivity_fragment, dailyEventsActivity.floorPlansFragment);
            ft.commit();
        }
    }
}
