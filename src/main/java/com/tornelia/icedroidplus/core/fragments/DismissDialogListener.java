package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

/**
 * Closes only the dialog it was constructed with.
 */
class DismissDialogListener implements View.OnClickListener
{
    final BaseIceFragment fragment;
    final IceAlertDialog dialog;

    DismissDialogListener(BaseIceFragment fragment, IceAlertDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
