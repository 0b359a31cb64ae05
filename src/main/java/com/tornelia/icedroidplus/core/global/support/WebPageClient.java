/*
 * WebView client that forwards page start and finish events to optional listeners, times each load
 * between onPageStarted and onPageFinished, and cancels any load whose SSL certificate fails
 * validation.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.joda.time.DateTime;

public class WebPageClient extends WebViewClient {
	private PageStartListener startListener;
	private PageFinishListener finishListener;
	private DateTime startTime;
	private DateTime endTime;

	public void setPageStartListener(PageStartListener listener) {
		startListener = listener;
	}
	
	public void setPageFinishListener(PageFinishListener listener) {
		finishListener = listener;
	}

    // Refuse pages whose SSL certificate fails validation.
    @Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

    @Override
    public void onPageFinished(WebView view, String url) {
    	Logger.debug("IceWebViewClient", "onPageFinished");

        super.onPageFinished(view, url);
        
        // The listener runs after the superclass handling and before the timing is logged.
        if (finishListener != null) {
        	finishListener.onPageFinished();
        }

		this.endTime = DateTime.now();
		
		// Depends on onPageStarted having set startTime; e.g. 1500 ms between the two is logged as
		// 1.5 seconds.
		double net = ((double)endTime.getMillis() - startTime.getMillis()) / 1000;
        Logger.debug("IceWebViewClient", ">>> loading " + url + " took " + net + " seconds. <<<");
    }
    
    // Records the start time and notifies the start listener.
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	// Set before anything else, so the measured time also covers the start listener call.
    	this.startTime = DateTime.now();
    	Logger.debug("IceWebViewClient", "onPageStarted");

        super.onPageStarted(view, url, favicon);

        if (startListener != null) {
        	startListener.onPageStarted(url);
        }        
    }
}
