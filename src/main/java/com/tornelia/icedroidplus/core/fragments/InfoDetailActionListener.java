/*
 * Forwards clicks on the detail page's action button to the fragment's InfoDetailCallback, which
 * is read at click time; the click does nothing when no callback is set.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class InfoDetailActionListener
    implements android.view.View.OnClickListener
{

    final InfoDetailFragment owner;

    InfoDetailActionListener(InfoDetailFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if(owner.actionListener != null)
            owner.actionListener.onAction();
    }
}
