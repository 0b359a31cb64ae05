/*
 * Handles a tap on a printer row: it hides the list and close button, shows back, the email form
 * and an enabled print button, and records the tapped printer. Position i indexes dialog.printers,
 * the same list the adapter shows.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.BlankInfo;

class PrinterItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{
  PrinterItemClickListener(PrintDialogFragment fragment)
  {
    dialog = fragment;
  }

  public void onItemClick(AdapterView parent, View view, int i, long l)
  {
    dialog.closeButton.setVisibility(View.GONE);
    dialog.backButton.setVisibility(View.VISIBLE);
    dialog.printerList.setVisibility(View.GONE);
    dialog.emailLayout.setVisibility(View.VISIBLE);
    // Opacity and enabled state are restored because PrintClickListener dims and disables the
    // button once a print starts.
    dialog.printButton.setAlpha(1.0F);
    dialog.printButton.setEnabled(true);
    dialog.printButton.setVisibility(View.VISIBLE);
    dialog.selectedPrinter = (BlankInfo)dialog.printers.get(i);
  }

  final PrintDialogFragment dialog;
}
