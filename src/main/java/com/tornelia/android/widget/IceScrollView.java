/*
 * ScrollView that forwards every scroll position change to one optional ScrollListener, passing
 * itself along with the new and old offsets.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class IceScrollView extends ScrollView {

    private ScrollListener listener;

    public IceScrollView(Context context) {
        super(context);
    }

    public IceScrollView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public IceScrollView(android.content.Context context, android.util.AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
        super.onScrollChanged(currentX, currentY, oldX, oldY);

        // No listener is set by default, so scrolling before setScrollViewListener only does the
        // normal scroll.
        if (null != listener) {
            listener.onScrolled(this, currentX, currentY, oldX, oldY);
        }
    }

    /**
     * Replaces any previous listener, and passing null turns notification off.
     */
    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.listener = scrollViewListener;
    }
}
