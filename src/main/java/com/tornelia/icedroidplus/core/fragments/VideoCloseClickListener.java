/*
 * Dismisses the video dialog when its close button is clicked, holding the fragment that created
 * this listener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class VideoCloseClickListener implements View.OnClickListener {

    final VideoDialogFragment fragment;

    VideoCloseClickListener(VideoDialogFragment dialog) {
        super();
        this.fragment = dialog;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
