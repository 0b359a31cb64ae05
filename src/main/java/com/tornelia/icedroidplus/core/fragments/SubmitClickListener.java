/*
 * Submit handler: when no question is answered it shows the error text; otherwise it hides that
 * text and starts the submission.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final CommentCardDialog owner;
	
	SubmitClickListener(CommentCardDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		
		if (!owner.hasAnswers()) {
			owner.errorView.setVisibility(View.VISIBLE);
		} else {
			owner.errorView.setVisibility(View.GONE);
			owner.submitComments();
		}
	}
}
