/*
 * Print button handler: once the email validates, it disables the print and back buttons at half
 * opacity, swaps back for close, hides the email form, shows progress and starts the print job. On
 * an invalid email, validateEmail has already shown the error and nothing else changes.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PrintClickListener
  implements android.view.View.OnClickListener
{
  PrintClickListener(PrintDialogFragment fragment)
  {
    dialog = fragment;
  }

  public void onClick(View view)
  {
    if (dialog.validateEmail())
    {
      // Disabling the button before submitPrint keeps a second tap from starting another print
      // job.
      dialog.printButton.setEnabled(false);
      dialog.printButton.setAlpha(0.5F);
      dialog.backButton.setEnabled(false);
      dialog.backButton.setAlpha(0.5F);
      dialog.backButton.setVisibility(View.INVISIBLE);
      dialog.closeButton.setVisibility(View.VISIBLE);
      dialog.emailLayout.setVisibility(View.GONE);
      dialog.progressBar.setVisibility(View.VISIBLE);
      dialog.submitPrint();
    }
  }

  final PrintDialogFragment dialog;
}
