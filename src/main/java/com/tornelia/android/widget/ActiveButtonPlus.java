/*
 * Adds touch scaling to ButtonPlus: each constructor installs a TouchScaleListener built with its
 * no-argument constructor, and setTouchScale replaces it with one built from the given scale,
 * overriding any touch listener set in between.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tornelia.icedroidplus.core.utility.menu.TouchScaleListener;

public class ActiveButtonPlus extends ButtonPlus {
  public ActiveButtonPlus(Context context) {
    super(context);
    this.initTouchListener();
  }

  public ActiveButtonPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initTouchListener();
  }

  public ActiveButtonPlus(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.initTouchListener();
  }

  private void initTouchListener() {
    this.setOnTouchListener(new TouchScaleListener());
  }

  public void setTouchScale(float touchScale) {
    this.setOnTouchListener(new TouchScaleListener(touchScale));
  }
}
