/*
 * Dismisses the print dialog on click without printing or changing the selected printer.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PrintDialogCloseListener
  implements android.view.View.OnClickListener
{
  PrintDialogCloseListener(PrintDialogFragment fragment)
  {
    dialog = fragment;
  }

  public void onClick(View view)
  {
    dialog.dismiss();
  }

  final PrintDialogFragment dialog;
}
