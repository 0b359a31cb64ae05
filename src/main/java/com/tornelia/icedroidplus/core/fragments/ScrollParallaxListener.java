package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.ScrollListener;

/**
 * Moves the header at half the scroll speed.
 */
class ScrollParallaxListener implements ScrollListener
{
    final BaseIceFragment fragment;

    ScrollParallaxListener(BaseIceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(IceScrollView iceScrollView, int x, int y, int oldx, int oldy)
    {
        // Integer division: y 300 gives 150, and y 301 also gives 150.
        fragment.scrollHeader.setY(y / 2);
    }
}
