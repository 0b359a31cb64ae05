/*
 * Handles the OK button of the video error alert. It dismisses the alert first, then the video
 * dialog that belongs to the VideoErrorListener which built the alert.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

class ErrorDialogOkListener implements View.OnClickListener {

    final VideoErrorListener errorListener;
    final IceAlertDialog dialog;

    ErrorDialogOkListener(VideoErrorListener listener, IceAlertDialog alertDialog) {
        super();
        this.errorListener = listener;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.errorListener.fragment.dismiss();
    }
}
