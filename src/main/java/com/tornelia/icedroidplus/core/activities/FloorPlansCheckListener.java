/*
 * When its button becomes checked, removes the floor plan detail from the back stack and shows
 * eventsFragment in the daily events container; unchecking does nothing.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.ResourceIds;

class FloorPlansCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final DailyEventsIceActivity dailyEventsActivity;

    FloorPlansCheckListener(DailyEventsIceActivity activity)
    {
        dailyEventsActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The inclusive pop removes the FloorPlansDetailFragment entry and every entry above
            // it, so the replace below starts from a stack without it.
            dailyEventsActivity.getFragmentManager().popBackStackImmediate("FloorPlansDetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction ft = dailyEventsActivity.getFragmentManager().beginTransaction();
            ft.replace(ResourceIds.dailyeventsactivity_fragment, dailyEventsActivity.eventsFragment);
            ft.commit();
        }
    }
}
