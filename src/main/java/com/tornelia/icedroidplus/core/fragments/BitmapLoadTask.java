/*
 * Downloads the image at the fragment's specialImage URL on a background thread, then on the UI
 * thread shows it with the special title and reveals the request form. The params passed to
 * execute are not used.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class BitmapLoadTask extends AsyncTask<Object, Void, Bitmap> {
	
	final RequestDialogFragment fragment;
	
	BitmapLoadTask(RequestDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	protected Bitmap loadBitmap(Object... params) {
		Bitmap bitmap = null;
		
    	InputStream in = null;
    	// Any failure, including a malformed URL or a network error, is printed and leaves bitmap
    	// null. The stream is closed in finally whether or not decoding succeeded.
    	try { 
    		URL picUrl = new URL(fragment.specialImage);
    		in = picUrl.openConnection().getInputStream();
    		bitmap = BitmapFactory.decodeStream(in);
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (in != null) {
    			try {
    				in.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}

		return bitmap;
	}
	
	protected void onBitmapLoaded(Bitmap result) {
		fragment.titleLabel.setText(fragment.specialTitle);
		fragment.cardImageView.setImageBitmap(result);
			
		// The form is still revealed and laid out when the image failed to load.
		fragment.setDefaultDateTime();
		fragment.progressBar.setVisibility(View.GONE);
		fragment.contentLayout.setVisibility(View.VISIBLE);
		fragment.layoutFields();
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		return loadBitmap(params);
	}
	
	@Override
    protected void onPostExecute(Bitmap result) {		
        onBitmapLoaded(result);
    }
	
}
