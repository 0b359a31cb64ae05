/*
 * Applies a chosen option. It records the value in the fragment's pendingValue, which
 * ServiceRequestSubmitter sends as RequestType, item or SnoozeTime depending on the request type.
 * It then shows the value in the field, clears the error and the highlight, and closes the options
 * popup.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.android.widget.StringCallback;

class OptionsPickerSelectionListener implements StringCallback
{
   final OptionsPickerOnClickListener optionsPickerListener;

   OptionsPickerSelectionListener(OptionsPickerOnClickListener optionsPickerListener)
   {
      this.optionsPickerListener = optionsPickerListener;
   }

   @Override
   public void onResult(String value)
   {
      optionsPickerListener.fragment.pendingValue = value;
      optionsPickerListener.fragment.optionsField.setText(value);
      optionsPickerListener.fragment.optionsError.setVisibility(View.GONE);
      optionsPickerListener.fragment.optionsField.setActivated(false);
      optionsPickerListener.fragment.optionsPopup.dismiss();
   }
}
