package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class CloseClickListener5
  implements android.view.View.OnClickListener
{
  CloseClickListener5(PrintDialogFragment printdialogfragment)
  {
    dialog = printdialogfragment;
  }

  /**
   * Dismisses the print dialog from any step, including the final message.
   */
  public void onClick(View view)
  {
    dialog.dismiss();
  }

  final PrintDialogFragment dialog;
}
