/*
 * Handles taps on the category items grid that StoreCategoryItemsDialogFragment wires up in
 * setupViews, resolving the tapped StoreItem from the grid's adapter by its position.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.StoreItem;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final StoreCategoryItemsDialogFragment dialog;


    CategoryItemClickListener(StoreCategoryItemsDialogFragment storeCategoryItemsDialogFragment) {
        this.dialog = storeCategoryItemsDialogFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        StoreItem item = (StoreItem) adapterView.getItemAtPosition(position);
    }
}
