package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class MapModeToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final MapDirectionsFragment owner;

    MapModeToggleListener(MapDirectionsFragment mapdirectionsfragment)
    {
        owner = mapdirectionsfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Only the newly checked button acts. It hides the step list (8 is View.GONE) and redraws
        // the route, which needs a loaded directionsResult.
        if(flag)
        {
            owner.showingMap = true;
            owner.directionsWrapper.setVisibility(8);
            owner.showRouteOnMap();
        }
    }
}
