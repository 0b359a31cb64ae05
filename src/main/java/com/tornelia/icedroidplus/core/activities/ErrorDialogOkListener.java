/*
 * Handles OK in the startup error dialog. It dismisses the dialog and then finishes the
 * application activity, so the app does not go on after the error.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.fragments.ModalDialogFragment;

class ErrorDialogOkListener implements View.OnClickListener
{
    final ErrorDialogRunnable parent;
    final ModalDialogFragment dialog;


    ErrorDialogOkListener (ErrorDialogRunnable parent, ModalDialogFragment dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick (View v)
    {
        dialog.dismiss();
        parent.application.finish();
    }
}
