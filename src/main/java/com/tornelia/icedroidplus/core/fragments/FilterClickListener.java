/*
 * On click, puts a new DailyEventsFilterFragment, linked to the events fragment, into the filter
 * container and records the change on the back stack.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.tornelia.icedroidplus.core.ResourceIds;

class FilterClickListener implements View.OnClickListener {
    final DailyEventsFragment fragment;

    FilterClickListener(DailyEventsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DailyEventsFilterFragment filterFragment = new DailyEventsFilterFragment();
        filterFragment.eventsFragment = fragment;
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Because of addToBackStack, the back key reverses this replace and restores the previous
        // fragment in that container.
        ft.replace(ResourceIds.dailyevents_filterfragment, filterFragment).addToBackStack("DailyEventsFilterFragment"); //add filterFragment to the top of the view stack
        ft.commit();
    }
}
