package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PrintDialogBackListener
  implements android.view.View.OnClickListener
{
  PrintDialogBackListener(PrintDialogFragment printdialogfragment)
  {
    dialog = printdialogfragment;
  }

  /**
   * Undoes PrinterItemClickListener: returns to the printer list with print disabled, the email
   * error hidden and no printer selected.
   */
  public void onClick(View view)
  {
    dialog.backButton.setVisibility(8);
    dialog.closeButton.setVisibility(0);
    dialog.emailLayout.setVisibility(8);
    dialog.printerList.setVisibility(0);
    dialog.printButton.setVisibility(4);
    dialog.printButton.setAlpha(0.5F);
    dialog.printButton.setEnabled(false);
    dialog.emailError.setVisibility(4);
    dialog.selectedPrinter = null;
  }

  final PrintDialogFragment dialog;
}
