/*
 * Handles the red "clear order" button of the menu-unavailable dialog that
 * StoreMenuItemClickListener builds. It empties the shared cart, closes the dialog and then
 * reopens the menu that was tapped.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.GenericMenu;

class ClearOrderClickListener
    implements android.view.View.OnClickListener
{
    final StoreMenuItemClickListener owner;
    final IceAlertDialog dialog;
    final GenericMenu menu;

    ClearOrderClickListener(StoreMenuItemClickListener owner, IceAlertDialog dialog, GenericMenu menu)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.menu = menu;
    }

    @Override
    public void onClick(View view)
    {
        StoreIceActivity.cartManager.clearCart();
        dialog.dismiss();
        // This must come before onMenuSelected, because while the flag is false the owner shows
        // this same dialog again.
        owner.menuAvailable = true;
        owner.onMenuSelected(menu);
    }
}
