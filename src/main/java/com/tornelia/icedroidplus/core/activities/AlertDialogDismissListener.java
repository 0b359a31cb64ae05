/*
 * Click handler tied to one dialog: any click on the view it is attached to closes that dialog by
 * calling its dismiss method.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

class AlertDialogDismissListener implements View.OnClickListener
{
    final IceAlertDialog dialog;
    final BaseIceActivity activity;

    AlertDialogDismissListener(BaseIceActivity owner, IceAlertDialog subject)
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
