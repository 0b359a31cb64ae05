/*
 * Closes the date picker popup when its shadow area is tapped, reaching the PopupWindow through
 * the DatePopupClickListener that created this listener and that listener's fragment.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class ClosePopupClickListener implements View.OnClickListener {
    final DatePopupClickListener parent;

    ClosePopupClickListener(DatePopupClickListener datePopupClickListener) {
        this.parent = datePopupClickListener;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.datePopup.dismiss();
    }
}
