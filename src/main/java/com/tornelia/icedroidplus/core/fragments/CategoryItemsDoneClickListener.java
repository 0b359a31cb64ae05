/*
 * Calls the store category items dialog's done listener, if one is set, before dismissing the
 * dialog, so the listener runs while the dialog is still showing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class CategoryItemsDoneClickListener implements View.OnClickListener {
    final StoreCategoryItemsDialogFragment dialog;


    CategoryItemsDoneClickListener(StoreCategoryItemsDialogFragment storeCategoryItemsDialogFragment) {
        this.dialog = storeCategoryItemsDialogFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.doneListener != null) {
            this.dialog.doneListener.onDone();
        }

        this.dialog.dismiss();
    }
}
