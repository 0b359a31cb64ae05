/*
 * Closes the date picker popup on click without changing the selected date; DateFieldClickListener
 * attaches it to the picker's shadow view.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    final DateFieldClickListener parent;
    final PopupWindow popupWindow;

    PopupDismissClickListener(DateFieldClickListener parent, PopupWindow popupWindow)
    {
        this.parent = parent;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
