/*
 * Sends the postcard only when validateFields passes. Otherwise nothing is sent.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PostCardSubmitClickListener implements View.OnClickListener {
    final PostCardDialogFragment fragment;

    PostCardSubmitClickListener(PostCardDialogFragment postCardDialogFragment) {
        fragment = postCardDialogFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.validateFields())
            fragment.sendPostcard();
    }
}
