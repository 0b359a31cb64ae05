/*
 * Closes the date popup when its shadow area is tapped, leaving the date unchanged;
 * DatePickerDismissListener then clears the field highlight.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class DatePickerCloseListener implements View.OnClickListener
{
   final DatePickerOnClickListener datePickerListener;

   DatePickerCloseListener(DatePickerOnClickListener datePickerListener)
   {
      this.datePickerListener = datePickerListener;
   }

   @Override
   public void onClick(View v)
   {
      datePickerListener.fragment.datePopup.dismiss();
   }
}
