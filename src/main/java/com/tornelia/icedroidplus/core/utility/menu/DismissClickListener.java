/*
 * Handles the gray "dismiss" button of the menu-unavailable dialog. It only closes the dialog and
 * leaves both the cart and the owner's menuAvailable flag as they were.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

class DismissClickListener
    implements android.view.View.OnClickListener
{
    final StoreMenuItemClickListener owner;
    final IceAlertDialog dialog;

    DismissClickListener(StoreMenuItemClickListener owner, IceAlertDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
