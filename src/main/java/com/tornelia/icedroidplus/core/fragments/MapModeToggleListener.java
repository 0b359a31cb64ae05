package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.CompoundButton;

class MapModeToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final MapDirectionsFragment owner;

    MapModeToggleListener(MapDirectionsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Only the newly checked button acts. It hides the step list and redraws
        // the route, which needs a loaded directionsResult.
        if(isChecked)
        {
            owner.showingMap = true;
            owner.directionsWrapper.setVisibility(View.GONE);
            owner.showRouteOnMap();
        }
    }
}
