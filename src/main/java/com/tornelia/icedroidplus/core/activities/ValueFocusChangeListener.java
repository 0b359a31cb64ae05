/*
 * Enables the remote settings URL wrapper only while the watched field has focus. Gaining focus
 * also clears the wrapper's activated failure mark left by a failed settings fetch.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class ValueFocusChangeListener implements View.OnFocusChangeListener
{
    final GlobalSettingsIceActivity activity;

    ValueFocusChangeListener (GlobalSettingsIceActivity activity)
    {
        this.activity = activity;
    }

    public void onFocusChange (View v, boolean hasFocus)
    {

        activity.remoteSettingsUrlWrapper.setEnabled (hasFocus);
        if (hasFocus)
            activity.remoteSettingsUrlWrapper.setActivated (false);
    }
}
