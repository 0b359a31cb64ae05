package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.adapters.MenuGridAdapter;

/**
 * UI-thread step that binds the fetched menus to the grid and hides the progress bar (8 is GONE).
 */
class SubmenuAdapterRunnable
    implements Runnable
{

    final SubmenuLoadRunnable task;

    SubmenuAdapterRunnable(SubmenuLoadRunnable submenuloadrunnable)
    {
        task = submenuloadrunnable;
    }

    @Override
    public void run()
    {
        task.owner.menuGrid.setAdapter(new MenuGridAdapter(task.owner.getActivity(), task.owner.menus));
        task.owner.progressBar.setVisibility(8);
    }
}
