/*
 * Receives localization changes and posts a label refresh onto the UI thread of the host's
 * activity; a host with no activity is skipped.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.LocalizationListener;

class UiRefreshListener implements LocalizationListener
{
	UiRefreshListener(BaseDialogFragment host)
	{
		this.host = host;
	}
	
	final BaseDialogFragment host;
	@Override
    public void onLocalizationChanged()
    {
		if(host.getActivity() != null)
		{
			host.getActivity().runOnUiThread(new UiRefreshRunnable(this));
		}
    }

}
