/*
 * Switches the directions screen to transit mode: when the transit button becomes checked it sets
 * travelMode to "transit" and requests directions again; unchecking does nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class TransitModeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final MapDirectionsFragment owner;

    TransitModeListener(MapDirectionsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            owner.travelMode = "transit";
            owner.requestDirections();
        }
    }
}
