/*
 * Switches the directions screen to walking mode: when the walk button becomes checked it sets
 * travelMode to "walking" and requests directions again; unchecking does nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class WalkingModeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final MapDirectionsFragment owner;

    WalkingModeListener(MapDirectionsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            owner.travelMode = "walking";
            owner.requestDirections();
        }
    }
}
