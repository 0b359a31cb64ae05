/*
 * Loads the bitmap for the URL on top of the activity's subtitleStack off the main thread, then
 * shows it in the background image switcher.
 */
package com.tornelia.icedroidplus.core.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.global.support.ImageManager;

class FetchSubtitleTask extends AsyncTask
{
  final MainIceActivity activity;

  FetchSubtitleTask(MainIceActivity activity)
  {
    this.activity = activity; }

  protected Bitmap loadImage(Object[] params)
  {
    // The stack is peeked, not popped, so the entry stays and the top at run time is used.
    return ImageManager.getInstance().loadBitmap(this.activity.context, (String)this.activity.subtitleStack.peek());
  }

  protected void applyBitmap(Bitmap bitmap)
  {
    // A null bitmap leaves the current background image as it is.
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
