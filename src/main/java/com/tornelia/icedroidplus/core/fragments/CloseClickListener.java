/*
 * Click handler that closes its owning comment card dialog; it is attached to the close button,
 * which exists only on tablets.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CommentCardDialog owner;
	
	CloseClickListener(CommentCardDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.dismiss();
	}
}
