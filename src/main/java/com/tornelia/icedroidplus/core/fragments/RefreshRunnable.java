package com.tornelia.icedroidplus.core.fragments;

/**
 * Runs the fragment's updateLabels. It is posted to the UI thread by FragmentRefreshListener.
 */
class RefreshRunnable implements Runnable
{
    final FragmentRefreshListener listener;

    RefreshRunnable(FragmentRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run ()
    {
        listener.fragment.updateLabels();
    }
}
