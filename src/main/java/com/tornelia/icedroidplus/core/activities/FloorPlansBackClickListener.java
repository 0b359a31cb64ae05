/*
 * Closes the floor plans activity when the back control is clicked.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class FloorPlansBackClickListener implements View.OnClickListener
{
    final FloorPlansIceActivity activity;

    FloorPlansBackClickListener (FloorPlansIceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick (View v)
    {
        activity.finish();
    }
}
