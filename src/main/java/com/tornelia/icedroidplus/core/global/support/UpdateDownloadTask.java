/*
 * Downloads an update package in the background into remote_updates on external storage, named by
 * the owner's fileName, then on the main thread asks UpdateManager to install it if the download
 * succeeded. Execution needs a Context as the first parameter and the URL string as the second.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class UpdateDownloadTask extends AsyncTask {
    Context context;

    final UpdateManager owner;
    
    UpdateDownloadTask(UpdateManager manager) {
        this.owner = manager;
    }

    protected Boolean downloadFile(Object... args) {
        InputStream input = null;
        OutputStream output = null;
        try {
            // Stored in a field because onPostExecute, on the main thread, needs it to install.
            context = (Context) args[0];
            String url = (String) args[1];
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            int lengthOfFile = connection.getContentLength();
            Logger.debug("IceUpdateManager", "file length: " + lengthOfFile);
            input = new BufferedInputStream(connection.getInputStream());
            output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/remote_updates/" + owner.fileName);

            byte data[] = new byte[1024];
            long total = 0;
            int lastPrc = -1;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Percent done, e.g. 1024 of 2048 bytes gives 50; it is logged only when it rises,
                // though published for every chunk.
                int prc = (int) (total * 100 / lengthOfFile);
                if (prc > lastPrc) {
                    Logger.debug("IceUpdateManager", "progress: " + prc);
                    lastPrc = prc;
                }
                publishProgress(prc);
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields false, so onDownloadComplete skips installation.
            return false;
        } finally {
            // Closes the streams even when an exception skipped the closes above.
            try { if (output != null) output.close(); } catch (Exception ignored) { }
            try { if (input != null) input.close(); } catch (Exception ignored) { }
        }

        return true;
    }

    protected void onDownloadComplete(Boolean result) {
        if (result) {
            owner.installUpdate(context);
        }
    }
    
    @Override
    protected Object doInBackground(Object[] params) {
        return downloadFile(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadComplete((Boolean) result);
    }
}
