/*
 * Opens a category items dialog for the tapped upsell category. The tapped item must be a
 * GenericMenu; it is passed to the new dialog as the "category" argument. Each tap creates and
 * shows a new dialog, and CategoryItemsDismissListener is told when it is done.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.GenericMenu;

class UpsellCategoryClickListener implements AdapterView.OnItemClickListener {

    final StoreUpsellDialogFragment fragment;

    UpsellCategoryClickListener(StoreUpsellDialogFragment dialog) {
        super();
        this.fragment = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        GenericMenu menu = (GenericMenu) parent.getItemAtPosition(position);
        Bundle args = new Bundle();
        args.putParcelable("category", menu);
        StoreCategoryItemsDialogFragment categoryDialog = new StoreCategoryItemsDialogFragment();
        categoryDialog.setArguments(args);
        categoryDialog.setDoneListener(new CategoryItemsDismissListener(this));
        // The dialog is shown through the upsell fragment's manager under a fixed tag.
        categoryDialog.show(this.fragment.getFragmentManager(), "StoreCategoryItemsDialogFragment");
    }
}
