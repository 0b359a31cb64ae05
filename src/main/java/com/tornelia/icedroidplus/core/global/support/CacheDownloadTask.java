/*
 * Downloads one media URL on a background thread into the cache file chosen by ImageManager, then
 * reports back on the main thread. doInBackground reads the whole response into memory before
 * writing the file, so a failed fetch leaves no file behind, and a failed write deletes the
 * partial one. onPostExecute logs the elapsed time, removes the URL from the shared in-flight map
 * so a later request can start a fresh download, and calls the callback only on success.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.os.AsyncTask;

import org.joda.time.DateTime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class CacheDownloadTask extends AsyncTask {
    final MediaDownload download;
    final FileCallback callback;
    
    CacheDownloadTask(MediaDownload download, FileCallback callback) {
        this.download = download;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Logger.debug("IceImageManager", "caching media: " + download.url);
        // Set here on the worker thread; onPostExecute reads it on the main thread to compute the
        // duration.
        download.startTime = DateTime.now();
        try {
            InputStream input = new URL(download.url).openConnection().getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = input.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                input.close();
            }
            FileOutputStream fos = new FileOutputStream(download.file);
            try {
                fos.write(out.toByteArray());
                fos.close();
            } catch (IOException e) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
                // Removes the partly written file, because ImageManager.getCacheFile returns any
                // existing file as a cached image.
                new File(download.file.toString()).delete();
                // Rethrown so the outer IOException handler logs it and the task returns null.
                throw e;
            }
            return download.file;
        }
        catch (MalformedURLException e) {
            Logger.error("IceImageManager", "invalid url: " + download.url);
        }
        catch (IOException e) {
            Logger.error("IceImageManager", "failed caching: " + download.url);
        }
        
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        download.endTime = DateTime.now();
        // Example: 2500 ms between start and end is logged as 2.5s.
        double elapsedMillis = (double) download.endTime.getMillis() - download.startTime.getMillis();
        Logger.debug("IceImageManager", Double.toString(elapsedMillis/1000) + "s to cache media: " + download.url);
        // Runs on success and failure alike, so a URL that failed can be downloaded again on the
        // next getCacheFile call.
        download.cache.remove(download.url);
        // result is the file only when it was fetched and written whole
        if (callback != null && result != null) {
            callback.onFileReady(download.file);
        }
    }
}
