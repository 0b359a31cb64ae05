/*
 * Resets the SMS provider field whenever the provider picker popup closes, by any route: it hides
 * the provider error and clears the activated highlight that was set when the popup opened.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

class AltOptionsPickerDismissListener implements PopupWindow.OnDismissListener
{
   final AltOptionsPickerOnClickListener altOptionsPickerListener;

   AltOptionsPickerDismissListener(AltOptionsPickerOnClickListener altOptionsPickerListener)
   {
      this.altOptionsPickerListener = altOptionsPickerListener;
   }

   @Override
   public void onDismiss()
   {
      altOptionsPickerListener.fragment.smsProviderError.setVisibility(View.GONE);
      altOptionsPickerListener.fragment.smsProviderField.setActivated(false);
   }
}
