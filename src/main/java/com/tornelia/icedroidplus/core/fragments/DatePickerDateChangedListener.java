/*
 * Commits the date chosen in the popup picker. It shows the date in the fragment's display format
 * and keeps a copy in dateValue for submission and for reopening the picker. It then clears the
 * highlight and closes the popup.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.ActionCallback;
import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class DatePickerDateChangedListener implements ActionCallback
{
   final DatePickerOnClickListener listener;
   final DatePicker picker;

   DatePickerDateChangedListener(DatePickerOnClickListener listener, DatePicker picker)
   {
      this.listener = listener;
      this.picker = picker;
   }

   @Override
   public void onAction()
   {
      listener.fragment.dateField.setText(DateUtils.formatDateTimeWithFormat(picker.selectedDate, listener.fragment.dateFormat));
      // dateValue is written with the same pattern that DatePickerOnClickListener uses to parse it
      // back when the picker is reopened.
      listener.fragment.dateValue = DateUtils.formatDateTimeUs(picker.selectedDate, listener.fragment.dateFormat.toPattern());
      listener.fragment.dateFieldBg.setActivated(false);
      listener.fragment.datePopup.dismiss();
   }
}
