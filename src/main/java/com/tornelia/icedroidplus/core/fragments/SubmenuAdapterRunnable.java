/*
 * Builds a MenuGridAdapter from the submenu fragment's current menus, sets it on the grid and
 * hides the progress bar. The loader hands it to runOnUi after fetching and extending the list.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.adapters.MenuGridAdapter;

class SubmenuAdapterRunnable
    implements Runnable
{

    final SubmenuLoadRunnable task;

    SubmenuAdapterRunnable(SubmenuLoadRunnable loader)
    {
        task = loader;
    }

    @Override
    public void run()
    {
        task.owner.menuGrid.setAdapter(new MenuGridAdapter(task.owner.getActivity(), task.owner.menus));
        task.owner.progressBar.setVisibility(View.GONE);
    }
}
