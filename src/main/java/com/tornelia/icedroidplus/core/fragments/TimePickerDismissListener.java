/*
 * Runs each time the time popup closes, whether by a shadow tap, the done button or a touch
 * outside it. It hides the time error and clears the field highlight.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

class TimePickerDismissListener implements PopupWindow.OnDismissListener
{
   final TimePickerOnClickListener timePickerListener;

   TimePickerDismissListener(TimePickerOnClickListener timePickerListener)
   {
      this.timePickerListener = timePickerListener;
   }

   @Override
   public void onDismiss()
   {
      timePickerListener.fragment.timeError.setVisibility(View.GONE);
      timePickerListener.fragment.timeFieldBg.setActivated(false);
   }
}
