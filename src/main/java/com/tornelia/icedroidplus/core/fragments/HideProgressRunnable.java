/*
 * Hides the folio progress bar; the loader posts it when the charge request returns null.
 */
package com.tornelia.icedroidplus.core.fragments;

class HideProgressRunnable implements Runnable
{
    final FolioChargeLoader loader;

    HideProgressRunnable(FolioChargeLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void run()
    {
        loader.fragment.progressBar.setVisibility(android.view.View.GONE);
    }
}
