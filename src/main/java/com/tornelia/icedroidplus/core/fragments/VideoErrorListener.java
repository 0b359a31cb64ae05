/*
 * Handles player errors by showing a localized alert once per fragment. The alert's OK button, an
 * ErrorDialogOkListener, closes both the alert and the video dialog.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.media.MediaPlayer;

import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VideoDialogFragment fragment;

    VideoErrorListener(VideoDialogFragment dialog) {
        super();
        this.fragment = dialog;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (!this.fragment.errorShown) {
            IceAlertDialog errorDialog = new IceAlertDialog(this.fragment.getActivity());
            errorDialog.setAlertMessage(LocalizedText.getText("video", "noSupportText"));
            errorDialog.setGrayButtonText(LocalizedText.getText("video", "confirmLabel"));
            errorDialog.setGrayButtonListener(new ErrorDialogOkListener(this, errorDialog));
            errorDialog.show();
            this.fragment.errorShown = true;
        }

        // Returning true marks the error as handled, so the completion listener is not called.
        // This holds even when the alert was already shown earlier.
        return true;
    }
}
