/*
 * Closes the owning announcement detail dialog when the bound view is clicked, and keeps no other
 * state.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class AnnouncementDismissClickListener implements View.OnClickListener
{

	AnnouncementDismissClickListener(final AnnouncementDetailDialogFragment host)
	{
		this.host = host;
	}
	final AnnouncementDetailDialogFragment host;
	@Override
	public void onClick(final View v)
	{
		host.dismiss();
		
	}

}
