package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class DrivingModeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final MapDirectionsFragment owner;

    DrivingModeListener(MapDirectionsFragment mapdirectionsfragment)
    {
        owner = mapdirectionsfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Unchecking also fires this callback, so only the newly checked mode sets travelMode and
        // requests directions again.
        if(flag)
        {
            owner.travelMode = "driving";
            owner.requestDirections();
        }
    }
}
