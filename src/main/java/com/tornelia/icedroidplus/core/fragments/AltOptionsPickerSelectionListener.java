/*
 * Applies a chosen SMS provider. It stores the value in the fragment's selectedCode and shows it
 * in the provider field, then clears the error and the highlight. Finally it dismisses the popup
 * kept in errorPopup, which also runs AltOptionsPickerDismissListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.android.widget.StringCallback;

class AltOptionsPickerSelectionListener implements StringCallback
{
   final AltOptionsPickerOnClickListener altOptionsPickerListener;

   AltOptionsPickerSelectionListener(AltOptionsPickerOnClickListener altOptionsPickerListener)
   {
      this.altOptionsPickerListener = altOptionsPickerListener;
   }

   @Override
   public void onResult(String value)
   {
      altOptionsPickerListener.fragment.selectedCode = value;
      altOptionsPickerListener.fragment.smsProviderField.setText(value);
      altOptionsPickerListener.fragment.smsProviderError.setVisibility(View.GONE);
      altOptionsPickerListener.fragment.smsProviderField.setActivated(false);
      altOptionsPickerListener.fragment.errorPopup.dismiss();
   }
}
