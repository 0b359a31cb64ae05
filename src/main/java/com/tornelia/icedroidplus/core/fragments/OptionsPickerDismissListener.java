/*
 * Resets the options field whenever the options popup closes, by any route: it hides the options
 * error and clears the activated highlight set by OptionsPickerOnClickListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

class OptionsPickerDismissListener implements PopupWindow.OnDismissListener
{
   final OptionsPickerOnClickListener optionsPickerListener;

   OptionsPickerDismissListener(OptionsPickerOnClickListener optionsPickerListener)
   {
      this.optionsPickerListener = optionsPickerListener;
   }

   @Override
   public void onDismiss()
   {
      optionsPickerListener.fragment.optionsError.setVisibility(View.GONE);
      optionsPickerListener.fragment.optionsField.setActivated(false);
   }
}
