package com.tornelia.icedroidplus.core.fragments;

/**
 * Applies the addresses typed in the search dialog and requests new directions, keeping the
 * current travel mode.
 */
class SearchConfirmListener
    implements Refreshable
{
    final SearchClickListener searchListener;
    final MapSearchDialog dialog;

    SearchConfirmListener(SearchClickListener searchclicklistener, MapSearchDialog mapsearchdialog)
    {
        searchListener = searchclicklistener;
        dialog = mapsearchdialog;
    }

    @Override
    public void refresh()
    {
        searchListener.owner.originAddress = dialog.originEditText.getText().toString();
        // Typed text has no separate place name, so each address also serves as the name shown in
        // the labels.
        searchListener.owner.originName = searchListener.owner.originAddress;
        searchListener.owner.destinationAddress = dialog.destinationEditText.getText().toString();
        searchListener.owner.destinationName = searchListener.owner.destinationAddress;
        // This uses the same normalization as requestDirections: spaces become '+' and commas are
        // dropped.
        String s = searchListener.owner.originAddress.replace(" ", "+");
        s = s.replace(",", "");
        String s1 = searchListener.owner.destinationAddress.replace(" ", "+");
        s1 = s1.replace(",", "");
        searchListener.owner.fetchDirections(s, s1);
    }
}
