/*
 * Cancel handler for the language confirmation dialog: it reports a declined choice to the
 * fragment's optional confirmationListener, then closes the dialog.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class LanguageConfirmationCloseListener implements View.OnClickListener {
	
	LanguageConfirmationDialogFragment fragment;

    LanguageConfirmationCloseListener(LanguageConfirmationDialogFragment fragment) {
        this.fragment = fragment;
    }
    
	@Override
	public void onClick(View v) {
		// Reports false before dismissing; LanguageSelectionCallback does nothing on false.
		if(fragment.confirmationListener != null)
    		fragment.confirmationListener.onResult(false);
		// Runs whether or not a listener is set.
		fragment.dismiss();
	}
}
