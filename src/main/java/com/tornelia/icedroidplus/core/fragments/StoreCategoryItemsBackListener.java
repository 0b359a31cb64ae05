/*
 * Back control of the category items dialog: it dismisses the dialog, returning to whatever screen
 * sits under it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class StoreCategoryItemsBackListener implements View.OnClickListener {
    final StoreCategoryItemsDialogFragment dialog;


    StoreCategoryItemsBackListener(StoreCategoryItemsDialogFragment storeCategoryItemsDialogFragment) {
        this.dialog = storeCategoryItemsDialogFragment;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();

    }
}
