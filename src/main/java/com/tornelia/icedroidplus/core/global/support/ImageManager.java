/*
 * Loads images through Picasso while keeping a disk copy of each remote path in the app's cache
 * directory. getCacheFile is the hub: it returns an existing cached file, or returns null after
 * starting at most one background MediaDownload per path, tracked in the cache map that
 * CacheDownloadTask clears when done. So the first display of a path loads from the network while
 * the download runs, and later displays load the local file. Every load skips Picasso's memory
 * cache, and the instance comes from a lazily created singleton.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tornelia.icedroidplus.core.StyleAttrResources;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

public class ImageManager {
    /**
     * Maps each path to its in-flight MediaDownload; an entry exists only while that download
     * runs, which stops duplicate downloads of one path.
     */
    private Map cache = new HashMap();
    private ThemeUtils utils = new ThemeUtils();
    private static ImageManager instance;

    public static ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * Blocks until Picasso has fetched and decoded the image, so call it off the main thread;
     * returns null when loading throws an IOException.
     */
    public Bitmap loadBitmap(Context context, String path) {
        Bitmap bitmap;
        try {
            File file = getCacheFile(context, path);
            if (file == null) {
                bitmap = Picasso.with(context).load(path).skipMemoryCache().get();
            } else {
                bitmap = Picasso.with(context).load(file).skipMemoryCache().get();
            }
        }
        catch (MalformedURLException e) {
            Logger.debug("IceImageManager", "unable to connect to: " + path);
            return null;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        
        return bitmap;
    }

    public Bitmap pictureToBitmap(Picture pic) {
        PictureDrawable pd = new PictureDrawable(pic);  
        // The bitmap takes the picture's intrinsic size at four bytes per pixel, e.g. 200 by 100
        // gives 80,000 bytes; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(pd.getIntrinsicWidth(), 
          pd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas(bitmap);  
        canvas.drawPicture(pd.getPicture());
        return bitmap;
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        displayImage(context, path, imageView, false);
    }

    public void displayImage(Context context, String path, ImageView imageView, int finalColor) {
        displayImageWithColor(context, path, imageView, false, finalColor);
    }

    public void displayImage(Context context, String path, ImageView imageView, boolean fade) {
        // The placeholder is a flat colour taken from the current theme's image_bg attribute.
        Drawable imageBg = new ColorDrawable(utils.themeColor(context, StyleAttrResources.image_bg));
        displayImageWithDrawable(context, path, imageView, fade, imageBg);
    }

    public void displayImageWithColor(Context context, String path, ImageView imageView, boolean fade, int finalColor) {
        Drawable imageBg = new ColorDrawable(finalColor);
        displayImageWithDrawable(context, path, imageView, fade, imageBg);
    }

    public void displayImageWithDrawable(Context context, String path, ImageView imageView, boolean fade, Drawable imageBg) {
        // For a path that isEmptyResponse rejects, no request is made and the view just shows the
        // placeholder drawable.
        if (!HttpUtility.isEmptyResponse(path)) {
            File file = getCacheFile(context, path);
            if (file != null) {
                // noFade makes the image replace the placeholder at once instead of cross-fading.
                if (!fade) {
                    Picasso.with(context).load(file).skipMemoryCache().placeholder(imageBg).noFade().into(imageView);
                } else {
                    Picasso.with(context).load(file).skipMemoryCache().placeholder(imageBg).into(imageView);
                }
            } else {
                // No cached file yet, so load straight from the path; getCacheFile has meanwhile
                // started the download for later calls.
                if (!fade) {
                    Picasso.with(context).load(path).skipMemoryCache().placeholder(imageBg).noFade().into(imageView);
                } else {
                    Picasso.with(context).load(path).skipMemoryCache().placeholder(imageBg).into(imageView);
                }
            }
        } else {
            imageView.setImageDrawable(imageBg);
        }
    }

    public void recycleImage(View view) {
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            // After recycle the bitmap can no longer be drawn, so the view must get a new drawable
            // before it draws again.
            if ((d instanceof BitmapDrawable)) {
                ((BitmapDrawable) d).getBitmap().recycle();
            }
        }
    }

    public File getCacheFile(Context context, String path) {
        if (!HttpUtility.isEmptyResponse(path)) {
            // The name is the hex hash of the full path, an underscore and the URL's last segment,
            // e.g. <hash>_photo.jpg for a path ending in /photo.jpg; the hash prefix distinguishes
            // same-named files at different URLs.
            File file = new File(context.getCacheDir().getPath() + "/" + Integer.toHexString(path.hashCode()) + "_" + Uri.parse(path).getLastPathSegment());
            if (file.exists()) {
                return file;
            } else {
                // Starts a download only when none is in flight for this path;
                // CacheDownloadTask.onPostExecute removes the entry again.
                if (this.cache.get(path) == null) {
                    MediaDownload download = new MediaDownload(this, path, file, this.cache);
                    this.cache.put(path, download);
                    download.start();
                }
            }
        }

        // Null means not cached yet, whether or not a download was just started.
        return null;
    }
}
