/*
 * Closes the upsell dialog when a DoneListener callback fires. It reaches the fragment through the
 * fragment field of the UpsellCategoryClickListener it holds.
 */
package com.tornelia.icedroidplus.core.fragments;

class CategoryItemsDismissListener implements DoneListener {

    final UpsellCategoryClickListener itemClickListener;

    CategoryItemsDismissListener(UpsellCategoryClickListener listener) {
        super();
        this.itemClickListener = listener;
    }

    @Override
    public void onDone() {
        this.itemClickListener.fragment.close();
    }
}
