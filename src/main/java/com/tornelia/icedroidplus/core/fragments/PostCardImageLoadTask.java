/*
 * Loads a card's large image through the fragment's imageLoader off the UI thread and shows it in
 * the fragment's image switcher.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.CardInfo;

class PostCardImageLoadTask extends AsyncTask {

    final ImageClickListener listener;
    final CardInfo imageItem;

    PostCardImageLoadTask(ImageClickListener imageClickListener, CardInfo cardInfo) {
        listener = imageClickListener;
        imageItem = cardInfo;
    }

    protected Bitmap loadBitmap(Object... objects) {
        // Runs on the background thread and reaches the fragment through the click listener.
        return listener.fragment.imageLoader.loadBitmap(listener.fragment.getActivity(), imageItem.largeImage);
    }

    protected void showImage(Bitmap bitmap) {
        // A null bitmap leaves the current image showing.
        if (bitmap != null)
            listener.fragment.imageSwitcher.setImageDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadBitmap(objects);
    }

    @Override
    protected void onPostExecute(Object bitmap) {
        // onPostExecute runs on the UI thread, where the switcher may be changed.
        showImage((Bitmap) bitmap);
    }
}
