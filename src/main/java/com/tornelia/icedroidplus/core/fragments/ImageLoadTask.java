/*
 * Loads the info screen's background bitmap off the UI thread and shows it afterwards.
 * doInBackground calls loadBitmap, and onPostExecute passes its result to showBitmap.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.global.support.ImageManager;

class ImageLoadTask extends AsyncTask {

	InfoFragment fragment;
	
	ImageLoadTask(InfoFragment fragment){
		this.fragment = fragment;
	}
	
	protected Bitmap loadBitmap(Object[] objects) {
		Bitmap bmp = ImageManager.getInstance().loadBitmap(fragment.context, fragment.imageUrl);
		// Falls back to cardImage when imageUrl yields no bitmap. If both fail, the task returns
		// null and showBitmap leaves the background unchanged.
		if(bmp == null){
			bmp = ImageManager.getInstance().loadBitmap(fragment.context, fragment.cardImage);
		}
		return bmp;
	}
	
	protected void showBitmap(Bitmap bmp) {
		if(bmp!=null){
			// InfoDetailItemClickListener later reads backgroundBitmap, so it is stored as well as
			// shown.
			fragment.backgroundBitmap = bmp;
			fragment.backgroundSwitcher.setImageDrawable(new BitmapDrawable(fragment.backgroundBitmap));
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return loadBitmap(params);
	}
	
	@Override
	protected void onPostExecute(Object result){
		showBitmap((Bitmap)result);
	}
	
}
