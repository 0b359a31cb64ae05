package com.tornelia.icedroidplus.core.global.support;

import android.os.AsyncTask;

import c.c.a.b_2;

import java.io.File;
import java.util.Map;

class MediaDownload {
	public String url;
	public File file;
	public Map cache;
	public b_2 startTime;
	public b_2 endTime;
	final ImageManager owner;

	public MediaDownload(ImageManager imageManager, String url, File file, Map cache) {
		this.owner = imageManager;
		this.url = url;
		this.file = file;
		this.cache = cache;
	}
	
	public void start() {
		start(null);
	}
	
	public void start(FileCallback callback) {
        new CacheDownloadTask(this, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
