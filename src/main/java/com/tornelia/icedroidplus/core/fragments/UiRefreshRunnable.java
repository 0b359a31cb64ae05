/*
 * Runs on the UI thread and refills the host dialog's labels through populateLabels.
 */
package com.tornelia.icedroidplus.core.fragments;

class UiRefreshRunnable implements Runnable
{
	UiRefreshRunnable(final UiRefreshListener host)
	{
		this.host = host;
	}
	
	final UiRefreshListener host;
	@Override
    public void run()
    {
		host.host.populateLabels();
    }

}
