package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class SubmitClickListener3 implements View.OnClickListener {
    final PostCardDialogFragment fragment;

    SubmitClickListener3(PostCardDialogFragment postCardDialogFragment) {
        fragment = postCardDialogFragment;
    }

    @Override
    public void onClick(View view) {
        // Sends only when every field passes. Otherwise the error labels stay visible and nothing
        // is sent.
        if (fragment.validateFields())
            fragment.sendPostcard();
    }
}
