/*
 * Accepts the restart warning by relabeling the save button RESTART DEVICE; the checkbox keeps its
 * new value.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;

class RestartDialogOkListener implements DialogInterface.OnClickListener
{
    final RestartToggleListener parent;

    RestartDialogOkListener (RestartToggleListener parent)
    {
        this.parent = parent;
    }

    public void onClick (DialogInterface dialog, int which)
    {
        parent.activity.saveButton.setText ("RESTART DEVICE");
    }
}
