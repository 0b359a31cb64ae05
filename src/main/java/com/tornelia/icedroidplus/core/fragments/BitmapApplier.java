/*
 * Runnable that shows the given bitmap in the owner's background switcher, installs a fresh
 * SubmenuClickListener on the menu grid, and hides the progress bar.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.tornelia.icedroidplus.core.utility.menu.SubmenuClickListener;

class BitmapApplier implements Runnable {
    final SubmenuLoadRunnable fragment;
    final Bitmap bitmap;

    BitmapApplier(SubmenuLoadRunnable submenuLoadRunnable, Bitmap bitmap) {
        fragment = submenuLoadRunnable;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        fragment.owner.backgroundSwitcher.setImageDrawable(new BitmapDrawable(bitmap));
        // The listener takes the owner's systemFunction, bitmapListener and backgroundBitmap as
        // they are when run() executes, not when this runnable was built.
        fragment.owner.itemClickListener = new SubmenuClickListener(fragment.owner.getActivity(), fragment.owner.systemFunction, fragment.owner.bitmapListener, fragment.owner.backgroundBitmap);
        fragment.owner.menuGrid.setOnItemClickListener(fragment.owner.itemClickListener);
        fragment.owner.progressBar.setVisibility(View.GONE);
    }
}
