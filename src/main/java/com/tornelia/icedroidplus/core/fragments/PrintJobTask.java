/*
 * Background task that uploads the dialog's picture as a print job and shows the result.
 * doInBackground renders the Picture to a bitmap, writes it as PNG to print.png in external
 * storage, then posts that file as a multipart form, with the user's email and the chosen printer,
 * to the print service's DocApi endpoint. It succeeds only for HTTP 200 with a body the XML parser
 * accepts, and any exception gives false. onPostExecute shows a queued or an error message through
 * showMessage2.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.printing.PrinterOnXmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;

class PrintJobTask extends AsyncTask
{
  PrintJobTask(PrintDialogFragment fragment)
  {
    dialog = fragment;
  }

  protected Boolean printPicture(Object params[])
  {
    Boolean success;
    try
    {
      Bitmap bitmap = ImageManager.getInstance().pictureToBitmap(dialog.picture);
      // The file is written here and read back by path below; both paths have to stay identical.
      FileOutputStream out = new FileOutputStream((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/print.png").toString());
      try
      {
        // PNG is lossless, so the quality value of 100 has no effect; the finally block closes the
        // stream even if compress throws.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
      }
      finally
      {
        out.close();
      }
      File file = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/print.png").toString());
      MultipartEntityBuilder builder = MultipartEntityBuilder.create();
      // Browser-compatible mode makes the parts look like an ordinary browser form upload.
      builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
      builder.addTextBody("docAPIfunc", "DocProcess");
      builder.addTextBody("clientSWKey", GlobalSettings.getInstance().printeronApiKey);
      builder.addTextBody("clientSWName", "ExampleClient");
      builder.addTextBody("clientSWVer", dialog.getActivity().getString(StringResources.version));
      builder.addTextBody("userEmail", dialog.emailInput.getText().toString());
      builder.addTextBody("jobDestination", dialog.selectedPrinter.first);
      builder.addTextBody("fileName", "print.png");
      builder.addTextBody("mimeType", "image/png");
      builder.addBinaryBody("documentURI", file);
      HttpURLConnection connection = HttpUtility.openMultipartConnection(GlobalSettings.getInstance().printeronUrl + "DocApi", builder.build());
      // A status other than 200 fails without reading the body; on 200 the parsed XML result
      // decides.
      if (connection.getResponseCode() != 200)
      {
        success = Boolean.valueOf(false);
      } else {

        String response = HttpUtility.readStream(connection.getInputStream());
        Logger.debug("PrintDialogFragment", (new StringBuilder()).append("PrinterOn DocProcess response:").append(response).toString());

        if (PrinterOnXmlParser.parseDocProcessResult(response))
          success = Boolean.valueOf(true);
        else
          success = Boolean.valueOf(false);
      }
    }
    catch (Exception exception)
    {
      // Any failure, from the bitmap conversion to the network call, ends as a false result, so
      // the dialog shows the printer error text.
      exception.printStackTrace();
      success = Boolean.valueOf(false);
    }
    return success;
  }

  protected void showPrintResult(Boolean printed)
  {
    if (printed.booleanValue())
      dialog.showMessage2(LocalizedText.getText("printer", "printerOnPrintJobQueuedText"));
    else
      dialog.showMessage2(LocalizedText.getText("printer", "printerOnPrinterErrorText"));
  }

  @Override
  protected Object doInBackground(Object params[])
  {
    return printPicture(params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showPrintResult((Boolean)result);
  }

  final PrintDialogFragment dialog;
}
