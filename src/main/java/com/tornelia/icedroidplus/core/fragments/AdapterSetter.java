/*
 * Runnable that fills the owner's menu grid with a MenuGridAdapter over the owner's menus, then
 * hides the owner's progress bar.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.adapters.MenuGridAdapter;

class AdapterSetter implements Runnable {

    final SubmenuLoadRunnable fragment;

    AdapterSetter(SubmenuLoadRunnable submenuLoadRunnable) {
        fragment = submenuLoadRunnable;
    }

    @Override
    public void run() {
        // The adapter is built from the owner's menus at run time.
        fragment.owner.menuGrid.setAdapter(new MenuGridAdapter(fragment.owner.getActivity(), fragment.owner.menus));
        fragment.owner.progressBar.setVisibility(View.GONE);
    }
}
