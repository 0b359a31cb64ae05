/*
 * Takes the print dialog from the email form back to the printer list. It swaps the back and close
 * buttons, hides the email layout and error, disables and hides Print, and clears the selected
 * printer.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PrintDialogBackListener
  implements android.view.View.OnClickListener
{
  PrintDialogBackListener(PrintDialogFragment fragment)
  {
    dialog = fragment;
  }

  public void onClick(View view)
  {
    dialog.backButton.setVisibility(View.GONE);
    dialog.closeButton.setVisibility(View.VISIBLE);
    dialog.emailLayout.setVisibility(View.GONE);
    dialog.printerList.setVisibility(View.VISIBLE);
    dialog.printButton.setVisibility(View.INVISIBLE);
    dialog.printButton.setAlpha(0.5F);
    dialog.printButton.setEnabled(false);
    dialog.emailError.setVisibility(View.INVISIBLE);
    dialog.selectedPrinter = null;
  }

  final PrintDialogFragment dialog;
}
