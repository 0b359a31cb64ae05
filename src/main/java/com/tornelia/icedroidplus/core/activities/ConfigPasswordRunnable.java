/*
 * Hides the loading spinner and asks the user how to go on after a configuration problem. In room
 * mode it shows an alert with a text field and Enter and Cancel buttons. Otherwise it shows the
 * modal dialog fragment with Close, Retry and hidden-settings handlers.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tornelia.icedroidplus.core.fragments.ModalDialogFragment;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

class ConfigPasswordRunnable implements Runnable
{
    final IceApplication application;
    final String message;

    ConfigPasswordRunnable (IceApplication application, String message)
    {
        this.application = application;
        this.message = message;
    }

    public void run()
    {
        application.loadingProgress.setVisibility (View.GONE);
        if (GlobalSettings.getInstance().inRoom)
        {
            AlertDialog.Builder frame = new AlertDialog.Builder(application);
            frame.setTitle ("Alert");
            frame.setMessage (message + " Enter the password to access the configuration.");

            // The field is final so that the positive listener can read the typed text when Enter
            // is pressed.
            final EditText input = new EditText (application);
            frame.setView (input);

            frame.setPositiveButton ("Enter", new ConfigPasswordPositiveListener(this, input));

            frame.setNegativeButton ("Cancel", new ConfigPasswordCancelListener(this));

            AlertDialog dlg = frame.show();
            // A touch outside the dialog does not dismiss it, so the user has to choose Enter or
            // Cancel.
            dlg.setCanceledOnTouchOutside (false);

        } else
        {
            ModalDialogFragment dialog = new ModalDialogFragment();
            dialog.setMessage (message);
            dialog.setGrayButtonText ("Close");
            // The exit and retry listeners get this runnable and the dialog, so they can reach the
            // application and dismiss the dialog.
            dialog.setGrayClickListener (new ConfigExitClickListener(this, dialog));
            dialog.setRedButtonText ("Retry");
            dialog.setRedClickListener (new ConfigContinueClickListener(this, dialog));
            dialog.setHiddenSettingsListener (new HiddenSettingsClickListener(this));
            dialog.show (application.getFragmentManager(), "IceModalDialog");
        }
    }
}
