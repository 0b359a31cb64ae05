/*
 * Background task that asks the print service for printers near the stored location and shows
 * them. doInBackground builds a DirSearch URL from settings, the app version, the latitude and
 * longitude and a search radius in kilometres, posts it and parses the XML into dialog.printers.
 * onPostExecute fills the list with a PrinterAdapter, or shows the not-found message through
 * showMessage2 when the activity was gone, parsing gave null or the list is empty.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.adapters.PrinterAdapter;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.printing.PrinterOnXmlParser;

class PrinterSearchTask extends AsyncTask
{
  PrinterSearchTask(PrintDialogFragment fragment)
  {
    dialog = fragment;
  }

  protected Boolean queryPrinters(Object params[])
  {
    Boolean found;
    // The activity supplies the version string, so a detached fragment ends the search as not
    // found.
    if (dialog.getActivity() == null)
    {
      found = Boolean.valueOf(false);
    } else {

      String url = (new StringBuilder()).append(GlobalSettings.getInstance().printeronUrl).append("DirSearch").append("?ponAPIfunc=DirSearch").toString();
      url = (new StringBuilder()).append(url).append("&clientAPIver=1.4.1").toString();
      url = (new StringBuilder()).append(url).append("&clientSWKey=").append(GlobalSettings.getInstance().printeronApiKey).toString();
      url = (new StringBuilder()).append(url).append("&clientSWName=").append("ExampleClient").toString();
      url = (new StringBuilder()).append(url).append("&clientSWVer=").append(dialog.getActivity().getString(StringResources.version)).toString();
      // E.g. latitude 51.5 and longitude -0.12 give geoLocation=51.5,-0.12; dialog.location must
      // already be set by PrintLocationListener.
      url = (new StringBuilder()).append(url).append("&geoLocation=").append(dialog.location.getLatitude()).append(",").append(dialog.location.getLongitude()).toString();
      // A radius setting of 5 gives geoProximity=5, and the next line fixes the units to km.
      url = (new StringBuilder()).append(url).append("&geoProximity=").append(String.valueOf(GlobalSettings.getInstance().printeronSearchDistanceKm)).toString();
      url = (new StringBuilder()).append(url).append("&geoProximityUnits").append("=km").toString();
      // All parameters travel in the URL; the request body is null.
      String response = HttpUtility.httpCall(url, null, "application/xml", "POST");
      Logger.debug("PrintDialogFragment", (new StringBuilder()).append("PrinterOn DirSearch response: ").append(response).toString());
      dialog.printers = PrinterOnXmlParser.parseDirectory(response);
      if (dialog.printers == null)
      {
        found = Boolean.valueOf(false);
        return found;
      }
      // An empty directory counts as not found, the same as a null parse.
      found = Boolean.valueOf(dialog.printers.size() != 0);
    }
    return found;
  }

  protected void showPrinters(Boolean found)
  {
    if (found.booleanValue())
    {
      // Runs on the UI thread; the adapter receives the list parsed in the background.
      dialog.printerList.setAdapter(new PrinterAdapter(dialog.getActivity(), dialog.printers));
      dialog.printerList.setVisibility(View.VISIBLE);
      dialog.progressBar.setVisibility(View.GONE);
    } else
    {
      dialog.showMessage2(LocalizedText.getText("printer", "printerOnErrorLocatingPrinters"));
    }
  }

  @Override
  protected Object doInBackground(Object params[])
  {
    return queryPrinters(params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showPrinters((Boolean)result);
  }

  final PrintDialogFragment dialog;
}
