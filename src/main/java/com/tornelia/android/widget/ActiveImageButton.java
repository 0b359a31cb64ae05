/*
 * Runs the same setup from all three ImageButton constructors, so buttons inflated from XML and
 * buttons built in code both start with the 0.25 listener; setTouchScale installs a new
 * TouchScaleListener through setOnTouchListener, which replaces any touch listener attached
 * earlier, including one set by calling code.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.tornelia.icedroidplus.core.utility.menu.TouchScaleListener;

/*
* Implements an ImageButton that has custom touch events.
*
* Sets the default touch scale to 0.25.
* */
public class ActiveImageButton extends ImageButton {
  public ActiveImageButton(Context context) {
    super(context);
    this.initTouchListener();
  }

  public ActiveImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initTouchListener();
  }

  public ActiveImageButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.initTouchListener();
  }

  private void initTouchListener() {
    this.setOnTouchListener(new TouchScaleListener(0.25F));
  }

  public void setTouchScale(float touchScale) {
    this.setOnTouchListener(new TouchScaleListener(touchScale));
  }
}
