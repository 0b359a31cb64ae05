package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.adapters.PrinterAdapter;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.printing.PrinterOnXmlParser;

/**
 * Queries the PrinterOn directory for printers near dialog.location and lists them.
 */
class PrinterSearchTask extends AsyncTask
{
  PrinterSearchTask(PrintDialogFragment printdialogfragment)
  {
    dialog = printdialogfragment;
  }

  protected Boolean queryPrinters(Object aobj[])
  {
    Boolean flag;
    // A detached fragment has no activity to read the version string from, so the search is
    // skipped and reported as a failure.
    if (dialog.getActivity() == null)
    {
      flag = Boolean.valueOf(false);
    } else {

      // The query string is built one parameter at a time. The units parameter is split across two
      // appends and ends up as "&geoProximityUnits=km".
      String s = (new StringBuilder()).append(GlobalSettings.getInstance().printeronUrl).append("DirSearch").append("?ponAPIfunc=DirSearch").toString();
      s = (new StringBuilder()).append(s).append("&clientAPIver=1.4.1").toString();
      s = (new StringBuilder()).append(s).append("&clientSWKey=").append(GlobalSettings.getInstance().printeronApiKey).toString();
      s = (new StringBuilder()).append(s).append("&clientSWName=").append("ExampleClient").toString();
      s = (new StringBuilder()).append(s).append("&clientSWVer=").append(dialog.getActivity().getString(StringResources.version)).toString();
      // Requires dialog.location, which PrintLocationListener sets before starting this task.
      s = (new StringBuilder()).append(s).append("&geoLocation=").append(dialog.location.getLatitude()).append(",").append(dialog.location.getLongitude()).toString();
      s = (new StringBuilder()).append(s).append("&geoProximity=").append(String.valueOf(GlobalSettings.getInstance().printeronSearchDistanceKm)).toString();
      s = (new StringBuilder()).append(s).append("&geoProximityUnits").append("=km").toString();
      String s1 = HttpUtility.httpCall(s, null, "application/xml", "POST");
      Logger.debug("PrintDialogFragment", (new StringBuilder()).append("PrinterOn DirSearch response: ").append(s1).toString());
      dialog.printers = PrinterOnXmlParser.parseDirectory(s1);
      // Unparseable and empty results both count as failure and show the same error message.
      if (dialog.printers == null)
      {
        flag = Boolean.valueOf(false);
        return flag;
      }
      flag = Boolean.valueOf(dialog.printers.size() != 0);
    }
    return flag;
  }

  protected void showPrinters(Boolean boolean1)
  {
    if (boolean1.booleanValue())
    {
      // The adapter shares dialog.printers, which PrinterItemClickListener indexes by position.
      dialog.printerList.setAdapter(new PrinterAdapter(dialog.getActivity(), dialog.printers));
      dialog.printerList.setVisibility(0);
      dialog.progressBar.setVisibility(8);
    } else
    {
      dialog.showMessage2(LocalizedText.getText("printer", "printerOnErrorLocatingPrinters"));
    }
  }

  @Override
  protected Object doInBackground(Object aobj[])
  {
    return queryPrinters(aobj);
  }

  @Override
  protected void onPostExecute(Object obj)
  {
    showPrinters((Boolean)obj);
  }

  final PrintDialogFragment dialog;
}
