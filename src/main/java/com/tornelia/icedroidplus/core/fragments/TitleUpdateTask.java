/*
 * Picks the subtitle source for the tablet info page off the main thread and hands it to the
 * activity. resolveUrl uses imageUrl when ImageManager returns a bitmap for it and cardImage when
 * it returns null. openUrl passes the choice to pushSubtitle only when the host activity is a
 * MainIceActivity.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.support.ImageManager;

class TitleUpdateTask extends AsyncTask<Object, Object, String>
{
    final InfoFragment fragment;

    TitleUpdateTask(InfoFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    protected String resolveUrl(Object... params)
    {
        Bitmap cachedImage = ImageManager.getInstance().loadBitmap(fragment.context, fragment.imageUrl);
        return (cachedImage == null) ? fragment.cardImage : fragment.imageUrl;
    }

    protected void openUrl(String url)
    {
        if (fragment.getActivity() instanceof MainIceActivity)
            ((MainIceActivity) fragment.getActivity()).pushSubtitle(url, false);
    }

    @Override
    protected String doInBackground(Object... params)
    {
        return resolveUrl(params);
    }

    @Override
    protected void onPostExecute(String result)
    {
        openUrl(result);
    }
}
