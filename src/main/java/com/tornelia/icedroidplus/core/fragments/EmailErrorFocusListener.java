/*
 * Focus listener that hides the print dialog's email error once the email input gains focus;
 * INVISIBLE keeps the error's space, so the layout does not shift.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class EmailErrorFocusListener
  implements android.view.View.OnFocusChangeListener
{
  EmailErrorFocusListener(PrintDialogFragment fragment)
  {
    dialog = fragment;
  }

  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      dialog.emailError.setVisibility(View.INVISIBLE);
  }

  final PrintDialogFragment dialog;
}
