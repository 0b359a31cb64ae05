/*
 * Asks for confirmation before the screen density is changed, because the change restarts the
 * device. Yes passes control to DensityRestartConfirmListener and Cancel to DialogCancelListener.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.AlertDialog;
import android.view.View;

class GlobalSettingsWarningClickListener implements View.OnClickListener
{
    final GlobalSettingsIceActivity activity;

    GlobalSettingsWarningClickListener (GlobalSettingsIceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick (View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Warning");
        builder.setMessage("Changing this value will force the device to restart immediately. Are you sure you want to change this?");
        // Both button listeners get this listener as parent, so they can reach the settings
        // activity through it.
        builder.setPositiveButton("Yes", new DensityRestartConfirmListener(this));
        builder.setNegativeButton("Cancel", new DialogCancelListener(this));
        AlertDialog dialog = builder.show();
        // Only a touch outside is blocked; the Back key can still cancel the dialog, which then
        // changes nothing.
        dialog.setCanceledOnTouchOutside(false);
    }
}
