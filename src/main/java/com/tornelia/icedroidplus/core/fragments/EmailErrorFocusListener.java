package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class EmailErrorFocusListener
  implements android.view.View.OnFocusChangeListener
{
  EmailErrorFocusListener(PrintDialogFragment printdialogfragment)
  {
    dialog = printdialogfragment;
  }

  /**
   * Clears the email error as soon as the field regains focus for correction.
   */
  public void onFocusChange(View view, boolean flag)
  {
    if (flag)
      dialog.emailError.setVisibility(4);
  }

  final PrintDialogFragment dialog;
}
