/*
 * Handles Cancel in the density warning dialog and changes nothing. The AlertDialog closes itself
 * after the button click, and the density property stays as it was.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener
{
    final GlobalSettingsWarningClickListener parent;

    DialogCancelListener (GlobalSettingsWarningClickListener parent)
    {
        this.parent = parent;
    }

    //dialog cancel button handler
    public void onClick (DialogInterface dialog, int i)
    {
// Do nothing.
    }
}
