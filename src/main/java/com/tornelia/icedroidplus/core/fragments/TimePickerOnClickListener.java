/*
 * Opens the time picker popup when the time field is tapped. The popup is sized from dp resources
 * and kept in the fragment's timePopup, where the close, done and dismiss listeners find it. If
 * the field already shows a time, the picker starts on timeValue. A shadow tap closes the popup
 * without changes, and the done button commits the time only after validation. Every close runs
 * TimePickerDismissListener, which undoes the highlight set here.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.TimePicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;

class TimePickerOnClickListener implements View.OnClickListener
{
   final RequestDialogFragment fragment;

   TimePickerOnClickListener(RequestDialogFragment fragment) { this.fragment = fragment; }

   @Override
   public void onClick(View v)
   {
      fragment.clearFieldFocus();
      fragment.timeFieldBg.setActivated(true);
      LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(
         Context.LAYOUT_INFLATER_SERVICE);
      View popupview = inflater.inflate(LayoutResources.time_picker_popup_layout, null, false);
      int popupWidth = fragment.getActivity().getResources().getInteger(IntegerResources.time_picker_popup_width);
      int popupHeight = fragment.getActivity().getResources().getInteger(IntegerResources.time_picker_popup_height);
      // The dp resource values are converted to pixels with the display density; for example, 280
      // dp at a density of 3.0 gives 840 px.
      popupWidth = (int) TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP, popupWidth, fragment.getActivity().getResources().getDisplayMetrics());
      popupHeight = (int) TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP, popupHeight, fragment.getActivity().getResources().getDisplayMetrics());
      // The popup is focusable, so it takes input until it is closed.
      fragment.timePopup = new PopupWindow(popupview, popupWidth, popupHeight, true);
      final TimePicker timePickerPopup = (TimePicker) popupview.findViewById(ResourceIds.timePickerPopupLayout_timePicker);
      timePickerPopup.setContext(fragment.getActivity());
      // The displayed text acts only as a guard; the picker is started from timeValue, the raw
      // string set by TimePickerDoneListener.
      if (fragment.timeField.getText().toString().length() > 0)
         timePickerPopup.setTime(fragment.timeValue);
      timePickerPopup.shadowLayout.setOnClickListener(new TimePickerCloseListener(this));
      timePickerPopup.doneButton.setOnClickListener(new TimePickerDoneListener(this, timePickerPopup));
      fragment.timePopup.setClippingEnabled(false);
      // The background drawable lets a touch outside the popup close it, which runs the dismiss
      // listener.
      fragment.timePopup.setBackgroundDrawable(new BitmapDrawable());
      // Centred in the window that holds contentView.
      fragment.timePopup.showAtLocation(fragment.contentView, Gravity.CENTER, 0, 0);
      fragment.timePopup.setOnDismissListener(new TimePickerDismissListener(this));

      fragment.timeError.setVisibility(View.GONE);
   }
}
