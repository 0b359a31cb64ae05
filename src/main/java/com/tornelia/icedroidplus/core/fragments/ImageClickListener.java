/*
 * Click handler shared by all postcard thumbnails: it restores the previous selection's
 * background, highlights the clicked image, and starts PostCardImageLoadTask for the clicked card.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.tornelia.icedroidplus.core.StyleAttrResources;
import com.tornelia.icedroidplus.core.domain.CardInfo;

class ImageClickListener implements View.OnClickListener {

    final PostCardDialogFragment fragment;

    ImageClickListener(PostCardDialogFragment postCardDialogFragment) {
        fragment = postCardDialogFragment;
    }

    @Override
    public void onClick(View v) {
        // A click on the image that is already selected does nothing, so no second load task
        // starts for it.
        if (fragment.selectedImage == null || !fragment.selectedImage.equals(v)) {
            if (fragment.selectedImage != null && !fragment.selectedImage.equals(v))
                fragment.selectedImage.setBackgroundColor(fragment.styles.themeColor(fragment.context, StyleAttrResources.section_bg));

            // The tag is the CardInfo that buildImageViews attached to this view.
            CardInfo tag = (CardInfo) v.getTag();
            fragment.selectedImage = (ImageView) v;
            fragment.selectedImage.setBackgroundColor(fragment.styles.themeColor(fragment.context, StyleAttrResources.active_bg_bottom));

            // The thread pool executor lets this load run alongside other tasks instead of queuing
            // behind them on AsyncTask's serial default.
            new PostCardImageLoadTask(this, tag).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
