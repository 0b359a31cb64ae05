/*
 * Opens a popup list built from the fragment's miscFields when the options field is tapped. It
 * follows the same steps as the SMS provider picker: it sizes the popup from dp resources and
 * preselects the entry matching the field's text. It stores the popup in optionsPopup so that
 * OptionsPickerSelectionListener can close it, and OptionsPickerDismissListener undoes the
 * highlight on any close.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.OptionsPicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.OptionsPickerAdapter;

class OptionsPickerOnClickListener implements View.OnClickListener
{
   final RequestDialogFragment fragment;

   OptionsPickerOnClickListener(RequestDialogFragment fragment) { this.fragment = fragment; }

   @Override
   public void onClick(View v)
   {
      fragment.clearFieldFocus();
      fragment.optionsField.setActivated(true);
      LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(
         Context.LAYOUT_INFLATER_SERVICE);
      View popupView = inflater.inflate(LayoutResources.options_picker_popup_layout, null, false);
      int popupWidth = fragment.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_width);
      int popupHeight = fragment.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_height);
      // The resource values are in dp and are scaled here by the display density, then cut to
      // whole pixels by the int cast.
      popupWidth = (int) TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP, popupWidth, fragment.getActivity().getResources().getDisplayMetrics());
      popupHeight = (int) TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP, popupHeight, fragment.getActivity().getResources().getDisplayMetrics());
      // The popup is focusable, so a back press closes it and runs the dismiss listener.
      fragment.optionsPopup = new PopupWindow(popupView, popupWidth, popupHeight, true);
      final OptionsPicker picker = (OptionsPicker) popupView.findViewById(
         ResourceIds.optionspicker_picker);

      // The field's current text lets the adapter find which option is already chosen;
      // getSelectedIndex passes that position to the picker.
      OptionsPickerAdapter adapter = new OptionsPickerAdapter(
         fragment.getActivity(), fragment.miscFields, fragment.optionsField.getText().toString());
      picker.setPickerAdapter(adapter, adapter.getSelectedIndex());
      picker.setOnOptionSelectedListenerListener(new OptionsPickerSelectionListener(this));

      fragment.optionsPopup.setClippingEnabled(false);
      // The background drawable lets a touch outside the popup close it.
      fragment.optionsPopup.setBackgroundDrawable(new BitmapDrawable());
      // timeField only supplies the window; the popup is centred in it.
      fragment.optionsPopup.showAtLocation(fragment.timeField, Gravity.CENTER, 0, 0);
      fragment.optionsPopup.setOnDismissListener(new OptionsPickerDismissListener(this));

      fragment.optionsError.setVisibility(View.GONE);
   }
}
