package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * Dismisses the video dialog on the close button.
 */
class VideoCloseClickListener implements View.OnClickListener {

    final VideoDialogFragment fragment;

    VideoCloseClickListener(VideoDialogFragment videodialogfragment) {
        super();
        this.fragment = videodialogfragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
