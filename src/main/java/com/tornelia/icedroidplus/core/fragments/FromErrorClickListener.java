/*
 * Click handler for the postcard dialog's from-field error label that moves focus to the from
 * field.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class FromErrorClickListener implements View.OnClickListener {
    final PostCardDialogFragment fragment;

    FromErrorClickListener(PostCardDialogFragment postCardDialogFragment) {
        fragment = postCardDialogFragment;
    }

    @Override
    public void onClick(View v) {
        // Focusing the field also hides this error label, through FromFieldFocusListener.
        fragment.fromField.requestFocus();
    }
}
