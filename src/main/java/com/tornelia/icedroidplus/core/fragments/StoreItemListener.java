/*
 * Keeps the order dialog in step with the cart: on each item change it either shows the empty
 * label or re-binds totals from cartManager.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.utility.ItemChangeListener;

/**
 * Listens for changes in items in the order dialog.
 */
class StoreItemListener implements ItemChangeListener {

    final StoreOrderDialogFragment fragment;

    StoreItemListener(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChanged(StoreItem sender, boolean added) {
        // Once an order has gone through, closeOnly is set and cart changes no longer touch the
        // dialog.
        if (!fragment.closeOnly) {
            if (StoreIceActivity.cartManager.getTotalQuantity() == 0) {
                fragment.content.setVisibility(View.GONE);
                fragment.emptyLabel.setVisibility(View.VISIBLE);
            } else {
                fragment.bindOrderTotals();

                fragment.breakdown.setVisibility(View.VISIBLE);
            }
        }
    }

}
