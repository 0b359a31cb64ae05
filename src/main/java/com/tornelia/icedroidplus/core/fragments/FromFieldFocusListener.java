/*
 * Hides the from-field error label whenever the postcard dialog's from field gains focus; losing
 * focus leaves the label as it is.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class FromFieldFocusListener implements View.OnFocusChangeListener {

    final PostCardDialogFragment fragment;

    FromFieldFocusListener(PostCardDialogFragment postCardDialogFragment) {
        fragment = postCardDialogFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.fromFieldError.setVisibility(View.GONE);
        }
    }
}
