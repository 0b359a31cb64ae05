/*
 * Watches the hide navigation bar checkbox and asks for confirmation whenever its state differs
 * from the state at screen load. Yes relabels the save button RESTART DEVICE; Cancel or Back
 * restores the checkbox. A return to the initial state sets the label back to SAVE.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.AlertDialog;
import android.widget.CompoundButton;

class RestartToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final GlobalSettingsIceActivity activity;

    RestartToggleListener (GlobalSettingsIceActivity activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
    {
        // Example: the bar starts hidden (true). Unchecking gives false, which differs, so the
        // dialog opens. Cancel sets it back to true, which matches, so the else branch runs.
        if (isChecked != activity.navigationBarInitiallyHidden)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning");
            builder.setMessage("Changing this value will force the device to restart. Are you sure you want to change this?");
            builder.setPositiveButton("Yes", new RestartDialogOkListener(this));
            builder.setNegativeButton("Cancel", new RestartDialogCancelListener(this));
            AlertDialog dialog = builder.show();
            // A touch outside cannot dismiss the dialog, so a choice has to be made; Back counts as
            // Cancel.
            dialog.setCanceledOnTouchOutside(false);
            // A separate cancel listener is needed because the negative button listener does not
            // receive cancels by Back.
            dialog.setOnCancelListener(new RestartDialogCancelListener(this));
        } else
        {
            activity.saveButton.setText ("SAVE");
        }
    }
}
