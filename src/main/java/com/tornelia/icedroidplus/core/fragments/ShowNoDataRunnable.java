/*
 * Makes the folio fragment's checkout button visible; the loader posts it once express checkout is
 * confirmed on.
 */
package com.tornelia.icedroidplus.core.fragments;

class ShowNoDataRunnable implements Runnable
{
    final FolioChargeLoader loader;

    ShowNoDataRunnable(FolioChargeLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void run()
    {
        loader.fragment.checkoutButton.setVisibility(android.view.View.VISIBLE);
    }
}
