/*
 * Applies a finished folio charge load to the screen: it wraps the parsed charges in a
 * FolioAdapter for the fragment's list, shows the total formatted as currency, then swaps the
 * progress bar for the list.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.adapters.FolioAdapter;
import com.tornelia.icedroidplus.core.global.domain.Money;

import java.util.List;

class FolioAdapterUpdater implements Runnable
{
    final FolioChargeLoader loader;
    final List items;
    /**
     * Its own Money object, built by the loader, rather than the fragment's shared total field.
     */
    final Money total;

    FolioAdapterUpdater(FolioChargeLoader loader, List items, Money total)
    {
        this.loader = loader;
        this.items = items;
        this.total = total;
    }

    @Override
    public void run()
    {
        loader.fragment.chargesList.setAdapter(new FolioAdapter(loader.fragment.getActivity(), items));
        loader.fragment.totalView.setText(total.formatCurrency());
        loader.fragment.progressBar.setVisibility(android.view.View.GONE);
        loader.fragment.chargesList.setVisibility(android.view.View.VISIBLE);
    }
}
