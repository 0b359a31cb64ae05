/*
 * Opens the detail for a tapped charge. The order at the tapped position becomes the "orderInfo"
 * argument of a new FolioDetailFragment, which replaces the folio's detail container.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.OrderInfo;

/**
 * Draw the details view of the selected order.  Send in the
 * order object 
 *
 */
class FolioItemClickListener implements AdapterView.OnItemClickListener {
private final FolioFragment owner;

    FolioItemClickListener(FolioFragment f) {
        owner = f;
    }

    /**
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The item comes from the adapter through parent and is cast to OrderInfo, so the adapter
        // must hold OrderInfo items.
        OrderInfo order = (OrderInfo)parent.getItemAtPosition(position);
        FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putParcelable("orderInfo", order);
        FolioDetailFragment detail = new FolioDetailFragment();
        detail.setArguments(args);
        // Tagged with getFragmentName so FolioDetailBackListener can find and remove it; no back
        // stack entry is added, so Back does not undo this.
        transaction.replace(ResourceIds.foliofragmentlayout_foliodetail, detail, detail.getFragmentName());
        transaction.commit();
    }
}
