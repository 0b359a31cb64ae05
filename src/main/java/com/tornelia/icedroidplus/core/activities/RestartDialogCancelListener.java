/*
 * Undoes the navigation bar change when the restart warning is declined. The checkbox goes back to
 * its initial state. It serves both as the Cancel button handler and as the cancel listener for
 * Back.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;

class RestartDialogCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
    final RestartToggleListener parent;

    RestartDialogCancelListener (RestartToggleListener parent)
    {
        this.parent = parent;
    }

    public void onClick (DialogInterface dialog, int which)
    {
        // Resetting the checkbox fires RestartToggleListener again with the initial value, which
        // sets the save button back to SAVE.
        parent.activity.hideNavigationBarBox.setChecked(parent.activity.navigationBarInitiallyHidden);
    }

    public void onCancel (DialogInterface dialog)
    {
        // A cancel by Back is handled the same way as a press on Cancel.
        onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
