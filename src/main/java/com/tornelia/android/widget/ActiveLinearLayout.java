/*
 * Each constructor calls its superclass counterpart first and then attaches the listener, so the
 * listener is set after the FadingLinearLayout constructor has run; setTouchScale swaps in a new
 * TouchScaleListener with the given scale, replacing whatever touch listener the layout had,
 * including one set by other code.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tornelia.icedroidplus.core.utility.menu.TouchScaleListener;

/*
* Implements a FadingLinearLayout that has custom touch events.
*
* Sets the default touch scale to 0.01.
* */
public class ActiveLinearLayout extends FadingLinearLayout {
  public ActiveLinearLayout(Context context) {
    super(context);
    this.initTouchListener();
  }

  public ActiveLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initTouchListener();
  }

  public ActiveLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.initTouchListener();
  }

  private void initTouchListener() {
    this.setOnTouchListener(new TouchScaleListener(0.01F));
  }

  public void setTouchScale(float touchScale) {
    this.setOnTouchListener(new TouchScaleListener(touchScale));
  }
}
