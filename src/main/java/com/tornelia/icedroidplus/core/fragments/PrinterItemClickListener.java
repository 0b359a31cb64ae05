package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.BlankInfo;

class PrinterItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{
  PrinterItemClickListener(PrintDialogFragment printdialogfragment)
  {
    dialog = printdialogfragment;
  }

  /**
   * Position i indexes dialog.printers, the same list the adapter shows, so the two must stay in
   * step. Opens the email step with print enabled.
   */
  public void onItemClick(AdapterView adapterview, View view, int i, long l)
  {
    dialog.closeButton.setVisibility(8);
    dialog.backButton.setVisibility(0);
    dialog.printerList.setVisibility(8);
    dialog.emailLayout.setVisibility(0);
    dialog.printButton.setAlpha(1.0F);
    dialog.printButton.setEnabled(true);
    dialog.printButton.setVisibility(0);
    dialog.selectedPrinter = (BlankInfo)dialog.printers.get(i);
  }

  final PrintDialogFragment dialog;
}
