/*
 * Applies the search dialog's entries. refresh copies the origin and destination text into the
 * fragment's addresses, reuses the same strings as display names, and fetches directions for them.
 */
package com.tornelia.icedroidplus.core.fragments;

class SearchConfirmListener
    implements Refreshable
{
    final SearchClickListener searchListener;
    final MapSearchDialog dialog;

    SearchConfirmListener(SearchClickListener listener, MapSearchDialog searchDialog)
    {
        searchListener = listener;
        dialog = searchDialog;
    }

    @Override
    public void refresh()
    {
        searchListener.owner.originAddress = dialog.originEditText.getText().toString();
        searchListener.owner.originName = searchListener.owner.originAddress;
        searchListener.owner.destinationAddress = dialog.destinationEditText.getText().toString();
        searchListener.owner.destinationName = searchListener.owner.destinationAddress;
        // Same handling as requestDirections, so "Main St, Town" becomes "Main+St+Town".
        // travelMode is left as it was.
        String origin = searchListener.owner.originAddress.replace(" ", "+");
        origin = origin.replace(",", "");
        String destination = searchListener.owner.destinationAddress.replace(" ", "+");
        destination = destination.replace(",", "");
        searchListener.owner.fetchDirections(origin, destination);
    }
}
