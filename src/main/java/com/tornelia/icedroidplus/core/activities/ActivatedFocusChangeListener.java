/*
 * Clears the activated state of the view it is attached to as soon as that view gains focus;
 * losing focus leaves the state as it is.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class ActivatedFocusChangeListener implements View.OnFocusChangeListener
{
    final GlobalSettingsIceActivity activity;

    ActivatedFocusChangeListener (GlobalSettingsIceActivity activity)
    {
        this.activity = activity;
    }

    public void onFocusChange (View v, boolean hasFocus)
    {
        if (hasFocus)
            v.setActivated (false);
    }
}
