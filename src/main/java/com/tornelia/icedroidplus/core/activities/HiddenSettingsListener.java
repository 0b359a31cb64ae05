/*
 * Forwards a hidden-settings click from the error dialog to the application's
 * onHiddenSettingsClick, passing the clicked view.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class HiddenSettingsListener implements View.OnClickListener
{
    final ErrorDialogRunnable parent;

    HiddenSettingsListener (ErrorDialogRunnable parent)
    {
        this.parent = parent;
    }

    public void onClick (View v)
    {
        parent.application.onHiddenSettingsClick (v);
    }
}
