/*
 * Moves the activity's scroll child vertically by half of the reported top scroll offset each time
 * the watched scroll view scrolls.
 */
package com.tornelia.icedroidplus.core.activities;

import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.ScrollListener;

/**
 * The scroll listener implementation for the main activity interface.
 */
class MainActivityScrollListener implements ScrollListener {
    final BaseIceActivity activity;

    MainActivityScrollListener(BaseIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(IceScrollView view, int left, int top, int oldLeft, int oldTop) {
        // Integer division rounds toward zero, so a top offset of 301 puts the child at a Y of
        // 150; the horizontal and old offsets are ignored.
        activity.scrollChild.setY(top / 2);
    }
}
