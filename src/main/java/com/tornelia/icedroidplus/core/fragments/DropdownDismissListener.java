/*
 * Hides the fragment's date error each time the date popup closes, by any route; INVISIBLE keeps
 * the error's layout space, so the form does not shift.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

/**
 * <p/>
 * inner class of {@link DatePopupClickListener}
 */
class DropdownDismissListener implements PopupWindow.OnDismissListener {

    final DatePopupClickListener owner;

    DropdownDismissListener(DatePopupClickListener owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public void onDismiss() {
        owner.fragment.dateError.setVisibility(View.INVISIBLE);
    }
}
