/*
 * Clears the date field highlight each time the date popup closes, whether by a shadow tap, a
 * chosen date or a touch outside it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.PopupWindow;

class DatePickerDismissListener implements PopupWindow.OnDismissListener
{
   final DatePickerOnClickListener datePickerListener;

   DatePickerDismissListener(DatePickerOnClickListener datePickerListener)
   {
      this.datePickerListener = datePickerListener;
   }

   @Override
   public void onDismiss()
   {
      datePickerListener.fragment.dateFieldBg.setActivated(false);
   }
}
