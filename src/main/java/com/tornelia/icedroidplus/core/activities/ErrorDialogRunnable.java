/*
 * Shows a fatal startup error on the application screen. It hides the loading spinner and opens
 * the modal dialog fragment with the given message. The dialog has one gray OK button, whose
 * listener closes the dialog and the activity, and a handler for hidden settings.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.fragments.ModalDialogFragment;

class ErrorDialogRunnable implements Runnable
{
    final IceApplication application;
    final String message;

    ErrorDialogRunnable (IceApplication application, String message)
    {
        this.application = application;
        this.message = message;
    }

    public void run()
    {
        application.loadingProgress.setVisibility (View.GONE);
        ModalDialogFragment dialog = new ModalDialogFragment();
        dialog.setMessage (message);
        // Only the gray button gets text and a listener here, so OK is the one way offered to
        // leave the dialog.
        dialog.setGrayButtonText ("OK");
        dialog.setGrayClickListener (new ErrorDialogOkListener(this, dialog));
        dialog.setHiddenSettingsListener (new HiddenSettingsListener(this));
        dialog.show (application.getFragmentManager(), "IceModalDialog");
    }
}
