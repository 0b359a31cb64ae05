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

/**
 * Renders the picture to a PNG file and uploads it as a job for the selected printer, then shows a
 * queued or error message.
 */
class PrintJobTask extends AsyncTask
{
  PrintJobTask(PrintDialogFragment printdialogfragment)
  {
    dialog = printdialogfragment;
  }

  protected Boolean printPicture(Object aobj[])
  {
    Boolean flag;
    try
    {
      // Any exception below, such as a null bitmap or a detached activity, ends as a false result.
      Bitmap bitmap = ImageManager.getInstance().pictureToBitmap(dialog.picture);
      // This path and the one used for the File below must stay identical, because the upload
      // reads what is written here. PNG is lossless, so the quality of 100 is ignored.
      FileOutputStream fileoutputstream = new FileOutputStream((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/print.png").toString());
      try
      {
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream);
      }
      finally
      {
        fileoutputstream.close();
      }
      File file = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/print.png").toString());
      MultipartEntityBuilder multipartentitybuilder = MultipartEntityBuilder.create();
      multipartentitybuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
      multipartentitybuilder.addTextBody("docAPIfunc", "DocProcess");
      multipartentitybuilder.addTextBody("clientSWKey", GlobalSettings.getInstance().printeronApiKey);
      multipartentitybuilder.addTextBody("clientSWName", "ExampleClient");
      multipartentitybuilder.addTextBody("clientSWVer", dialog.getActivity().getString(StringResources.version));
      multipartentitybuilder.addTextBody("userEmail", dialog.emailInput.getText().toString());
      // Needs the printer chosen in PrinterItemClickListener. Back is disabled while this runs, so
      // selectedPrinter cannot be cleared in the meantime.
      multipartentitybuilder.addTextBody("jobDestination", dialog.selectedPrinter.first);
      // Must match the name of the file written above.
      multipartentitybuilder.addTextBody("fileName", "print.png");
      multipartentitybuilder.addTextBody("mimeType", "image/png");
      multipartentitybuilder.addBinaryBody("documentURI", file);
      HttpURLConnection httpurlconnection = HttpUtility.openMultipartConnection(GlobalSettings.getInstance().printeronUrl + "DocApi", multipartentitybuilder.build());
      // Any status other than 200 fails without the body being read.
      if (httpurlconnection.getResponseCode() != 200)
      {
        flag = Boolean.valueOf(false);
      } else {

        String s = HttpUtility.readStream(httpurlconnection.getInputStream());
        Logger.debug("PrintDialogFragment", (new StringBuilder()).append("PrinterOn DocProcess response:").append(s).toString());

        // A 200 alone is not success; the parsed DocProcess result must also be true.
        if (PrinterOnXmlParser.parseDocProcessResult(s))
          flag = Boolean.valueOf(true);
        else
          flag = Boolean.valueOf(false);
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      flag = Boolean.valueOf(false);
    }
    return flag;
  }

  protected void showPrintResult(Boolean boolean1)
  {
    if (boolean1.booleanValue())
      dialog.showMessage2(LocalizedText.getText("printer", "printerOnPrintJobQueuedText"));
    else
      dialog.showMessage2(LocalizedText.getText("printer", "printerOnPrinterErrorText"));
  }

  @Override
  protected Object doInBackground(Object aobj[])
  {
    return printPicture(aobj);
  }

  @Override
  protected void onPostExecute(Object obj)
  {
    showPrintResult((Boolean)obj);
  }

  final PrintDialogFragment dialog;
}
