/*
 * Opens a MapSearchDialog prefilled with the fragment's current origin address. A
 * SearchConfirmListener is attached to the dialog and acts on its entries when the dialog is
 * dismissed.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.View;

class SearchClickListener
    implements android.view.View.OnClickListener
{
    final MapDirectionsFragment owner;

    SearchClickListener(MapDirectionsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putString("defaultAddress", owner.originAddress);
        MapSearchDialog dialog = new MapSearchDialog();
        dialog.setArguments(bundle);
        dialog.show(owner.getFragmentManager(), "MapSearchDialogFragment");
        // This listener is passed in so the confirm step can reach owner through it.
        dialog.setDismissListener(new SearchConfirmListener(this, dialog));
    }
}
