package com.tornelia.icedroidplus.core.fragments;

import android.widget.PopupWindow;

import com.tornelia.android.widget.ActionCallback;
import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class StoreOrderArrivalDateChangedListener implements ActionCallback {

    final StoreOrderArrivalDateClickListener clickListener;
    final DatePicker picker;
    final PopupWindow popupWindow;

    StoreOrderArrivalDateChangedListener(StoreOrderArrivalDateClickListener clickListener, DatePicker picker, PopupWindow popupWindow) {
        this.clickListener = clickListener;
        this.picker = picker;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onAction() {
        // The field shows the date in dateFormat for display. arrivalDatePattern keeps a
        // separately formatted copy, and that copy, not the shown text, is what
        // StoreOrderArrivalDateClickListener and StoreSubmitTask parse back.
        clickListener.fragment.arrivalDate.setText(DateUtils.formatDateTimeWithFormat(picker.selectedDate, clickListener.fragment.dateFormat));
        clickListener.fragment.arrivalDatePattern = DateUtils.formatDateTimeUs(picker.selectedDate, clickListener.fragment.dateFormat.toPattern());
        clickListener.fragment.arrivalDateBg.setActivated(false);
        popupWindow.dismiss();
    }

}
