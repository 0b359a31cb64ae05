/*
 * Same flow as the subtitle loader, but for an imageUrl fixed at construction: ImageManager loads
 * the bitmap off the main thread, and onPostExecute places it in the background image switcher.
 */
package com.tornelia.icedroidplus.core.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.global.support.ImageManager;

class FetchVideoTask extends AsyncTask
{
  final MainIceActivity activity;
  final String imageUrl;

  FetchVideoTask(MainIceActivity activity, String imageUrl)
  {
    this.activity = activity; this.imageUrl = imageUrl; }

  protected Bitmap loadImage(Object[] params) {
    return ImageManager.getInstance().loadBitmap(this.activity.context, this.imageUrl);
  }

  protected void applyBitmap(Bitmap bitmap)
  {
    // When the load yields null, the switcher keeps its current image.
    if (bitmap != null)
      this.activity.backgroundImageSwitcher.setImageDrawable(new BitmapDrawable(bitmap));
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return loadImage(params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    applyBitmap((Bitmap)result);
  }
}
