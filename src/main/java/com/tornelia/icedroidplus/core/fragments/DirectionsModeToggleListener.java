/*
 * Switches the directions screen to the step list: when this toggle becomes checked it clears
 * showingMap and shows the wrapper holding the list. Unchecking does nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.CompoundButton;

class DirectionsModeToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final MapDirectionsFragment owner;

    DirectionsModeToggleListener(MapDirectionsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            owner.showingMap = false;
            owner.directionsWrapper.setVisibility(View.VISIBLE);
        }
    }
}
