/*
 * Commits the picked time when the popup's done button is pressed, but only if the fragment's
 * validateSlot accepts it together with the current dateValue. If validateSlot rejects it, the
 * popup stays open and nothing changes.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.android.widget.TimePicker;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class TimePickerDoneListener implements View.OnClickListener
{
   final TimePickerOnClickListener listener;
   final TimePicker picker;

   TimePickerDoneListener(TimePickerOnClickListener listener, TimePicker picker)
   {
      this.listener = listener;
      this.picker = picker;
   }

   @Override
   public void onClick(View v)
   {
      if (listener.fragment.validateSlot(listener.fragment.dateValue, picker.formattedTime))
      {
         listener.fragment.timeField.setText(DateUtils.reformatDateWithFormat(picker.formattedTime,
            listener.fragment.timeFormat));
         listener.fragment.timeError.setVisibility(View.GONE);
         // timeValue keeps the picker's own string, which ServiceRequestSubmitter joins with
         // dateValue and the next opening passes back to setTime.
         listener.fragment.timeValue = picker.formattedTime;
         listener.fragment.timeFieldBg.setActivated(false);
         listener.fragment.timePopup.dismiss();
      }
   }
}
