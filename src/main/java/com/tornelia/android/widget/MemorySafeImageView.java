/*
 * ImageView that hands itself to the shared ImageManager when it is detached from its window, so
 * its image can be recycled there.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tornelia.icedroidplus.core.global.support.ImageManager;

public class MemorySafeImageView extends ImageView {

    public MemorySafeImageView(Context context) {
        super(context);
    }

    public MemorySafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemorySafeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs before the framework's own detach handling in the super call.
        ImageManager.getInstance().recycleImage(this);
        super.onDetachedFromWindow();
    }
}
