/*
 * Closes the message dialog on any click of its attached view, without calling any listener or
 * reading the dialog's contents.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class MessageDialogDismissClickListener implements View.OnClickListener
{
    final MessageDialogFragment fragment;

    MessageDialogDismissClickListener(MessageDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.dismiss();
    }
}
