package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;

/**
 * Set on a fragment through setBitmapListener. The fragment argument identifies the source.
 */
public interface OnBitmapLoadedListener
{
    public void onBitmapLoaded(BaseIceFragment fragment, final Bitmap bitmap);
}
