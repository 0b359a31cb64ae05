/*
 * Closes the time popup when its shadow layout is tapped, keeping the previous time;
 * TimePickerDismissListener then clears the error and the highlight.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class TimePickerCloseListener implements View.OnClickListener
{
   final TimePickerOnClickListener timePickerListener;

   TimePickerCloseListener(TimePickerOnClickListener timePickerListener)
   {
      this.timePickerListener = timePickerListener;
   }

   @Override
   public void onClick(View v)
   {
      timePickerListener.fragment.timePopup.dismiss();
   }
}
