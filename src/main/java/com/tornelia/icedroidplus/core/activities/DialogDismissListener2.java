package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

/**
 * Closes the dialog it was built with when the bound view is clicked.
 */
class DialogDismissListener2 implements View.OnClickListener
{
    final IceAlertDialog dialog;
    final BaseIceActivity activity;

    DialogDismissListener2(BaseIceActivity owner, IceAlertDialog subject)
    {
        this.activity=owner;
        this.dialog=subject;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
        return;
    }
}
