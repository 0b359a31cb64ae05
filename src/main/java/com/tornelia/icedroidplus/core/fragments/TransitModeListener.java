package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class TransitModeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final MapDirectionsFragment owner;

    TransitModeListener(MapDirectionsFragment mapdirectionsfragment)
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
            owner.travelMode = "transit";
            owner.requestDirections();
        }
    }
}
