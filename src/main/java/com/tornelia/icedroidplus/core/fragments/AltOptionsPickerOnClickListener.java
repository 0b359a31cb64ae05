/*
 * Opens a popup list of SMS provider options when the provider field is tapped. The popup is built
 * from the shared options picker layout and sized from integer resources given in dp. The entry
 * matching the field's current text is preselected. The popup is kept in the fragment's errorPopup
 * field so that AltOptionsPickerSelectionListener can close it after a choice, and
 * AltOptionsPickerDismissListener undoes the field highlight on any close.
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

class AltOptionsPickerOnClickListener implements View.OnClickListener
{
   final RequestDialogFragment fragment;

   AltOptionsPickerOnClickListener(RequestDialogFragment fragment) { this.fragment = fragment; }

   @Override
   public void onClick(View v)
   {
      fragment.clearFieldFocus();
      fragment.smsProviderField.setActivated(true);
      LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(
         Context.LAYOUT_INFLATER_SERVICE);
      View popupview = inflater.inflate(LayoutResources.options_picker_popup_layout, null, false);
      int popupWidth = fragment.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_width);
      int popupHeight = fragment.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_height);
      // The resource integers are density-independent pixels, so they are scaled to pixels here;
      // for example, 300 at a display density of 2.0 becomes 600, with any fraction cut off by the
      // int cast.
      popupWidth = (int) TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP, popupWidth, fragment.getActivity().getResources().getDisplayMetrics());
      popupHeight = (int) TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP, popupHeight, fragment.getActivity().getResources().getDisplayMetrics());
      // The last argument makes the popup focusable, so it takes key and touch input and a back
      // press closes it.
      fragment.errorPopup = new PopupWindow(popupview, popupWidth, popupHeight, true);
      final OptionsPicker optionspickerPopup = (OptionsPicker) popupview.findViewById(
         ResourceIds.optionspicker_picker);

      // The adapter gets the provider list from toOptions plus the field's current text, and
      // getSelectedIndex reports which entry to preselect.
      OptionsPickerAdapter adapter = new OptionsPickerAdapter(
         fragment.getActivity(), fragment.toOptions, fragment.smsProviderField.getText().toString());
      optionspickerPopup.setPickerAdapter(adapter, adapter.getSelectedIndex());
      optionspickerPopup.setOnOptionSelectedListenerListener(new AltOptionsPickerSelectionListener(this));

      fragment.errorPopup.setClippingEnabled(false);
      // Giving the popup a background drawable lets a touch outside it close the popup, and that
      // close also runs the dismiss listener set below.
      fragment.errorPopup.setBackgroundDrawable(new BitmapDrawable());
      // timeField only tells the popup which window to appear in; the popup is centred in that
      // window, not placed next to the field.
      fragment.errorPopup.showAtLocation(fragment.timeField, Gravity.CENTER, 0, 0);
      fragment.errorPopup.setOnDismissListener(new AltOptionsPickerDismissListener(this));

      fragment.smsProviderError.setVisibility(View.GONE);
   }
}
