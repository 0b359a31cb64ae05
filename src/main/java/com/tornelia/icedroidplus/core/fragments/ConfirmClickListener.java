/*
 * On confirm, puts the language dialog into a busy state: both buttons are disabled and the
 * description is swapped for the progress bar. It then reports a positive result to the registered
 * listener, if there is one.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	LanguageConfirmationDialogFragment fragment;

    ConfirmClickListener(LanguageConfirmationDialogFragment fragment) {
        this.fragment = fragment;
    }
	
	@Override
	public void onClick(View v) {

		fragment.closeButton.setEnabled(false);
		fragment.confirmButton.setEnabled(false);
		fragment.descriptionText.setVisibility(View.GONE);
		fragment.progressBar.setVisibility(View.VISIBLE);

    	if(fragment.confirmationListener != null)
    		fragment.confirmationListener.onResult(true);
		
	}

}
