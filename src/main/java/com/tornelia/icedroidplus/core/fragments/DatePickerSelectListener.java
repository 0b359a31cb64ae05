/*
 * Applies a date picked in the date picker popup. It shows the date in the date field, stores a
 * second formatting of it as selectedDate and closes the popup. For dining stores it also moves
 * the start and end times to the menu time that matches that date.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.ActionCallback;
import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.StoreMenuTime;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.model.StoreType;
import org.joda.time.DateTime;

/**
 * <p/>
 * {@link ActionCallback} used for handling the selected date from the {@link DatePopupClickListener}
 */
class DatePickerSelectListener implements ActionCallback {

    final DatePopupClickListener owner;
    final DatePicker picker;

    DatePickerSelectListener(DatePopupClickListener owner, DatePicker picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public void onAction() {
        owner.fragment.dateField.setText(DateUtils.formatDateTimeWithFormat(picker.selectedDate, owner.fragment.dateFormat));
        // selectedDate is later parsed with "MMMM dd, yyyy h:m a" (below and in TimePickerOpener),
        // so the dateFormat pattern must produce that date part.
        owner.fragment.selectedDate = DateUtils.formatDateTimeUs(picker.selectedDate, owner.fragment.dateFormat.toPattern());
        owner.fragment.datePopup.dismiss();

        if (StoreIceActivity.storeType.equals(StoreType.DINING)) {
            DateTime prevSelection = DateUtils.parseDateTime("MMMM dd, yyyy h:m a").parseDateTime(owner.fragment.selectedDate + " " + owner.fragment.startTime);


            StoreMenuTime newMenuTime = StoreIceActivity.cartManager.findMenuTime(prevSelection);

            // With no matching menu time, the previous start and end times stay as they were.
            if (newMenuTime != null) {
                owner.fragment.startTime = newMenuTime.startTime;
                owner.fragment.endTime = newMenuTime.endTime;
            }
        }
    }
}
