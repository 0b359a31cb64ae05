package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class DirectionsModeToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final MapDirectionsFragment owner;

    DirectionsModeToggleListener(MapDirectionsFragment mapdirectionsfragment)
    {
        owner = mapdirectionsfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // This acts only when the button becomes checked. 0 is View.VISIBLE, and the map
        // underneath is left as it is.
        if(flag)
        {
            owner.showingMap = false;
            owner.directionsWrapper.setVisibility(0);
        }
    }
}
