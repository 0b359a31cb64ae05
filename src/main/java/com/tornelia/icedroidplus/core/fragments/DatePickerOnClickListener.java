/*
 * Opens the date picker popup when the date field is tapped and wires up its listeners. The popup
 * is sized from dp resources and stored in the fragment's datePopup so that the close, change and
 * dismiss listeners can reach it. If the field already shows a date, the picker starts on
 * dateValue. A chosen date goes through DatePickerDateChangedListener, a shadow tap goes through
 * DatePickerCloseListener, and every close goes through DatePickerDismissListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class DatePickerOnClickListener implements View.OnClickListener
{
   final RequestDialogFragment fragment;

   DatePickerOnClickListener(RequestDialogFragment fragment) { this.fragment = fragment; }

   @Override
   public void onClick(View v)
   {
      fragment.clearFieldFocus();
      fragment.dateFieldBg.setActivated(true);
      LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(
         Context.LAYOUT_INFLATER_SERVICE);
      View popupview = inflater.inflate(LayoutResources.date_picker_popup_layout, null, false);
      int popupWidth = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_width);
      int popupHeight = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_height);
      // The width and height are converted from dp to pixels with the screen density; for example,
      // 320 dp at a density of 1.5 gives 480 px.
      popupWidth = (int) TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP, popupWidth, fragment.getActivity().getResources().getDisplayMetrics());
      popupHeight = (int) TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP, popupHeight, fragment.getActivity().getResources().getDisplayMetrics());
      // The popup is focusable, so it takes input away from the dialog until it closes.
      fragment.datePopup = new PopupWindow(popupview, popupWidth, popupHeight, true);
      final DatePicker datePickerPopup = (DatePicker) popupview.findViewById(ResourceIds.datePickerPopupLayout_datePicker);
      datePickerPopup.setContext(fragment.getActivity());
      // The displayed text acts only as a guard, because the date itself is parsed from dateValue
      // with the fragment's pattern; Joda throws IllegalArgumentException if dateValue does not
      // match that pattern.
      if (fragment.dateField.getText().toString().length() != 0)
         datePickerPopup.setDate(DateUtils.parseDateTime(fragment.dateFormat.toPattern()).parseDateTime(fragment.dateValue));
      datePickerPopup.shadowView.setOnClickListener(new DatePickerCloseListener(this));
      fragment.datePopup.setClippingEnabled(false);
      fragment.datePopup.setBackgroundDrawable(new BitmapDrawable());
      // Centred in the window that holds contentView, while the options popups use timeField for
      // the same purpose.
      fragment.datePopup.showAtLocation(fragment.contentView, Gravity.CENTER, 0, 0);
      fragment.datePopup.setOnDismissListener(new DatePickerDismissListener(this));

      fragment.dateError.setVisibility(View.GONE);
      // The listener holds the picker itself so that it can read selectedDate when a date is
      // chosen.
      datePickerPopup.setOnDateChangedListener(new DatePickerDateChangedListener(this, datePickerPopup));
   }
}
