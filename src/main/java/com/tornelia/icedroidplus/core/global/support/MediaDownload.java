/*
 * Holds the URL, target file, shared in-flight map and timing of one cache download, and starts a
 * CacheDownloadTask for it on the thread pool executor so several downloads can run at once.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.os.AsyncTask;

import org.joda.time.DateTime;

import java.io.File;
import java.util.Map;

class MediaDownload {
	public String url;
	public File file;
	public Map cache;
	public DateTime startTime;
	public DateTime endTime;
	final ImageManager owner;

	public MediaDownload(ImageManager imageManager, String url, File file, Map cache) {
		this.owner = imageManager;
		this.url = url;
		this.file = file;
		this.cache = cache;
	}
	
	public void start() {
		// With no callback, the caller learns of completion only by finding the file later.
		start(null);
	}
	
	public void start(FileCallback callback) {
        new CacheDownloadTask(this, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
