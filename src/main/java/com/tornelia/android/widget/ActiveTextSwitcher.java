/*
 * Gives a TextSwitcher a TouchScaleListener with scale 0.01 from both constructors; there is no
 * setter, so changing the scale means calling setOnTouchListener directly.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;

import com.tornelia.icedroidplus.core.utility.menu.TouchScaleListener;

public class ActiveTextSwitcher extends TextSwitcher {
  public ActiveTextSwitcher(Context context) {
    super(context);
    this.initTouchListener();
  }

  public ActiveTextSwitcher(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initTouchListener();
  }

  private void initTouchListener() {
    this.setOnTouchListener(new TouchScaleListener(0.01F));
  }
}
