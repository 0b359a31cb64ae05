/*
 * Forwards a fragment's bitmap-load callback to the owning SubmenuClickListener's bitmapListener.
 * It reads that field on every call, so it follows later changes, and it drops the event while the
 * field is null.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import android.graphics.Bitmap;

import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnBitmapLoadedListener;

class DelegatingBitmapListener implements OnBitmapLoadedListener {
    final SubmenuClickListener owner;

    DelegatingBitmapListener(SubmenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(BaseIceFragment fragment, Bitmap bmp) {
        if (owner.bitmapListener != null)
            owner.bitmapListener.onBitmapLoaded(fragment, bmp);
    }
}
