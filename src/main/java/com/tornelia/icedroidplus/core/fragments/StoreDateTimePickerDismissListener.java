/*
 * Whenever the time popup closes, by confirming or by touching outside, hides the opener owner's
 * time error label so it does not stay visible.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

/**
 * <p/>
 * {@link PopupWindow.OnDismissListener} used for handling time picker dismiss
 */
class StoreDateTimePickerDismissListener implements PopupWindow.OnDismissListener {

    final TimePickerOpener owner;

    StoreDateTimePickerDismissListener(TimePickerOpener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.owner.timeError.setVisibility(View.INVISIBLE);
    }
}
